/*
 * Binds stored JustAddedMessages entries to grid cells that show a poster, a title and a progress
 * bar, and opens a player screen when a cell is tapped. On each bind the "driveImageShowOrNot"
 * preference picks the poster loader. driveImageLoad tries the drive poster with Glide and falls
 * back to Picasso. myDataLoad uses Glide with the regular poster only. The adapter and all holders
 * share one list instance, and holders index it again by adapter position when tapped. An item's
 * activity string picks the screen: "1" opens VideoPlayer, "2" opens Youtube, and any other value
 * opens DrivePlayer.
 */
package maker.infoforce.xoee.Movies.Recent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Player.DrivePlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Player.Youtube;
import maker.infoforce.xoee.R;

/**
 * Keeps no per-cell state of its own; what a cell shows comes from its item at bind time, so the
 * branches below set or clear each view that a recycled cell may still hold from an earlier item.
 */
public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecyclerViewHolder>
{
    /**
     * The same list object is given to every holder and read again on each click, so it is not
     * copied here; any change to it should be reported through the adapter's notify methods so
     * that bound positions and click lookups agree.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Used for the preference read, as the Glide context and for starting player screens from
     * holder clicks; a null value skips only the image part of a bind.
     */
    private final Activity ctx;
    public RecentListAdapter(Activity ctx, List<JustAddedMessages> productList)
    {
        this.productList = productList;
        this.ctx = ctx;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the cell view itself; the parent is
        // still passed so the layout's own layout parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_layout,parent,false);
        // The holder gets the activity and the list so its click listeners can build and start
        // intents without going back through the adapter.
        return new RecyclerViewHolder(view,ctx,productList);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position)
    {
        // A null entry skips all binding, so a recycled cell keeps whatever it showed for its
        // previous item.
        final JustAddedMessages product =  productList.get(position);
        if(product!=null)
        {
            // Without an activity, image loading is skipped, but the title and progress bar below
            // are still bound.
            if(ctx!=null)
            {
                try
                {
                    // A fallback load still pending from the cell's previous item is cancelled, so
                    // it cannot overwrite this item's image.
                    Picasso.get().cancelRequest(holder.imageView);
                    // The preference is read on every bind, so a change to the setting shows on
                    // cells bound afterwards without building a new adapter.
                    SharedPreferences mPrefs = ctx.getSharedPreferences("XoeeAllValues", Activity.MODE_PRIVATE);
                    String get_Image_Value = mPrefs.getString("driveImageShowOrNot",null);
                    // A missing value counts as "true": an unset key or "TRUE" both go to
                    // driveImageLoad, while "false" or any other text goes to myDataLoad.
                    if(get_Image_Value!=null)
                    {
                        if(get_Image_Value.equalsIgnoreCase("true"))
                        {
                            driveImageLoad(product,holder);
                        }else
                            myDataLoad(product,holder);
                    }else
                        driveImageLoad(product,holder);

                } catch (IllegalArgumentException | NullPointerException e) {
                    // Errors from starting an image load are printed and dropped, so the title and
                    // progress bar below are still bound for this cell.
                    e.printStackTrace();
                }
            }


            // "FALSE" in any case clears the title, so a recycled cell does not keep the text
            // from its previous bind.
            if(!product.getMovieName().equalsIgnoreCase("FALSE")){
                String text = product.getMovieName();
                // The category test ignores case, and the "[+18] " prefix is added before the
                // length check, so its six characters count toward the limit.
                if(product.getCatergory().equalsIgnoreCase("Adult"))
                {
                    text = "[+18] "+text;
                }
                // Titles over 62 characters keep their first 62 and get "..." appended. For
                // example, a 70-character name shows as 62 characters plus "...", 65 in all. A
                // 60-character adult title grows to 66 with its prefix and is cut the same way.
                if(text.length()>62){
                    StringBuilder shortTitle = new StringBuilder();
                    // Collects the same characters that text.substring(0, 62) would return.
                    for (int i = 0; i < 62; i++) {
                        shortTitle.append(text.charAt(i));
                    }
                    holder.movieName.setText(shortTitle+"...");
                }else
                {
                    holder.movieName.setText(text);
                }
            }
            else
            {
                holder.movieName.setText("");
            }

            // Progress is shown only for activity "1", the VideoPlayer route, and only when both
            // times parse as integers above zero. For example, total "5400" and current "1800"
            // show a bar one third full. Every other item, including activity "false" and a time
            // that does not parse, hides the bar that the previous bind may have shown.
            if(!product.getActivity().equalsIgnoreCase("false") && holder.bar!=null)
            {
                if(product.getActivity().equalsIgnoreCase("1"))
                {
                    try{
                    // Integer.parseInt also throws NumberFormatException for a null string, so a
                    // missing time ends in the catch below and hides the bar.
                    int maxVal = Integer.parseInt(product.getTotalTime());
                    int progress = Integer.parseInt(product.getCurrentTime());
                    if(maxVal>0 && progress>0)
                    {
                        holder.bar.setVisibility(View.VISIBLE);
                        // The maximum is set before the progress because ProgressBar clamps
                        // progress to its current maximum; with an old maximum of 100, a progress
                        // of 1800 set first would be cut to 100.
                        holder.bar.setMax(maxVal);
                        holder.bar.setProgress(progress);

                    }
                    else
                    {
                        holder.bar.setVisibility(View.GONE);
                    }}
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                        holder.bar.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.bar.setVisibility(View.GONE);
                }
            }
            else if(holder.bar!=null)
            {
                holder.bar.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Tries the drive copy of the horizontal poster with Glide and shows the banner placeholder
     * meanwhile. Only if that load fails does the listener start a Picasso load of the regular
     * horizontal poster into the same view, and that pending Picasso request is the one
     * onBindViewHolder cancels before the next bind.
     */
    private void  driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder )
    {
        try {
            // Glide.with on an Activity ties the request to that activity's lifecycle, and into()
            // on the same view clears any earlier Glide request made for it.
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                // The Picasso fallback has its own placeholder and error image and
                                // is resized to 400 by 400 pixels before it is shown.
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException es) {
                                es.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not pass
                            // the failure on to the target itself and the Picasso load owns the
                            // view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the regular horizontal poster with Glide only; the banner image is both placeholder
     * and error image, so a failed load ends on the banner and no second source is tried.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder)
    {
        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .error(R.drawable.banner_hoirzontal_image)
                            .placeholder(R.drawable.banner_hoirzontal_image)
                    )
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Looks up the cell's views once and wires both tap targets; the activity and the list are
     * kept only as values captured by its listeners.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Poster view, which is also a tap target and the target of the Glide and Picasso loads
         * started by the adapter.
         */
        private final ImageView imageView;
        private final TextView movieName;
        /**
         * Its visibility is set on every bind of a non-null item, and its maximum and progress
         * only when it is shown.
         */
        private final ProgressBar bar;

        public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> productList)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            movieName = itemView.findViewById(R.id.movieName);
            // The progressBar id must be present in recent_list_layout, since the next line uses
            // the bar directly.
            bar  = itemView.findViewById(R.id.progressBar);
            // Only the indeterminate drawable is tinted red; the progress drawable that setMax and
            // setProgress drive is left as it is.
            bar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            // The wrapping layout and the image each get their own listener with the same routing,
            // so a tap on either opens the same player.
            LinearLayout imageClick = itemView.findViewById(R.id.imageClick);

            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder's item was removed or the adapter changed and
                    // layout has not run yet; get(-1) would throw, so the tap is ignored.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    // The item is fetched at tap time instead of being kept from the last bind, so
                    // the intent reflects the list's current entry at that position.
                    final JustAddedMessages product =  productList.get(getAdapterPosition());
                    if(product!=null)
                    {
                        // Exceptions while building or starting an intent are printed and dropped,
                        // so a bad entry leaves the user on this screen.
                        try
                        {
                            // Without a key or an activity value, no screen is opened and the tap
                            // does nothing.
                            if(product.getKey()!=null && product.getActivity()!=null)
                            {
                                // The switch compares exact strings, unlike the case-insensitive
                                // checks in binding: "1" opens VideoPlayer, "2" opens Youtube, and
                                // every other value, such as "false" or "3", opens DrivePlayer.
                                switch (product.getActivity())
                                {
                                    case "1":
                                        // The VideoPlayer intent carries one stream URL,
                                        // directLinkSecond and an extra "catergoryFlag" of 0. It
                                        // does not carry the second URL, the download URLs or
                                        // directLinkFirst that the other two screens get.
                                        Intent videoPlayerIntent = new Intent(ctx, VideoPlayer.class);
                                        videoPlayerIntent.putExtra("url", product.getVideoUrl());
                                        videoPlayerIntent.putExtra("movieName", product.getMovieName());
                                        videoPlayerIntent.putExtra("flag", 0);
                                        videoPlayerIntent.putExtra("key", product.getKey());
                                        videoPlayerIntent.putExtra("path", product.getPath());
                                        // "episode" and "latest" both carry getLatest(), so the
                                        // receiving screen can read either key.
                                        videoPlayerIntent.putExtra("episode", product.getLatest());
                                        videoPlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        videoPlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        videoPlayerIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        videoPlayerIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        videoPlayerIntent.putExtra("Catergory", product.getCatergory());
                                        videoPlayerIntent.putExtra("activity", product.getActivity());
                                        videoPlayerIntent.putExtra("rating", product.getRating());
                                        videoPlayerIntent.putExtra("Industry", product.getIndustry());
                                        videoPlayerIntent.putExtra("latestCatergory",product.getLatestCatergory());
                                        videoPlayerIntent.putExtra("latest", product.getLatest());
                                        videoPlayerIntent.putExtra("catergoryFlag", 0);
                                        videoPlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                                        videoPlayerIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        // currentTime is the same stored value that drives the
                                        // progress bar in onBindViewHolder.
                                        videoPlayerIntent.putExtra("currentTime", product.getCurrentTime());
                                        // FLAG_ACTIVITY_CLEAR_TOP means that if the player is
                                        // already in the task, the activities above it are
                                        // finished and that instance receives the intent, instead
                                        // of a new one being stacked.
                                        videoPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(videoPlayerIntent);
                                        break;
                                    case "2":
                                        // Youtube and DrivePlayer get the same set of extras: both
                                        // video URLs, both download URLs and both direct links,
                                        // along with the shared poster, category and position
                                        // fields.
                                        Intent youtubeIntent = new Intent(ctx, Youtube.class);
                                        youtubeIntent.putExtra("url", product.getVideoUrl());
                                        youtubeIntent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        youtubeIntent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        youtubeIntent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        youtubeIntent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        youtubeIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        youtubeIntent.putExtra("movieName", product.getMovieName());
                                        youtubeIntent.putExtra("flag", 0);
                                        youtubeIntent.putExtra("key", product.getKey());
                                        youtubeIntent.putExtra("path", product.getPath());
                                        youtubeIntent.putExtra("episode", product.getLatest());
                                        youtubeIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        youtubeIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        youtubeIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        youtubeIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        youtubeIntent.putExtra("Catergory", product.getCatergory());
                                        youtubeIntent.putExtra("activity", product.getActivity());
                                        youtubeIntent.putExtra("rating", product.getRating());
                                        youtubeIntent.putExtra("Industry", product.getIndustry());
                                        youtubeIntent.putExtra("latestCatergory", product.getLatestCatergory());
                                        youtubeIntent.putExtra("latest", product.getLatest());
                                        youtubeIntent.putExtra("htmlFile", product.getHtmlFile());
                                        youtubeIntent.putExtra("currentTime", product.getCurrentTime());
                                        youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(youtubeIntent);
                                        break;
                                    default:
                                        // Reached for any non-null activity string other than "1"
                                        // and "2".
                                        Intent drivePlayerIntent = new Intent(ctx, DrivePlayer.class);
                                        drivePlayerIntent.putExtra("url", product.getVideoUrl());
                                        drivePlayerIntent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        drivePlayerIntent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        drivePlayerIntent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        drivePlayerIntent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        drivePlayerIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        drivePlayerIntent.putExtra("movieName", product.getMovieName());
                                        drivePlayerIntent.putExtra("flag", 0);
                                        drivePlayerIntent.putExtra("key", product.getKey());
                                        drivePlayerIntent.putExtra("path", product.getPath());
                                        drivePlayerIntent.putExtra("episode", product.getLatest());
                                        drivePlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        drivePlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        drivePlayerIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        drivePlayerIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        drivePlayerIntent.putExtra("Catergory", product.getCatergory());
                                        drivePlayerIntent.putExtra("activity", product.getActivity());
                                        drivePlayerIntent.putExtra("rating", product.getRating());
                                        drivePlayerIntent.putExtra("Industry", product.getIndustry());
                                        drivePlayerIntent.putExtra("latestCatergory", product.getLatestCatergory());
                                        drivePlayerIntent.putExtra("latest", product.getLatest());
                                        drivePlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                                        drivePlayerIntent.putExtra("currentTime", product.getCurrentTime());
                                        drivePlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(drivePlayerIntent);
                                        break;
                                }

                            }
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException ex)
                        {ex.printStackTrace();}
                    }
                }

            });

            // Repeats the imageClick routing for taps that land on the poster itself. The two
            // listeners put the same keys and values into each intent and differ only in the order
            // they add them, so a change to one must be made to the other as well.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same stale-position guard as the first listener.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    final JustAddedMessages product =  productList.get(getAdapterPosition());
                    if(product!=null)
                    {
                        try
                        {
                            if(product.getKey()!=null && product.getActivity()!=null)
                            {
                                switch (product.getActivity())
                                {
                                    // "1" again goes to VideoPlayer, with the progress-bar time
                                    // passed in currentTime.
                                    case "1":
                                        Intent videoPlayerIntent = new Intent(ctx, VideoPlayer.class);
                                        videoPlayerIntent.putExtra("url", product.getVideoUrl());
                                        videoPlayerIntent.putExtra("movieName", product.getMovieName());
                                        videoPlayerIntent.putExtra("flag", 0);
                                        videoPlayerIntent.putExtra("catergoryFlag", 0);
                                        videoPlayerIntent.putExtra("key", product.getKey());
                                        videoPlayerIntent.putExtra("path", product.getPath());
                                        videoPlayerIntent.putExtra("episode", product.getLatest());
                                        videoPlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        videoPlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        videoPlayerIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        videoPlayerIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        videoPlayerIntent.putExtra("Catergory", product.getCatergory());
                                        videoPlayerIntent.putExtra("activity", product.getActivity());
                                        videoPlayerIntent.putExtra("rating", product.getRating());
                                        videoPlayerIntent.putExtra("Industry", product.getIndustry());
                                        videoPlayerIntent.putExtra("latestCatergory",product.getLatestCatergory());
                                        videoPlayerIntent.putExtra("latest", product.getLatest());
                                        videoPlayerIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        videoPlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                                        videoPlayerIntent.putExtra("currentTime", product.getCurrentTime());
                                        videoPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(videoPlayerIntent);
                                        break;
                                    case "2":
                                        Intent youtubeIntent = new Intent(ctx, Youtube.class);
                                        youtubeIntent.putExtra("url", product.getVideoUrl());
                                        youtubeIntent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        youtubeIntent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        youtubeIntent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        youtubeIntent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        youtubeIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        youtubeIntent.putExtra("movieName", product.getMovieName());
                                        youtubeIntent.putExtra("flag", 0);
                                        youtubeIntent.putExtra("key", product.getKey());
                                        youtubeIntent.putExtra("path", product.getPath());
                                        youtubeIntent.putExtra("episode", product.getLatest());
                                        youtubeIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        youtubeIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        youtubeIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        youtubeIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        youtubeIntent.putExtra("Catergory", product.getCatergory());
                                        youtubeIntent.putExtra("activity", product.getActivity());
                                        youtubeIntent.putExtra("rating", product.getRating());
                                        youtubeIntent.putExtra("Industry", product.getIndustry());
                                        youtubeIntent.putExtra("latestCatergory", product.getLatestCatergory());
                                        youtubeIntent.putExtra("latest", product.getLatest());
                                        youtubeIntent.putExtra("htmlFile", product.getHtmlFile());
                                        youtubeIntent.putExtra("currentTime", product.getCurrentTime());
                                        youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(youtubeIntent);
                                        break;
                                    default:
                                        Intent drivePlayerIntent = new Intent(ctx, DrivePlayer.class);
                                        drivePlayerIntent.putExtra("url", product.getVideoUrl());
                                        drivePlayerIntent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        drivePlayerIntent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        drivePlayerIntent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        drivePlayerIntent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        drivePlayerIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        drivePlayerIntent.putExtra("movieName", product.getMovieName());
                                        drivePlayerIntent.putExtra("flag", 0);
                                        drivePlayerIntent.putExtra("key", product.getKey());
                                        drivePlayerIntent.putExtra("path", product.getPath());
                                        drivePlayerIntent.putExtra("episode", product.getLatest());
                                        drivePlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        drivePlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        drivePlayerIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        drivePlayerIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        drivePlayerIntent.putExtra("Catergory", product.getCatergory());
                                        drivePlayerIntent.putExtra("activity", product.getActivity());
                                        drivePlayerIntent.putExtra("rating", product.getRating());
                                        drivePlayerIntent.putExtra("Industry", product.getIndustry());
                                        drivePlayerIntent.putExtra("latestCatergory", product.getLatestCatergory());
                                        drivePlayerIntent.putExtra("latest", product.getLatest());
                                        drivePlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                                        drivePlayerIntent.putExtra("currentTime", product.getCurrentTime());
                                        drivePlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(drivePlayerIntent);
                                        break;
                                }

                            }
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException ex)
                        {ex.printStackTrace();}
                    }
                }

            });

        }
    }
}
