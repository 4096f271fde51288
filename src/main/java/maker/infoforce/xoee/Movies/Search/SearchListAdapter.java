/*
 * Shows a list of JustAddedMessages as rows with a horizontal poster, a title, a category and a
 * rating, and opens a detail screen when a row is tapped. onCreateViewHolder inflates each row and
 * builds a RecyclerViewHolder that receives the same list, activity and backFlag, because the
 * holder's click listeners look up the tapped item themselves. onBindViewHolder reads the
 * "driveImageShowOrNot" shared preference on every bind to choose between driveImageLoad and
 * myDataLoad, then fills the text views. driveImageLoad falls back to Picasso with the other URL
 * when Glide fails. Each holder keeps the list reference it was created with, so click lookups and
 * binding agree only while the same list object is in use.
 */
package maker.infoforce.xoee.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount reports as zero rows; the same reference is handed to every
     * holder for click lookups.
     */
    public List<JustAddedMessages> productList;
    /**
     * Used as the Glide context, to read shared preferences and to start the detail activities.
     */
    private final Activity ctx;
    /**
     * Forwarded only to DetailActivity as "backFlag"; the web-series screen gets a fixed
     * recentBackFlag instead.
     */
    private final int backFlag;

    public SearchListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx=ctx;
        this.backFlag=backFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row's layout params resolve.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list,parent,false);
        return new RecyclerViewHolder(view,ctx,productList,backFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read outside the try blocks, so a bad position throws here rather than being swallowed.
        JustAddedMessages product=productList.get(position);
        // The cast holds because onCreateViewHolder returns only RecyclerViewHolder instances.
        RecyclerViewHolder recyclerViewHolder= (RecyclerViewHolder) holder;

        try {
            // A fallback load still pending from the row's previous item is cancelled, so it
            // cannot overwrite this item's image.
            Picasso.get().cancelRequest(recyclerViewHolder.imageView);
            // A missing preference counts as "use drive images". For example "TRUE" or "true"
            // loads the drive URL, "false" or any other string loads the plain URL, and an absent
            // key also loads the drive URL.
            String valueFromServerFile = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot", null);
            if (valueFromServerFile!=null){
                if (valueFromServerFile.equalsIgnoreCase("true")){
                    driveImageLoad(product,recyclerViewHolder);
                }else {
                    myDataLoad(product,recyclerViewHolder);
                }
            }else {
                driveImageLoad(product,recyclerViewHolder);
            }
        }catch (IllegalArgumentException | NullPointerException e){
            // A failed image setup is only logged, so the title, category and rating below are
            // still bound.
            e.printStackTrace();
        }

        // The "FALSE" marker means no title; the TextView is then not touched and keeps whatever
        // text it already had.
        if (!product.getMovieName().equalsIgnoreCase("FALSE")){
            // Short movies show the full name with no truncation; only the adult prefix is added.
            if ("short movie".equalsIgnoreCase(product.getIndustry())) {
                String movieNameForUi = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult")){
                    movieNameForUi="[+18] "+movieNameForUi;
                }
                recyclerViewHolder.movieName.setText(movieNameForUi);
            } else {
                String movieNameForUi = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult")){
                    movieNameForUi= "[+18] "+movieNameForUi;
                }
                // The length test counts the "[+18] " prefix. For example a 60-character name
                // becomes its first 45 characters plus "....", 49 in all, while a name of exactly
                // 50 characters is shown unchanged.
                if (movieNameForUi.length() > 50) {
                    StringBuilder strBuilder = new StringBuilder();
                    for (int i = 0; i < 45; i++) {
                        strBuilder.append(movieNameForUi.charAt(i));
                    }
                    movieNameForUi = strBuilder.append("....").toString();
                }
                recyclerViewHolder.movieName.setText(movieNameForUi);
            }
        }

        // "FALSE" hides the category view; every other value sets it visible again, which matters
        // for recycled rows.
        if (product.getCatergory().equalsIgnoreCase("FALSE")){
            recyclerViewHolder.catergory.setVisibility(View.GONE);

        }else {
            recyclerViewHolder.catergory.setVisibility(View.VISIBLE);
            // The misspelled "Fantacy" is checked first, so a web series with that category shows
            // "Fantasy", not "Web Series".
            if (product.getCatergory().equalsIgnoreCase("Fantacy")){
                recyclerViewHolder.catergory.setText("Fantasy");
            }else if (product.getLatestCatergory().equalsIgnoreCase("webSeries")){
                recyclerViewHolder.catergory.setText("Web Series");
            } else {
                // Any other category is shown as stored.
                recyclerViewHolder.catergory.setText(product.getCatergory());
            }

        }

        // With a null industry the rating view is not touched at all, so its visibility and text
        // stay as the previous item left them.
        if (product.getIndustry() != null) {
            try {
                // A null rating throws here and is caught below, which also leaves the view
                // unchanged.
                if (product.getRating().equalsIgnoreCase("FALSE")){
                    recyclerViewHolder.rating.setVisibility(View.GONE);

                }else {
                    recyclerViewHolder.rating.setVisibility(View.VISIBLE);

                    // Order matters: adult items and ratings stored as "Hindi" or "English" are
                    // shown before the web-series test. So a web series rated "Hindi" shows that
                    // text, while any other web series is hidden again just after being made
                    // visible.
                    if (product.getIndustry().equalsIgnoreCase("Adult")) {
                        recyclerViewHolder.rating.setText(product.getRating());
                    } else if (product.getRating().equalsIgnoreCase("Hindi") || product.getRating().equalsIgnoreCase("English")) {
                        recyclerViewHolder.rating.setText(product.getRating());
                    }else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        recyclerViewHolder.rating.setVisibility(View.GONE);
                    }
                    else {
                        recyclerViewHolder.rating.setText(product.getRating());
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the drive horizontal image with Glide first, and on failure loads the plain horizontal
     * URL with Picasso into the same view. Both use the banner placeholder.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                // The fallback is resized to 200 by 200 and uses the banner image
                                // as its error drawable. It is a Picasso request, so the
                                // cancelRequest at the start of binding is what stops it from
                                // landing on a reused row.
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200, 200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException ex){
                                ex.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not put
                            // its own error state on the target and the Picasso request fills the
                            // view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the view
                            // as usual.
                            return false;
                        }
                    }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal URL with Glide and has no fallback; on failure the view
     * keeps the placeholder.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(product.getImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Static holder that gets the list, activity and backFlag through its constructor, since it
     * cannot reach the adapter's fields.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        RoundRectCornerImageView imageView;
        TextView movieName,catergory,rating;
        LinearLayout layout,firstLayout,imageLayout;
        Context ctx;
        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, List<JustAddedMessages> productList, int backFlag) {
            super(itemView);

            this.ctx=ctx;
            imageView=itemView.findViewById(R.id.image);
            movieName=itemView.findViewById(R.id.movieName);
            catergory=itemView.findViewById(R.id.catergory);
            rating=itemView.findViewById(R.id.rating);
            layout=itemView.findViewById(R.id.imageClick);
            firstLayout=itemView.findViewById(R.id.firstLayout);
            imageLayout=itemView.findViewById(R.id.cardView);

            // The row layout and the image carry identical handlers, so a change to the routing or
            // the extras has to be made in both.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // getAdapterPosition can return -1 while the list is being changed;
                        // get(-1) then throws IndexOutOfBoundsException, which is caught and the
                        // tap is ignored.
                        JustAddedMessages movie= productList.get(getAdapterPosition());

                        if (movie!=null) {
                            // Items without a key open nothing.
                            if (movie.getKey() != null) {
                                // Web-series items, and items whose activity is "FALSE", go to
                                // WebDetailActivity; everything else goes to DetailActivity. A
                                // null industry or activity throws NullPointerException and the
                                // tap is dropped.
                                if (movie.getIndustry().equalsIgnoreCase("webSeries") || movie.getActivity().equalsIgnoreCase("FALSE")){
                                    Intent intent=new Intent(ctx, WebDetailActivity.class);
                                    // On this screen "url" carries the horizontal image, while
                                    // DetailActivity receives the video URL under the same key.
                                    intent.putExtra("url", movie.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",movie.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",movie.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",movie.getDriveImageUrlVertical());
                                    intent.putExtra("key", movie.getKey());
                                    // A latest value of "FALSE" opens episode "1"; any other value
                                    // is passed as the episode number. A null latest throws and is
                                    // caught.
                                    if (movie.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo","1");
                                    }else {
                                        intent.putExtra("episodeNo",movie.getLatest());
                                    }
                                    intent.putExtra("activity",movie.getActivity());
                                    intent.putExtra("videoUrl",movie.getVideoUrl());
                                    intent.putExtra("urlSecond",movie.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",movie.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",movie.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",movie.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",movie.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName", movie.getMovieName());
                                    intent.putExtra("season", movie.getPath());
                                    // Always 4 here, independent of the adapter's backFlag.
                                    intent.putExtra("recentBackFlag",4);
                                    // CLEAR_TOP makes an existing instance of the target activity
                                    // come back to the top, and any activities above it are
                                    // finished.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", movie.getVideoUrl());
                                    intent.putExtra("urlSecond", movie.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", movie.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", movie.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", movie.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", movie.getDirectLinkSecond());
                                    intent.putExtra("movieName", movie.getMovieName());
                                    intent.putExtra("imbd", movie.getImbd());
                                    intent.putExtra("imageHorizontalPoster", movie.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", movie.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", movie.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", movie.getDriveImageUrlVertical());
                                    // Short movies send their industry string as "Catergory" in
                                    // place of the category.
                                    if (movie.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory",movie.getIndustry());
                                    } else {
                                        intent.putExtra("Catergory", movie.getCatergory());
                                    }
                                    intent.putExtra("activity", movie.getActivity());
                                    intent.putExtra("shareUrl", movie.getHtmlFile());
                                    intent.putExtra("rating", movie.getRating());
                                    intent.putExtra("Industry", movie.getIndustry());
                                    intent.putExtra("latest", movie.getLatest());
                                    intent.putExtra("key", movie.getKey());
                                    intent.putExtra("path", movie.getPath());
                                    intent.putExtra("latestCatergory", movie.getLatestCatergory());
                                    // The only place the adapter's backFlag is used.
                                    intent.putExtra("backFlag",backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                }
                            }
                        }
                    }catch (NullPointerException | IndexOutOfBoundsException e){
                        // Lookup and routing failures are logged only, so a bad item never crashes
                        // the tap.
                        e.printStackTrace();
                    }
                }
            });

            // Same handler as the row layout, attached to the image so taps on the poster also
            // open the detail screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        JustAddedMessages movie= productList.get(getAdapterPosition());

                        if (movie!=null) {
                            if (movie.getKey() != null) {
                                // Same routing rule as the row handler: web series or activity
                                // "FALSE" go to WebDetailActivity.
                                if (movie.getIndustry().equalsIgnoreCase("webSeries") || movie.getActivity().equalsIgnoreCase("FALSE")){
                                    Intent intent=new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url", movie.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl",movie.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage",movie.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage",movie.getDriveImageUrlVertical());
                                    intent.putExtra("key", movie.getKey());
                                    // Same episode rule: "FALSE" becomes episode "1".
                                    if (movie.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo","1");
                                    }else {
                                        intent.putExtra("episodeNo",movie.getLatest());
                                    }
                                    intent.putExtra("activity",movie.getActivity());
                                    intent.putExtra("videoUrl",movie.getVideoUrl());
                                    intent.putExtra("urlSecond",movie.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst",movie.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond",movie.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",movie.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond",movie.getDirectLinkSecond());
                                    intent.putExtra("flag","1");
                                    intent.putExtra("fullName", movie.getMovieName());
                                    intent.putExtra("season", movie.getPath());
                                    intent.putExtra("recentBackFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", movie.getVideoUrl());
                                    intent.putExtra("urlSecond", movie.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", movie.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", movie.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", movie.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", movie.getDirectLinkSecond());
                                    intent.putExtra("movieName", movie.getMovieName());
                                    intent.putExtra("imbd", movie.getImbd());
                                    intent.putExtra("imageHorizontalPoster", movie.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", movie.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", movie.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", movie.getDriveImageUrlVertical());
                                    // Same category substitution for short movies as the row
                                    // handler.
                                    if (movie.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory",movie.getIndustry());
                                    } else {
                                        intent.putExtra("Catergory", movie.getCatergory());
                                    }
                                    intent.putExtra("activity", movie.getActivity());
                                    intent.putExtra("shareUrl", movie.getHtmlFile());
                                    intent.putExtra("rating", movie.getRating());
                                    intent.putExtra("Industry", movie.getIndustry());
                                    intent.putExtra("latest", movie.getLatest());
                                    intent.putExtra("key", movie.getKey());
                                    intent.putExtra("path", movie.getPath());
                                    intent.putExtra("latestCatergory", movie.getLatestCatergory());
                                    intent.putExtra("backFlag",backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }
                        }
                    }catch (NullPointerException | IndexOutOfBoundsException e){
                        // Same catch as the row handler: a stale position or a null field only
                        // logs.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
