/*
 * Shows a list of JustAddedMessages as fixed-size poster cards in a RecyclerView and opens a
 * detail screen when a card is tapped. onBindViewHolder picks the poster source from a
 * SharedPreferences setting, then fills the title, the category, season or part label, and the
 * rating. Each holder sizes its card once, from the screen width and the two flags, and wires two
 * click targets that turn the row at the tapped position into an Intent. The flags and backFlag
 * are fixed at construction and handed to every holder. Each holder also keeps a reference to the
 * adapter's own list.
 */
package maker.infoforce.xoee.Adapter;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * May be null, in which case getItemCount reports zero and no row is bound. The same reference
     * goes to every holder, so clicks read whatever the list holds at the moment of the tap.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Not read by the adapter itself; it only reaches DetailActivity through the holder's click
     * handlers.
     */
    private final int backFlag;
    /**
     * When true, bind shows the rating and labels rows as "Season- ", and the holder trims 20 dp
     * rather than 15 dp from the card width.
     */
    private boolean webSeasonFlag =false;
    /**
     * When true, rows that are not web series get a "Part- " label, and cards are 210 dp tall
     * instead of 200 dp.
     */
    private boolean moviePartsFlag =false;

    //creating a constructor
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag) {
        // Both flags keep their false defaults, so rows are labelled by category and cards use the
        // standard size.
        this.productList = productList;
        this.activity  = activity;
        this.backFlag =backFlag;
    }
    /**
     * moviePartsFlag stays false, so only the season mode can be switched on through this
     * constructor.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag,boolean webSeasonFlag) {
        this.productList = productList;
        this.activity  = activity;
        this.backFlag =backFlag;
        this.webSeasonFlag =webSeasonFlag;
    }

    /**
     * Both flags can be set together. Season mode wins in bind because it is tested first, while
     * card height still follows moviePartsFlag.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag,boolean webSeasonFlag,boolean moviePartsFlag) {
        this.productList = productList;
        this.activity  = activity;
        this.backFlag =backFlag;
        this.webSeasonFlag =webSeasonFlag;
        this.moviePartsFlag =moviePartsFlag;
    }
//creating the viewholder
@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the inflated root gets layout params from it, with attachToRoot
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.short_list_layout, parent, false);
        // The flags are read only once per holder, at creation, to size the card. Changing them
        // later would not resize holders that already exist.
        return new RecyclerViewHolder(view, activity,productList,backFlag,webSeasonFlag,moviePartsFlag);
    }

    // byding the views
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position outside the list throws here, before any try block, so the list must match
        // what RecyclerView was last told.
        final JustAddedMessages movieMessages = productList.get(position);
        RecyclerViewHolder userViewHolder = (RecyclerViewHolder) holder;
        // Both layouts are set visible on every bind, so a reused holder never keeps a hidden
        // state from elsewhere.
        userViewHolder.bottomLayout.setVisibility(View.VISIBLE);
        userViewHolder.innerLayout.setVisibility(View.VISIBLE);
        try {
            // The setting is read on every bind, so a change in "driveImageShowOrNot" shows up on
            // the next rows that scroll in.
            SharedPreferences infoSharedPref = activity.getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            String driveImageShowOrNot = infoSharedPref.getString("driveImageShowOrNot", null);
            // Only a stored value equal to "true", in any case, or no value at all, selects the
            // drive poster. Any other string, such as "false" or "no", uses the plain vertical
            // image.
            if (driveImageShowOrNot!=null) {
                if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                    driveImageLoad(movieMessages, userViewHolder);
                } else {
                    myDataLoad(movieMessages, userViewHolder);
                }
            } else {
                driveImageLoad(movieMessages, userViewHolder);
            }
        }catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // "FALSE" in any case marks an absent name, and such a row, like one with no name,
            // shows no title.
            if (movieMessages.getMovieName() != null && !movieMessages.getMovieName().equalsIgnoreCase("FALSE")) {
                String movieName = movieMessages.getMovieName();
                // A null category throws inside this try. The outer catch then ends the bind, and
                // this row's label and rating are left unset.
                if(movieMessages.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18] "+movieName;
                }
                // For example, "Interstellar Two" (16 characters) keeps its first 13 characters,
                // "Interstellar ", and becomes "Interstellar ...". With the adult prefix, only 7
                // characters of the name itself survive.
                if(movieName.length()>13) {
                    StringBuilder mn = new StringBuilder();
                    for (int i=0; i < 13; i++) {
                        mn.append(movieName.charAt(i));
                    }
                    movieName = mn + "...";
                }
                userViewHolder.movieName.setText(movieName);
            } else {
                userViewHolder.movieName.setText("");
            }
            // In season mode every row is treated as a season, whatever its category, and the
            // rating is shown without the "FALSE" check used below.
            if(webSeasonFlag) {
                userViewHolder.rating.setVisibility(View.VISIBLE);
                userViewHolder.catergory.setVisibility(View.VISIBLE);
                String path = movieMessages.getPath();
                // The season is the path after its first character, so "S2" shows "Season- 2"
                // and "S12" shows "Season- 12". An empty path shows "Season- " followed by a
                // blank.
                String season = " ";
                try {
                    season = path.substring(1);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // The rating is set as stored, so a "FALSE" rating shows as that text in this
                // mode.
                userViewHolder.rating.setText(movieMessages.getRating());
                userViewHolder.catergory.setText("Season- " + season);
            }else {
                // The rating is made visible first and may be hidden again by the industry check
                // further down.
                userViewHolder.rating.setVisibility(View.VISIBLE);
                // The stored value "Fantacy" is matched in any case and shown with the corrected
                // spelling.
                if(movieMessages.getCatergory().equalsIgnoreCase("Fantacy")) {
                    userViewHolder.catergory.setText("Fantasy");
                }else if(movieMessages.getCatergory().equalsIgnoreCase("webSeries")) {
                    // "Complete" in any case is shown exactly as stored. Any other path is read as
                    // a season code and has its first character dropped, so "S3" shows "Season-
                    // 3".
                    if(movieMessages.getPath().equalsIgnoreCase("Complete")) {
                        userViewHolder.catergory.setText(movieMessages.getPath());
                    }else {
                        String path = movieMessages.getPath();
                        String season = " ";
                        try {
                            season = path.substring(1);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        userViewHolder.catergory.setText("Season- " + season);
                    }
                }else if(moviePartsFlag) {
                    userViewHolder.catergory.setText("Part- " + movieMessages.getPath());
                }
                else {
                    // Any other category, including an empty one, is shown unchanged.
                    userViewHolder.catergory.setText(movieMessages.getCatergory());
                }
                // The rating text is only set when an industry is present. Otherwise the rating
                // view stays visible with whatever text it already had.
                if (movieMessages.getIndustry() != null) {
                    try {
                        // A rating of "FALSE", in any case, hides the view. A null rating throws,
                        // is caught, and leaves the view as it was set above.
                        if (movieMessages.getRating().equalsIgnoreCase("FALSE")) {
                            userViewHolder.rating.setVisibility(View.GONE);
                            userViewHolder.rating.setText(movieMessages.getRating());
                        } else {
                            userViewHolder.rating.setVisibility(View.VISIBLE);
                            userViewHolder.rating.setText(movieMessages.getRating());
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException e) {
           e.printStackTrace();
        }
    }
    /**
     * Inner class, so it reads the adapter's activity for the screen width. The ctx argument is
     * only used as the context for launched intents.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final RoundRectCornerImageView imageView;
        private final TextView movieName;
        private final TextView rating;
        private final TextView catergory;
        private final LinearLayout bottomLayout;
        private final LinearLayout innerLayout;

        /**
         * backFlag is forwarded as the "backFlag" extra for DetailActivity. The two booleans only
         * change the card size computed below.
         */
        RecyclerViewHolder(View itemView, final Activity ctx,final List<JustAddedMessages> productList,final int backFlag,boolean webSeasonFlag,boolean moviePartsFlag) {
            super(itemView);
            // The image is made clickable so its own listener below receives taps as well as
            // imageClick.
            imageView =  itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.movieCatergory);
            rating = itemView.findViewById(R.id.rating);
            LinearLayout imageClick =  itemView.findViewById(R.id.imageClick);
            LinearLayout rootLayout =  itemView.findViewById(R.id.rootLayout);
            bottomLayout =  itemView.findViewById(R.id.bottomLayout);
            innerLayout =  itemView.findViewById(R.id.innerLayout);
            // one third of the screen width in dp, minus a margin
            int width = pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth())/3;
            // For example, a 1080 px screen at density 3.0 gives 360 dp, so 120 dp per card. That
            // is 105 dp (315 px) normally, or 100 dp (300 px) in season mode.
            if(webSeasonFlag) {
                width = width - 20;
            }else {
                width = width - 15;
            }
            if(moviePartsFlag) {
                // With the example above, parts mode gives a 315 x 630 px card and the default
                // gives 315 x 600 px. rootLayout's parent must accept LinearLayout.LayoutParams.
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(dpToPx(width), dpToPx(210));
                rootLayout.setLayoutParams(mLayoutParams);
            }else {
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(dpToPx(width), dpToPx(200));
                rootLayout.setLayoutParams(mLayoutParams);
            }
            // The holder is created once and reused for many rows, so the row is looked up from
            // the position at tap time and not captured at bind time.
            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position;
                    // A position beyond the list is clamped to the size, which the range check
                    // below then rejects. NO_POSITION (-1) is rejected the same way, so a tap
                    // during a data change does nothing.
                    if(getAdapterPosition()>productList.size()) {
                        position = productList.size();
                    }else {
                        position = getAdapterPosition();
                    }
                    if(position>=0 && position<productList.size()) {
                        JustAddedMessages movieMessages = null;
                        try {
                            movieMessages = productList.get(position);
                            // A null entry in the list is skipped silently.
                            if(movieMessages==null) {
                                return;
                            }

                            try {
                                // Rows are routed by industry, not category. A null industry
                                // throws, is caught below, and no screen opens.
                                if (movieMessages.getIndustry().equalsIgnoreCase("webSeries")) {
                                    Intent i_details = new Intent(ctx, WebDetailActivity.class);
                                    i_details.putExtra("url", movieMessages.getImageUrlHorizontal());
                                    i_details.putExtra("DriveUrl", movieMessages.getDriveImageUrlHorizontal());
                                    i_details.putExtra("verticalImage", movieMessages.getImageUrlVertical());
                                    i_details.putExtra("driveVerticalImage", movieMessages.getDriveImageUrlVertical());
                                    i_details.putExtra("key", movieMessages.getKey());
                                    // A latest value of "FALSE", in any case, means episode "1" is
                                    // requested. Any other value is passed as the episode number,
                                    // and a null value ends the click without opening anything.
                                    if (movieMessages.getLatest().equalsIgnoreCase("FALSE")) {
                                        i_details.putExtra("episodeNo", "1");
                                    } else {
                                        i_details.putExtra("episodeNo", movieMessages.getLatest());
                                    }
                                    i_details.putExtra("activity", movieMessages.getActivity());
                                    i_details.putExtra("videoUrl", movieMessages.getVideoUrl());
                                    i_details.putExtra("urlSecond", movieMessages.getVideoUrlSecond());
                                    i_details.putExtra("downloadUrlFirst", movieMessages.getDownloadUrlFirst());
                                    i_details.putExtra("downloadUrlSecond", movieMessages.getDownloadUrlSecond());
                                    i_details.putExtra("directLinkFirst", movieMessages.getDirectLinkFirst());
                                    i_details.putExtra("directLinkSecond", movieMessages.getDirectLinkSecond());
                                    i_details.putExtra("flag", "1");
                                    i_details.putExtra("fullName", movieMessages.getMovieName());
                                    i_details.putExtra("season", movieMessages.getPath());
                                    // This screen gets a fixed recentBackFlag of 2 instead of the
                                    // adapter's backFlag.
                                    i_details.putExtra("recentBackFlag", 2);
                                    // setFlags replaces all flags with CLEAR_TOP. If the target
                                    // activity is already in the task, the activities above it are
                                    // finished and that instance is brought to the front.
                                    i_details.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i_details);
                                } else {
                                    // Every other industry opens DetailActivity. Here "url"
                                    // carries the video link, unlike the web-series branch, where
                                    // "url" holds the horizontal image.
                                    Intent i_details = new Intent(ctx, DetailActivity.class);
                                    i_details.putExtra("url", movieMessages.getVideoUrl());
                                    i_details.putExtra("urlSecond", movieMessages.getVideoUrlSecond());
                                    i_details.putExtra("downloadUrlFirst", movieMessages.getDownloadUrlFirst());
                                    i_details.putExtra("downloadUrlSecond", movieMessages.getDownloadUrlSecond());
                                    i_details.putExtra("directLinkFirst", movieMessages.getDirectLinkFirst());
                                    i_details.putExtra("directLinkSecond", movieMessages.getDirectLinkSecond());
                                    i_details.putExtra("movieName", movieMessages.getMovieName());
                                    i_details.putExtra("imbd", movieMessages.getImbd());
                                    i_details.putExtra("imageHorizontalPoster", movieMessages.getImageUrlHorizontal());
                                    i_details.putExtra("imageVericalPoster", movieMessages.getImageUrlVertical());
                                    i_details.putExtra("driveImageHorizontalPoster", movieMessages.getDriveImageUrlHorizontal());
                                    i_details.putExtra("driveImageVerticalPoster", movieMessages.getDriveImageUrlVertical());
                                    i_details.putExtra("Catergory", movieMessages.getCatergory());
                                    i_details.putExtra("activity", movieMessages.getActivity());
                                    i_details.putExtra("shareUrl", movieMessages.getHtmlFile());
                                    i_details.putExtra("rating", movieMessages.getRating());
                                    i_details.putExtra("Industry", movieMessages.getIndustry());
                                    i_details.putExtra("latest", movieMessages.getLatest());
                                    i_details.putExtra("key", movieMessages.getKey());
                                    i_details.putExtra("path", movieMessages.getPath());
                                    i_details.putExtra("latestCatergory", movieMessages.getLatestCatergory());
                                    // The adapter's backFlag is passed through unchanged for the
                                    // detail screen to read.
                                    i_details.putExtra("backFlag", backFlag);
                                    i_details.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i_details);
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //adding click listener to on image
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same row routing as imageClick, but with no range check before get. An
                    // out-of-range or -1 position makes List.get throw, that is caught, and
                    // movieMessages stays null.
                    int position;
                    if(getAdapterPosition()>productList.size()) {
                        position = (productList.size());
                    }else {
                        position = getAdapterPosition();
                    }
                    JustAddedMessages movieMessages = null;
                    try {
                        movieMessages = productList.get(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    try {
                        // With a null row nothing is launched. The extras match the imageClick
                        // handler, though a few are added in a different order.
                        if(movieMessages!=null) {
                            if (movieMessages.getIndustry().equalsIgnoreCase("webSeries")) {
                                Intent i_details = new Intent(ctx, WebDetailActivity.class);
                                i_details.putExtra("url", movieMessages.getImageUrlHorizontal());
                                i_details.putExtra("DriveUrl", movieMessages.getDriveImageUrlHorizontal());
                                i_details.putExtra("verticalImage", movieMessages.getImageUrlVertical());
                                i_details.putExtra("driveVerticalImage", movieMessages.getDriveImageUrlVertical());
                                i_details.putExtra("key", movieMessages.getKey());
                                if (movieMessages.getLatest().equalsIgnoreCase("FALSE")) {
                                    i_details.putExtra("episodeNo", "1");
                                } else {
                                    i_details.putExtra("episodeNo", movieMessages.getLatest());
                                }
                                i_details.putExtra("activity", movieMessages.getActivity());
                                i_details.putExtra("videoUrl", movieMessages.getVideoUrl());
                                i_details.putExtra("urlSecond", movieMessages.getVideoUrlSecond());
                                i_details.putExtra("downloadUrlFirst", movieMessages.getDownloadUrlFirst());
                                i_details.putExtra("downloadUrlSecond", movieMessages.getDownloadUrlSecond());
                                i_details.putExtra("directLinkFirst", movieMessages.getDirectLinkFirst());
                                i_details.putExtra("directLinkSecond", movieMessages.getDirectLinkSecond());
                                i_details.putExtra("flag", "1");
                                i_details.putExtra("fullName", movieMessages.getMovieName());
                                i_details.putExtra("season", movieMessages.getPath());
                                i_details.putExtra("recentBackFlag", 2);
                                i_details.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(i_details);

                            } else {
                                Intent i_details = new Intent(ctx, DetailActivity.class);
                                i_details.putExtra("url", movieMessages.getVideoUrl());
                                i_details.putExtra("urlSecond", movieMessages.getVideoUrlSecond());
                                i_details.putExtra("downloadUrlFirst", movieMessages.getDownloadUrlFirst());
                                i_details.putExtra("downloadUrlSecond", movieMessages.getDownloadUrlSecond());
                                i_details.putExtra("directLinkFirst", movieMessages.getDirectLinkFirst());
                                i_details.putExtra("directLinkSecond", movieMessages.getDirectLinkSecond());
                                i_details.putExtra("movieName", movieMessages.getMovieName());
                                i_details.putExtra("imbd", movieMessages.getImbd());
                                i_details.putExtra("imageHorizontalPoster", movieMessages.getImageUrlHorizontal());
                                i_details.putExtra("imageVericalPoster", movieMessages.getImageUrlVertical());
                                i_details.putExtra("driveImageHorizontalPoster", movieMessages.getDriveImageUrlHorizontal());
                                i_details.putExtra("driveImageVerticalPoster", movieMessages.getDriveImageUrlVertical());
                                i_details.putExtra("Catergory", movieMessages.getCatergory());
                                i_details.putExtra("activity", movieMessages.getActivity());
                                i_details.putExtra("shareUrl", movieMessages.getHtmlFile());
                                i_details.putExtra("rating", movieMessages.getRating());
                                i_details.putExtra("latest", movieMessages.getLatest());
                                i_details.putExtra("latestCatergory", movieMessages.getLatestCatergory());
                                i_details.putExtra("Industry", movieMessages.getIndustry());
                                i_details.putExtra("key", movieMessages.getKey());
                                i_details.putExtra("path", movieMessages.getPath());
                                i_details.putExtra("backFlag", backFlag);
                                i_details.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(i_details);
                            }
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Uses the system display density, not the activity's resources, and truncates toward
         * zero. For example, 105 dp at density 3.0 gives 315 px, and at density 2.625 it gives 275
         * px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }
        /**
         * The inverse conversion also truncates. For example, 1080 px at density 2.625 gives 411
         * dp.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so onBindViewHolder is never asked to read it.
        return productList==null ? 0: productList.size();
    }

    /**
     * Tries the drive vertical URL with Glide first. If that load fails, Picasso loads the regular
     * vertical URL at 200 x 200 into the same view, with bannerimage as both placeholder and error
     * image.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder userViewHolder) {
        try {
            Glide.with(activity)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // fall back to the regular vertical image
                            Picasso.get()
                                    .load(product.getImageUrlVertical())
                                    .error(R.drawable.bannerimage)
                                    .resize(200, 200)
                                    .placeholder(R.drawable.bannerimage)
                                    .into(userViewHolder.imageView);
                            // Returning true tells Glide the failure is handled, so Glide sets
                            // nothing further on the view and Picasso's result stays in place.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    }).into(userViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Loads only the regular vertical URL, with bannerimage shown while loading and on error.
     * There is no second source to fall back to.
     */
    private void myDataLoad(JustAddedMessages message, RecyclerViewHolder holder) {
        try {
            Glide.with(activity)
                    .load(message.getImageUrlVertical())
                    .apply(new RequestOptions()
                            .error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage))
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
