/*
 * Binds a list of JustAddedMessages entries to rows of a RecyclerView and opens a detail screen
 * when a row is tapped. onCreateViewHolder inflates the see_more_list layout and builds a
 * RecyclerViewHolder, which attaches the tap handlers when clicking is enabled. onBindViewHolder
 * then fills in the poster, title, category and rating for each position. A shared preference
 * picks the poster source: either a drive URL loaded by Glide with a Picasso fallback to the
 * regular URL, or the regular URL through Glide alone. The adapter and its holders share the
 * Activity for preferences, image loading and starting activities, and each holder keeps the list
 * object it was created with.
 */
package maker.infoforce.xoee.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;
import maker.infoforce.xoee.R;

public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged as the backFlag extra to DetailActivity; the adapter reads it only when it
     * builds holders.
     */
    private final int backFlag;
    /**
     * Stays true with the three-argument constructor. When it is false, holders get no click
     * listeners, so rows show content but do nothing on tap.
     */
    private boolean clickFlag = true;
    /**
     * Used as the Glide context, for the preferences lookup, and as the context that starts the
     * detail activities.
     */
    private final Activity ctx;

    /**
     * Shared by reference. Holders capture the list passed when they are created, so if this field
     * is reassigned after holders exist, older holders look up clicks in the previous list while
     * binding reads the new one.
     */
    public List<JustAddedMessages> productList;

    /**
     * Leaves clickFlag at its default of true, so every row opens a detail screen on tap.
     */
    public MoreListAdapter(Activity ctx,  List<JustAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean clickFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
        this.clickFlag = clickFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_more_list, parent, false);
        // clickFlag and backFlag are copied into the holder here. Holders are recycled, so these
        // values stay fixed for each holder's lifetime, whatever item it later shows.
        return new RecyclerViewHolder(v, ctx, productList,backFlag,clickFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies below getItemCount, which is the list
        // size.
        JustAddedMessages model = productList.get(position);

        MoreListAdapter.RecyclerViewHolder viewHolder = (MoreListAdapter.RecyclerViewHolder) holder;

        // Without an Activity the poster step is skipped, and a recycled view keeps the image it
        // showed for an earlier item.
        if (ctx != null) {
            try {
                SharedPreferences prefs = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                // Any stored value other than a case-insensitive "true", such as "false" or "no",
                // selects the regular image URL path in myDataLoad.
                String restoredText = prefs.getString("driveImageShowOrNot", null);
                // Drive images are the default when the preference is not set
                if (restoredText != null) {
                    if (restoredText.equalsIgnoreCase("true")) {
                        driveImageLoad(model, viewHolder);
                    } else
                        myDataLoad(model, viewHolder);
                } else {
                    driveImageLoad(model, viewHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // The exception is only printed, so a failing preferences or image call does not
                // stop the text fields below from binding.
                e.printStackTrace();
            }
        }

        // "FALSE" marks a missing name. The name text is cleared in that case.
        if (!model.getMovieName().equalsIgnoreCase("FALSE")) {
            String nameM = "";
            // Short movies keep their full title with only the adult prefix added; items from
            // every other industry are also cut to length.
            if ("short movie".equalsIgnoreCase(model.getIndustry())) {
                nameM = model.getMovieName();
                if (model.getCatergory().equalsIgnoreCase("Adult"))
                    nameM = "[+18] " + nameM;
            } else {
                nameM = model.getMovieName();
                if (model.getCatergory().equalsIgnoreCase("Adult"))
                    nameM = "[+18] " + nameM;
                // The length check includes the "[+18] " prefix, so it measures the text as
                // displayed. Example: a 52-character title becomes its first 45 characters plus
                // "...." for 49 in total. An adult title of 46 characters is 52 with the prefix,
                // so it is cut the same way, keeping the prefix and 39 title characters.
                if (nameM.length() > 50) {
                    String shortName = "";
                    // Indexes 0 to 44 always exist here, since the string is longer than 50
                    // characters.
                    for (int j = 0; j < 45; j++) {
                        shortName += nameM.charAt(j);

                    }
                    shortName += "....";
                    nameM = shortName;
                }
            }

            viewHolder.movieName.setText(nameM);
        } else {
            viewHolder.movieName.setText("");
        }
        // Hidden when the category is the "FALSE" marker. Otherwise it is made visible again,
        // because a recycled row may have hidden it for an earlier item.
        if (model.getCatergory().equalsIgnoreCase("FALSE")) {
            viewHolder.catergory.setVisibility(View.GONE);
        } else {
            viewHolder.catergory.setVisibility(View.VISIBLE);
            // The data spelling "Fantacy" is shown as "Fantasy". For any other category, a latest
            // category of "webSeries" replaces the raw category text with "Web Series".
            if (model.getCatergory().equalsIgnoreCase("Fantacy")) {
                viewHolder.catergory.setText("Fantasy");
            } else {
                if (model.getLatestCatergory().equalsIgnoreCase("webSeries"))
                    viewHolder.catergory.setText("Web Series");
                else
                    viewHolder.catergory.setText(model.getCatergory());
            }
        }

        // The whole rating block is skipped when the industry is null, leaving the rating view as
        // it was from a previous binding.
        if (model.getIndustry() != null) {
            try {
                // Net result: the rating shows unless it is "FALSE", or unless the industry is
                // webSeries and the rating is neither Hindi nor English. Example: industry
                // webSeries with rating "7.5" is hidden, while the same industry with rating
                // "Hindi" shows "Hindi".
                if (model.getRating().equalsIgnoreCase("FALSE")) {
                    viewHolder.rating.setVisibility(View.GONE);
                } else {
                    viewHolder.rating.setVisibility(View.VISIBLE);
                    if (model.getIndustry().equalsIgnoreCase("Adult")) {
                        viewHolder.rating.setText(model.getRating());
                    } else if (model.getRating().equalsIgnoreCase("Hindi") || model.getRating().equalsIgnoreCase("English")) {
                        viewHolder.rating.setText(model.getRating());
                    } else if (model.getIndustry().equalsIgnoreCase("webSeries"))
                        viewHolder.rating.setVisibility(View.GONE);
                    else
                        viewHolder.rating.setText(model.getRating());
                }
            } catch (NullPointerException e) {
                // A null rating throws before any visibility change, so the view keeps whatever
                // state an earlier row left on it.
                e.printStackTrace();
            }
        }

    }

    /**
     * Loads the drive horizontal URL through Glide with the banner drawable as placeholder. If
     * that request fails, the listener starts a Picasso request for the regular horizontal URL
     * into the same view, resized to 200 by 200 pixels, with the banner drawable as placeholder
     * and error image.
     */
    private void driveImageLoad(JustAddedMessages model, MoreListAdapter.RecyclerViewHolder viewHolder) {
        try {
            Glide.with(ctx).
                    load(model.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object source, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                Picasso.get()
                                        .load(model.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(viewHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException ex) {
                                ex.printStackTrace();
                            }

                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own failure state to the target while Picasso loads into
                            // the view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object source, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the image view
                            // itself.
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the regular horizontal URL through Glide, with no second source tried if it
     * fails.
     */
    private void myDataLoad(JustAddedMessages model, MoreListAdapter.RecyclerViewHolder viewHolder) {
        try {
            Glide.with(ctx).
                    load(model.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(viewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows, so the adapter can exist before its data does, and
        // binding never runs.
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Static, so it holds no adapter reference; it gets the Activity, list and flags through its
     * constructor instead.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder  {

        private final TextView movieName;
        private final TextView catergory;
        private final TextView rating;
        private final LinearLayout imageLayout;
        private final RoundRectCornerImageView imageView;

        public RecyclerViewHolder(View v, final Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean clickFlag) {

            super(v);

            imageView = v.findViewById(R.id.image);

            // The poster is clickable so that taps on it reach its own listener, which is
            // registered below when clickFlag is true.
            imageView.setClickable(true);
            movieName =  v.findViewById(R.id.movieName);
            catergory =  v.findViewById(R.id.catergory);
            rating =  v.findViewById(R.id.rating);
            LinearLayout imageClick = v.findViewById(R.id.imageClick);
            imageLayout = v.findViewById(R.id.cardView);
            // When clickFlag is false no listeners are set, and neither the row layout nor the
            // image responds to taps.
            if (clickFlag){
                // The imageClick layout and the image view both run this same navigation, so any
                // change to the extras must be made in both listeners.
                imageClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition returns the item's current position, or -1 when
                            // the holder is not bound. With standard lists, -1 makes get throw
                            // IndexOutOfBoundsException, which the catch below absorbs, so the tap
                            // does nothing.
                            final JustAddedMessages model = productList.get(getAdapterPosition());
                            if (model != null) {
                                // Items without a key open nothing.
                                if (model.getKey() != null) {
                                    // Web series, and any item whose activity is the "FALSE"
                                    // marker, go to WebDetailActivity; every other item goes to
                                    // DetailActivity. getActivity is evaluated only when the
                                    // industry is not webSeries, and a null industry or activity
                                    // ends the tap in the NullPointerException catch.
                                    if (model.getIndustry().equalsIgnoreCase("webSeries") || model.getActivity().equalsIgnoreCase("FALSE")) {
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", model.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", model.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", model.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", model.getDriveImageUrlVertical());
                                        intent.putExtra("key", model.getKey());
                                        // A latest value of "FALSE" opens episode "1"; any other
                                        // value is sent as the episode number string.
                                        if (model.getLatest().equalsIgnoreCase("FALSE"))
                                            intent.putExtra("episodeNo", "1");
                                        else
                                            intent.putExtra("episodeNo", model.getLatest());
                                        intent.putExtra("activity", model.getActivity());
                                        intent.putExtra("videoUrl", model.getVideoUrl());
                                        intent.putExtra("urlSecond", model.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", model.getMovieName());
                                        intent.putExtra("season", model.getPath());
                                        // Always 4 in this branch, whereas the DetailActivity
                                        // branch forwards the adapter's backFlag.
                                        intent.putExtra("recentBackFlag", 4);
                                        // setFlags replaces any other intent flags. With
                                        // CLEAR_TOP, an existing instance of the target activity
                                        // is brought forward and the activities above it in the
                                        // task are finished.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", model.getVideoUrl());
                                        intent.putExtra("urlSecond", model.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                        intent.putExtra("movieName", model.getMovieName());
                                        intent.putExtra("imbd", model.getImbd());
                                        intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                        // Short movies send their industry as the Catergory extra;
                                        // all other items send their category.
                                        if (model.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", model.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", model.getCatergory());
                                        }
                                        intent.putExtra("activity", model.getActivity());
                                        intent.putExtra("shareUrl", model.getHtmlFile());
                                        intent.putExtra("rating", model.getRating());
                                        intent.putExtra("Industry", model.getIndustry());
                                        intent.putExtra("latest", model.getLatest());
                                        intent.putExtra("key", model.getKey());
                                        intent.putExtra("path", model.getPath());
                                        intent.putExtra("latestCatergory", model.getLatestCatergory());
                                        intent.putExtra("backFlag", backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Same lookup and navigation as the imageClick listener above, so a tap on the
                // poster and a tap on the surrounding layout open the same screen with the same
                // extras.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final JustAddedMessages model = productList.get(getAdapterPosition());
                            if (model != null) {
                                if (model.getKey() != null) {
                                    if (model.getIndustry().equalsIgnoreCase("webSeries") || model.getActivity().equalsIgnoreCase("FALSE")) {
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", model.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", model.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", model.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", model.getDriveImageUrlVertical());
                                        intent.putExtra("key", model.getKey());
                                        if (model.getLatest().equalsIgnoreCase("FALSE"))
                                            intent.putExtra("episodeNo", "1");
                                        else
                                            intent.putExtra("episodeNo", model.getLatest());
                                        intent.putExtra("activity", model.getActivity());
                                        intent.putExtra("videoUrl", model.getVideoUrl());
                                        intent.putExtra("urlSecond", model.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", model.getMovieName());
                                        intent.putExtra("season", model.getPath());
                                        intent.putExtra("recentBackFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", model.getVideoUrl());
                                        intent.putExtra("urlSecond", model.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                        intent.putExtra("movieName", model.getMovieName());
                                        intent.putExtra("imbd", model.getImbd());
                                        intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                        if (model.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", model.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", model.getCatergory());
                                        }
                                        intent.putExtra("activity", model.getActivity());
                                        intent.putExtra("shareUrl", model.getHtmlFile());
                                        intent.putExtra("rating", model.getRating());
                                        intent.putExtra("Industry", model.getIndustry());
                                        intent.putExtra("latest", model.getLatest());
                                        intent.putExtra("key", model.getKey());
                                        intent.putExtra("path", model.getPath());
                                        intent.putExtra("latestCatergory", model.getLatestCatergory());
                                        intent.putExtra("backFlag", backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

        }


    }


}
