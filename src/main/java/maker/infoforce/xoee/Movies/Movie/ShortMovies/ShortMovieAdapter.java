/*
 * Fills a RecyclerView with short-movie rows built from a list of JustAddedMessages, each row
 * showing a horizontal poster and a shortened, title-cased name. On each bind, a string flag in
 * the "XoeeAllValues" preferences picks how the poster loads: driveImageLoad tries the drive
 * poster URL with Glide and falls back to the plain poster URL through Picasso, while myDataLoad
 * loads only the plain URL with Glide. Every view holder receives the adapter's Activity, list and
 * backFlag, and sets up two click handlers once, at creation, that look up the clicked item by its
 * adapter position. Tapping the poster opens one of three player activities chosen by the item's
 * activity code, and tapping the detail area opens DetailActivity with the item's fields as intent
 * extras.
 */
package maker.infoforce.xoee.Movies.Movie.ShortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import maker.infoforce.xoee.Movies.Player.DrivePlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Player.Youtube;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;

/**
 * Declared over the generic RecyclerView.ViewHolder, so onBindViewHolder must cast; the cast holds
 * because onCreateViewHolder only ever returns RecyclerViewHolder.
 */
public class ShortMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter never branches on this value; it is only forwarded to DetailActivity as the
     * "backFlag" extra when the detail area is tapped.
     */
    private final int backFlag;
    /**
     * Used for three things: reading the preferences flag, as the Glide context, and as the
     * context that starts the player and detail activities.
     */
    private final Activity ctx;
    /**
     * May be null, in which case getItemCount reports zero rows. The same reference goes to every
     * holder, so a click reads whatever the list holds at that moment.
     */
    private final List<JustAddedMessages> productList;

    public ShortMovieAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.short_movie_layout, parent, false);
        // The holder gets the Activity, list and flag so that its click listeners are set up once
        // here rather than on every bind.
        return new ShortMovieAdapter.RecyclerViewHolder(view, ctx, productList, backFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final JustAddedMessages home = productList.get(position);
        RecyclerViewHolder rvh = (RecyclerViewHolder) holder;

        // For a name other than "FALSE" this sets a first text, but the end of this method sets
        // the row's text again from the shortened, capitalised name.
        if (!home.getMovieName().equalsIgnoreCase("FALSE")) {
            rvh.movieName.setText(PlayerActivity.validMovieName(home.getMovieName()));
        }

        try {
            // A fallback load still pending from the row's previous item is cancelled, so it
            // cannot overwrite this item's image.
            Picasso.get().cancelRequest(rvh.imageView);
            // The preference decides the image path. A stored "true" (in any case) and a missing
            // value both go to driveImageLoad; any other stored value, such as "false", goes to
            // myDataLoad.
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            String driveFlag = sharedPreferences.getString("driveImageShowOrNot", null);
            if (driveFlag != null) {
                if (driveFlag.equalsIgnoreCase("true")) {

                    driveImageLoad(home, rvh);
                } else {

                    myDataLoad(home, rvh);
                }
            } else {
                driveImageLoad(home, rvh);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        String name = PlayerActivity.validMovieName(home.getMovieName());

        // Only names longer than 45 characters are cut. A 50-character name keeps its first 40
        // characters plus "....", giving 44 characters, while a 45-character name stays whole.
        if (name.length() > 45) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 40; i++) {
                stringBuilder.append(name.charAt(i));
            }
            name = stringBuilder + "....";
        }
        // Capitalising happens after the cut, so the dots stay attached to the last word, for
        // example "...the en" becomes "...The En....".
        String nameCaps = firstLetterCaps(name);

        // This is the text the row shows: the cleaned name in capitals, or none for "FALSE".
        rvh.movieName.setText(home.getMovieName().equalsIgnoreCase("FALSE") ? "" : nameCaps);
    }

    /**
     * Tries the drive poster first; if Glide fails to load it, the listener below retries with the
     * plain horizontal poster URL through Picasso into the same image view.
     */
    private void driveImageLoad(JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.banner_hoirzontal_image);
            requestOptions.error(R.drawable.banner_hoirzontal_image);
            // The banner drawable serves as both placeholder and error image, so the row never
            // sits blank while loading.
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {

                        // The Picasso image is resized to 400 by 400 pixels and has the same
                        // placeholder and error drawable as the Glide request.
                        Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                    } catch (IllegalArgumentException | NullPointerException ex) {
                        ex.printStackTrace();
                    }
                    // Returning true tells Glide the failure is handled, so Glide does not put its
                    // own error drawable over the Picasso load.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded drawable on the view as usual.
                    return false;
                }
            }).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal poster with Glide; unlike driveImageLoad there is no second
     * source, so a failure shows the error drawable.
     */
    private void myDataLoad(JustAddedMessages product, final RecyclerViewHolder holder) {

        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.banner_hoirzontal_image);
            requestOptions.error(R.drawable.banner_hoirzontal_image);
            Glide.with(ctx).load(product.getImageUrlHorizontal())
                    .apply(requestOptions)
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, so "the
     * DARK knight" becomes "The Dark Knight". Leading, trailing and repeated spaces are dropped,
     * so every word is kept.
     */
    private String firstLetterCaps(String data) {

        // Trimming and splitting on runs of spaces gives "  the  DARK knight " the words "the",
        // "DARK" and "knight".
        String[] words = data.trim().split(" +");
        StringBuilder firstLetterCaps = new StringBuilder();

        try {
            // An empty or all-space input splits to a single empty word, so nothing is appended
            // and an empty string is returned.
            if (words[0].length() > 0) {
                firstLetterCaps.append(Character.toUpperCase(words[0].charAt(0))).append(words[0].subSequence(1, words[0].length()).toString().toLowerCase());
                // Words after the first are joined with a single space; a one-letter word such as
                // "a" becomes "A" because the remaining subsequence is empty.
                for (int i = 1; i < words.length; i++) {
                    firstLetterCaps.append(" ").append(Character.toUpperCase(words[i].charAt(0))).append(words[i].subSequence(1, words[i].length()).toString().toLowerCase());
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return firstLetterCaps.toString();
    }

    /**
     * Static, so it holds no adapter reference; everything its listeners need arrives through the
     * constructor.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final RoundRectCornerImageView imageView;
        private final TextView movieName;


        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, List<JustAddedMessages> productList, int backFlag) {

            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // Makes the poster itself clickable, since its listener starts playback.
            imageView.setClickable(true);

            movieName = itemView.findViewById(R.id.name);

            // A separate tap target from the poster; it opens the detail screen instead of a
            // player.
            RelativeLayout detail = itemView.findViewById(R.id.detailButton);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The item is looked up at click time. If the row has no adapter position
                        // (-1), get throws IndexOutOfBoundsException, the outer catch logs it, and
                        // the tap does nothing.
                        JustAddedMessages home = productList.get(getAdapterPosition());

                        // "1" plays in VideoPlayer, "2" in Youtube, anything else in DrivePlayer
                        int playerType = -1;
                        String activityType = home.getActivity();
                        // A null activity code makes this String switch throw
                        // NullPointerException, which the outer catch logs, so nothing opens.
                        switch (activityType) {
                            case "1":
                                playerType = 0;
                                break;

                            case "2":
                                playerType = 1;
                                break;

                        }

                        // Although default comes before case 1, it runs only for values other than
                        // 0 and 1, and its break keeps it from falling into case 1.
                        switch (playerType) {
                            case 0:
                                try {
                                    // The VideoPlayer intent carries key, path and catergoryFlag,
                                    // which the other two players do not get, but not urlSecond or
                                    // the download links.
                                    Intent i = new Intent(ctx, VideoPlayer.class);
                                    i.putExtra("url", home.getVideoUrl());
                                    i.putExtra("movieName", home.getMovieName());
                                    i.putExtra("key", home.getKey());
                                    i.putExtra("path", home.getPath());
                                    i.putExtra("flag", 0);
                                    i.putExtra("imageHorizontalPoster", home.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", home.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", home.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", home.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", home.getCatergory());
                                    i.putExtra("activity", home.getActivity());
                                    i.putExtra("rating", home.getRating());
                                    i.putExtra("Industry", home.getIndustry());
                                    i.putExtra("directLinkSecond", home.getDirectLinkSecond());
                                    i.putExtra("catergoryFlag", 0);
                                    i.putExtra("htmlFile", home.getHtmlFile());

                                    ctx.startActivity(i);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;

                            default:
                                try {
                                    // DrivePlayer gets both video URLs, both download URLs and
                                    // both direct links, with flag set to 0.
                                    Intent i = new Intent(ctx, DrivePlayer.class);
                                    i.putExtra("url", home.getVideoUrl());
                                    i.putExtra("urlSecond", home.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", home.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", home.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", home.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", home.getDirectLinkSecond());
                                    i.putExtra("flag", 0);
                                    i.putExtra("movieName", home.getMovieName());
                                    i.putExtra("imageHorizontalPoster", home.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", home.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", home.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", home.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", home.getCatergory());
                                    i.putExtra("activity", home.getActivity());
                                    i.putExtra("rating", home.getRating());
                                    i.putExtra("Industry", home.getIndustry());
                                    i.putExtra("htmlFile", home.getHtmlFile());
                                    ctx.startActivity(i);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                try {
                                    // Youtube gets the same set of extras as DrivePlayer; only the
                                    // target activity differs.
                                    Intent i = new Intent(ctx, Youtube.class);
                                    i.putExtra("url", home.getVideoUrl());
                                    i.putExtra("urlSecond", home.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", home.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", home.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", home.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", home.getDirectLinkSecond());
                                    i.putExtra("movieName", home.getMovieName());
                                    i.putExtra("flag", 0);
                                    i.putExtra("imageHorizontalPoster", home.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", home.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", home.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", home.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", home.getCatergory());
                                    i.putExtra("activity", home.getActivity());
                                    i.putExtra("rating", home.getRating());
                                    i.putExtra("Industry", home.getIndustry());
                                    i.putExtra("htmlFile", home.getHtmlFile());
                                    ctx.startActivity(i);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;

                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Like the poster listener, this reads the item by adapter position at tap time and
            // logs instead of opening anything when the lookup fails.
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JustAddedMessages home = productList.get(getAdapterPosition());
                        Intent i = new Intent(ctx, DetailActivity.class);
                        i.putExtra("url", home.getVideoUrl());
                        i.putExtra("urlSecond", home.getVideoUrlSecond());
                        i.putExtra("downloadUrlFirst", home.getDownloadUrlFirst());
                        i.putExtra("downloadUrlSecond", home.getDownloadUrlSecond());
                        i.putExtra("directLinkFirst", home.getDirectLinkFirst());
                        i.putExtra("directLinkSecond", home.getDirectLinkSecond());
                        i.putExtra("movieName", home.getMovieName());
                        i.putExtra("imbd", home.getImbd());
                        i.putExtra("imageHorizontalPoster", home.getImageUrlHorizontal());
                        i.putExtra("imageVericalPoster", home.getImageUrlVertical());
                        i.putExtra("driveImageHorizontalPoster", home.getDriveImageUrlHorizontal());
                        i.putExtra("driveImageVerticalPoster", home.getDriveImageUrlVertical());
                        // The category is sent as the fixed text "short movie", not the item's own
                        // category.
                        i.putExtra("Catergory", "short movie");
                        i.putExtra("activity", home.getActivity());
                        // The item's htmlFile value is sent under the key "shareUrl" here, whereas
                        // the player intents send it as "htmlFile".
                        i.putExtra("shareUrl", home.getHtmlFile());
                        i.putExtra("rating", home.getRating());
                        i.putExtra("Industry", home.getIndustry());
                        i.putExtra("latest", home.getLatest());
                        i.putExtra("key", home.getKey());
                        i.putExtra("path", home.getPath());
                        i.putExtra("latestCatergory", home.getLatestCatergory());
                        // Forwards the flag given to the adapter's constructor unchanged.
                        i.putExtra("backFlag", backFlag);
                        ctx.startActivity(i);
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
