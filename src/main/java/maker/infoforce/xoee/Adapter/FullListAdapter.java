/*
 * Binds a list of JustAddedMessages items into RecyclerView cells using one of two layouts, chosen
 * by flag: 0 gives a narrow vertical poster card and any other value gives a wider horizontal
 * card. onBindViewHolder fills in the name, category and rating text for each item and loads its
 * poster with Glide. A SharedPreferences value decides whether drive URLs or plain URLs are used,
 * and Picasso is the fallback when a drive image fails. RecyclerViewHolder finds the views for the
 * matching layout, sizes the poster area from the screen width, and attaches click listeners. At
 * tap time those listeners read the shared productList and open a detail screen or a MoreActivity
 * listing.
 */
package maker.infoforce.xoee.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import maker.infoforce.xoee.R;
import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.Movies.Extra.MoreActivity;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;

/**
 * Keeps no per-row view state; everything for a row lives in RecyclerViewHolder. The flag given at
 * construction fixes one layout for every row this adapter creates.
 */
public class FullListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object is passed to every holder, so binding and click handling both see its
     * current contents. It may be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Holders call getWindowManager on this Activity to measure the screen and start activities
     * from it. Starting from an Activity context needs no FLAG_ACTIVITY_NEW_TASK.
     */
    private final Activity ctx;
    /**
     * 0 selects vertical_list_layout and the vertical binding path. Any other value selects
     * full_list_layout and the horizontal path.
     */
    private final int flag;
    /**
     * Only read by vertical holders, where true adds a 5 dp right margin to the poster area.
     */
    private boolean pixelFlag=false;
    /**
     * Only read in the vertical branch of onBindViewHolder, where true turns the last row into the
     * "one more" tile.
     */
    private boolean tenOrMoreFlag=false;
    /**
     * Key the "one more" tile uses to pick a MoreActivity listing. The two shorter constructors
     * leave it null, which makes that tile ignore taps.
     */
    private String catergoryText;

    /**
     * Leaves pixelFlag and tenOrMoreFlag false and catergoryText null, so vertical rows get no
     * extra margin and no "one more" tile.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
    }

    /**
     * Leaves catergoryText null, so a "one more" tile shown with tenOrMoreFlag does nothing when
     * tapped.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag,boolean tenOrMoreFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag=pixelFlag;
        this.tenOrMoreFlag=tenOrMoreFlag;
    }
    /**
     * The only constructor that sets every field. Use it when the last vertical row should open a
     * MoreActivity listing.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag,boolean tenOrMoreFlag,String catergoryText) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag=pixelFlag;
        this.tenOrMoreFlag=tenOrMoreFlag;
        this.catergoryText=catergoryText;
    }


    /**
     * Both branches build the same holder type. Passing flag on keeps the holder's findViewById
     * lookups matched to the layout inflated here. viewType is ignored, so all rows of one adapter
     * share one layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(flag==0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_list_layout, parent,false);
            return new RecyclerViewHolder(view,ctx,productList,flag,pixelFlag,catergoryText);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_list_layout, parent,false);
            return new RecyclerViewHolder(view,ctx,productList,flag,pixelFlag,catergoryText);
        }

    }

    /**
     * Splits on flag exactly as onCreateViewHolder does, so each branch only touches fields its
     * holder filled in. star, bottomLayout and the two banner layouts exist only when flag is not
     * 0, and OneMoreLayout exists only when flag is 0.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A null entry skips all binding, so the recycled holder keeps showing whatever it last
        // displayed.
        JustAddedMessages product = productList.get(position);

        if (product != null) {
            if(flag==0) {
                RecyclerViewHolder vh = ((RecyclerViewHolder) holder);

                // Errors while reading the preference or starting a load are only logged. The
                // name, category and rating binding below still runs.
                try {
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    // A missing value, or "true" in any case, loads the drive URL first with a
                    // Picasso fallback. Any other value loads the plain vertical URL with Glide
                    // only.
                    String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                    if (driveImageShowOrNot != null) {
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(product, vh);
                        } else {
                            myDataLoad(product, vh);
                        }
                    } else {
                        driveImageLoad(product, vh);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

                // With tenOrMoreFlag, the final position becomes the "one more" tile. With 11
                // items, position 10 hides innerLayout and shows OneMoreLayout, while positions 0
                // to 9 do the reverse. Both views are set in each case because holders move
                // between positions.
                if (tenOrMoreFlag) {
                    if (position == productList.size()-1) {
                        vh.innerLayout.setVisibility(View.GONE);
                        vh.OneMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.OneMoreLayout.setVisibility(View.GONE);
                        vh.innerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    vh.OneMoreLayout.setVisibility(View.GONE);
                }

                // "FALSE" in any case is skipped, as in the horizontal branch. When a name is
                // skipped, the text view keeps whatever the recycled holder showed before.
                if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
                    String mName = product.getMovieName();
                    // The prefix counts toward the 10-character limit below. "[+18] Dune" is
                    // exactly 10 characters and stays whole, while "[+18] Dunes" becomes "[+18]
                    // Dune...".
                    if(product.getCatergory().equalsIgnoreCase("Adult")){
                        mName="[+18] "+mName;
                    }
                    // Names longer than 10 characters keep their first 10 characters and gain
                    // "...". For example, "The Dark Knight" (15 characters) shows as "The Dark
                    // K...". A name of exactly 10 characters is left unchanged.
                    if(mName.length()>10){
                        StringBuilder stringBuilder=new StringBuilder();
                        for(int i=0;i<10;i++){
                            stringBuilder.append(mName.charAt(i));
                        }
                        mName = stringBuilder.append("...").toString();
                    }
                    vh.movieName.setText(mName);
                }
                // The match ignores case, so "fantacy" also displays as "Fantasy". Every category
                // other than this and webSeries is shown as stored.
                if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                    vh.catergory.setText("Fantasy");
                } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {

                    // For a web series, the category slot shows a season taken from the path
                    // instead of the word webSeries. A null path, or "false" in any case, leaves
                    // the slot's previous text in place.
                    String path = product.getPath();
                    try {
                        if (path != null) {
                            if (!path.equalsIgnoreCase("false")) {
                                // A path starting with s or S is read as a season, and the rest of
                                // it is shown. So "S2" shows "Season- 2", and "S12" shows
                                // "Season- 12".
                                char c = path.charAt(0);
                                // A bare "S" yields an empty remainder, so the text becomes
                                // "Season- " with nothing after it. The " " default only remains
                                // if substring throws.
                                if (c == 's' || c == 'S') {
                                    String x = " ";
                                    try {
                                        x = path.substring(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    vh.catergory.setText("Season- " + x);
                                } else {
                                    // Paths that do not start with s are shown exactly as stored,
                                    // for example "Part 2".
                                    vh.catergory.setText(product.getPath());

                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Shown as stored, so "Adult" or "Action" appear with their original casing.
                    vh.catergory.setText(product.getCatergory());
                }

                // A rating of "FALSE" in any case hides the text view. Otherwise the view is made
                // visible again, since a recycled holder may have had it hidden.
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    vh.rating.setVisibility(View.GONE);
                } else {
                    vh.rating.setVisibility(View.VISIBLE);
                    vh.rating.setText(product.getRating());
                }
            }else {
                // Horizontal card binding. The cast is valid because onCreateViewHolder built this
                // holder from full_list_layout with the same flag.
                RecyclerViewHolder vh= ((RecyclerViewHolder) holder);
                // Every bind sets these four visibilities. A recycled holder therefore always
                // starts with the card content shown and both banner containers hidden.
                vh.innerLayout.setVisibility(View.VISIBLE);
                vh.bottomLayout.setVisibility(View.VISIBLE);
                vh.facebook_banner_layout.setVisibility(View.GONE);
                vh.facebooklayout.setVisibility(View.GONE);

                // Same skip-on-"FALSE" rule as the vertical branch, so a skipped name leaves the
                // earlier text.
                if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
                    String movieName=product.getMovieName();
                    if(product.getCatergory().equalsIgnoreCase("Adult")){
                        movieName="[+18] "+movieName;
                    }
                    // Names longer than 45 characters are cut to their first 40 plus "....". A
                    // 46-character name becomes 44 characters, while names of 41 to 45 characters
                    // stay whole. The "[+18] " prefix counts toward the length.
                    if(movieName.length()>45){
                        StringBuilder stringBuilder=new StringBuilder();
                        for(int i=0;i<40;i++){
                            stringBuilder.append(movieName.charAt(i));
                        }
                        movieName=stringBuilder.append("....").toString();
                    }
                    vh.movieName.setText(movieName);
                }

                // Same preference rule as the vertical branch, but using the horizontal URLs and
                // the banner_hoirzontal_image placeholder.
                try {
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                    if (driveImageShowOrNot != null) {
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            horizontalDriveImageLoad(product, vh);
                        } else {
                            horizontalMyDataLoad(product, vh);
                        }
                    } else {
                        horizontalDriveImageLoad(product, vh);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

                // Unlike the vertical card, a web series is labelled "Web Series" here and its
                // path is not used.
                if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                    vh.catergory.setText("Fantasy");
                } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                    vh.catergory.setText("Web Series");
                } else {
                    vh.catergory.setText(product.getCatergory());
                }
                // The star icon is hidden and shown together with the rating text, so the icon
                // never appears without a number.
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    vh.rating.setVisibility(View.GONE);
                    vh.star.setVisibility(View.GONE);
                } else {
                    vh.rating.setVisibility(View.VISIBLE);
                    vh.star.setVisibility(View.VISIBLE);
                    vh.rating.setText(product.getRating());
                }
            }



        }

    }

    /**
     * Loads the vertical drive URL with Glide, showing bannerimage while it loads. If Glide fails,
     * the listener passes the plain vertical URL to Picasso. Picasso resizes it to 200 by 200 px
     * and uses bannerimage as both placeholder and error image.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells Glide the failure is handled. Glide then does not
                        // set its own failure drawable, which leaves the ImageView to the Picasso
                        // request.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Picasso.get() returns the library's shared instance. Catching here
                            // keeps a bad fallback URL from breaking the bind.
                            try{
                                Picasso.get().load(product.getImageUrlVertical()).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException ee){
                                ee.printStackTrace();
                            }

                            return true;
                        }
                        // Returning false lets Glide put the loaded drawable into holder.imageView
                        // as usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Loads the plain vertical URL with Glide alone. bannerimage is both the placeholder and the
     * image shown on failure, and there is no second source.
     */
    private void myDataLoad(final JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getImageUrlVertical())
                    .apply(new RequestOptions().error(R.drawable.bannerimage).placeholder(R.drawable.bannerimage))
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Horizontal counterpart of driveImageLoad. It tries the drive horizontal URL first, then
     * falls back to the plain horizontal URL through Picasso at 200 by 200 px. Both steps use the
     * banner_hoirzontal_image placeholder.
     */
    private void horizontalDriveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        // As in driveImageLoad, returning true keeps Glide from applying its own
                        // failure handling on top of the Picasso fallback.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try{
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200, 200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException ee){
                                ee.printStackTrace();
                            }
                            return true;
                        }
                        // Returning false leaves Glide to display the drive image normally.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Glide only, with a placeholder set but no error drawable and no fallback source.
     */
    private void horizontalMyDataLoad(final JustAddedMessages product, final RecyclerViewHolder holder){

        try{
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * A null list counts as empty, so RecyclerView never calls onBindViewHolder and the null list
     * is never indexed.
     */
    @Override
    public int getItemCount() {
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Ids are the positions themselves, so an item's id changes whenever items before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each holder is built for one layout, chosen by flag. The fields it fills and the listeners
     * it attaches differ per layout, and fields it does not fill stay null. Listeners find the
     * tapped item through getAdapterPosition in the shared productList rather than keeping a bound
     * item.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in both layouts. catergory comes from R.id.movieCatergory in the vertical layout
         * and from R.id.catergory in the horizontal one.
         */
        private final TextView movieName, catergory, rating;
        private final RoundRectCornerImageView imageView;
        private final LinearLayout innerLayout;
        /**
         * Found only when flag is not 0; null in vertical holders.
         */
        private ImageView star;
        /**
         * Found only when flag is 0; null in horizontal holders.
         */
        private RelativeLayout OneMoreLayout;
        /**
         * facebooklayout, facebook_banner_layout and bottomLayout are found only when flag is not
         * 0.
         */
        private RelativeLayout facebooklayout;
        private RelativeLayout facebook_banner_layout;
        private RelativeLayout bottomLayout;

        /**
         * ctx, productList, flag, pixelFlag and catergoryText are the adapter's own values. The
         * listeners below capture them and read them each time a tap happens.
         */
        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag,String catergoryText) {
            super(itemView);

            // Vertical card setup, including the poster sizing and the "one more" tile.
            if (flag == 0) {
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.movieCatergory);
                rating = itemView.findViewById(R.id.rating);
                // clickLayout wraps the poster. It receives the computed size below and its own
                // click listener alongside imageView's.
                RelativeLayout clickLayout = itemView.findViewById(R.id.imageClick);
                innerLayout=itemView.findViewById(R.id.rootLayout);
                OneMoreLayout=itemView.findViewById(R.id.oneMoreLayout);

                if(pixelFlag) {
                    // Width is a third of the screen in dp, minus 20 dp, then converted back to
                    // px. A 1080 px screen at density 3.0 gives 360 dp, then 120 - 20 = 100 dp, so
                    // the box is 300 by 600 px. The two branches differ only in the 5 dp right
                    // margin.
                    int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(width), dpToPx(200));
                    layoutParams.setMargins(dpToPx(10), dpToPx(15), dpToPx(5), 0);
                    clickLayout.setLayoutParams(layoutParams);
                }else {
                    // Same width as above but with no right margin. Both branches use a 10 dp left
                    // margin and a 15 dp top margin.
                    int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/3-20;

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(width), dpToPx(200));
                    layoutParams.setMargins(dpToPx(10), dpToPx(15), 0, 0);
                    clickLayout.setLayoutParams(layoutParams);
                }

                // The "one more" tile opens a MoreActivity listing whose "name" extra is derived
                // from catergoryText. There is one mapping for web series and another for movies,
                // and the industry of the item at the tile's own position decides which applies.
                OneMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adapters built without catergoryText leave it null. Returning here
                        // avoids a switch on a null String, which would throw.
                        if(catergoryText==null){
                            return;
                        }

                        try {
                            // Both position 0 and NO_POSITION (-1) fail this test, so a tile in
                            // the first row does nothing when tapped.
                            if(getAdapterPosition()>0) {
                                // A "webSeries" industry in any case selects the web series keys;
                                // any other value selects the movie keys.
                                boolean isWebSeries = productList.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries");
                                if (isWebSeries) {
                                    // String switch cases are case-sensitive, unlike the
                                    // equalsIgnoreCase checks elsewhere. A catergoryText that
                                    // matches no case starts no activity.
                                    switch (catergoryText) {
                                        case "WebSeriesLatest": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "WebSeriesLatest");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "webSeriespopular": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriespopular");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        // Adult maps to webSeriesHot here, while the movie mapping
                                        // sends it to adult.
                                        case "Adult": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesHot");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Thriller": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesThriller");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Action": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesAction");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Mystery": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesMystery");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Crime": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesCrime");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Drama": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesDrama");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Romance": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesRomance");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Horror": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "webSeriesHorror");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                    }
                                } else {
                                    // Movie listings. Several keys are renamed on the way, for
                                    // example Animated becomes animation and justAddedNewList
                                    // becomes NewPrintList.
                                    switch (catergoryText) {
                                        case "Latest": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "latestList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "popular": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "popularList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "latestHDPrint": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "latestHDPrintList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "allHDPrint": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "allHDPrintList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        // Bollywood opens the same listing as Latest.
                                        case "Bollywood": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "latestList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Action": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "action");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Comedy": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "comedy");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Drama": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "drama");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Horror": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "horror");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Motivational": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "motivational");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Romance": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "romance");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Thriller": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "thriller");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Animated": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "animation");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Fantasy": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "fantasy");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Hollywood": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "hollywood");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Adult": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "adult");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "HollywoodEnglish": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "hollywoodEnglish");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "Punjabi": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "punjabi");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "South": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "south");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "justAddedNewList": {
                                            Intent intent = new Intent(ctx, MoreActivity.class);
                                            intent.putExtra("name", "NewPrintList");
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                    }
                                }
                            }
                        }catch (IndexOutOfBoundsException | NullPointerException e){
                            // Any of these failures is only logged, and the tap then does nothing.
                            e.printStackTrace();
                        }catch (IllegalStateException e){
                            e.printStackTrace();
                        }

                    }
                });

                // Tapping the poster frame opens the item's detail screen. imageView gets an
                // identical listener below, so taps on either view behave the same.
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // getAdapterPosition() is read at click time, so the item comes from the
                        // current list contents, not from the one bound when the listener was
                        // attached. While the list is being updated it is NO_POSITION, and the tap
                        // is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        JustAddedMessages product = productList.get(getAdapterPosition());

                        // A null entry in the list makes the tap do nothing.
                        if (product != null) {
                            try {
                                // Items without a key are ignored. The key is passed on to both
                                // detail screens.
                                if (product.getKey() != null) {

                                    // Industry "webSeries" in any case opens WebDetailActivity;
                                    // every other item, including short movies, opens
                                    // DetailActivity. Extra names differ between the two screens:
                                    // "url" carries the horizontal image here but the video URL
                                    // for DetailActivity.
                                    if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key",product.getKey());

                                        // A latest value of "FALSE" in any case sends episode "1".
                                        // Otherwise the latest value is passed unchanged as the
                                        // episode number.
                                        if(product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }else {
                                            intent.putExtra("episodeNo",product.getLatest());
                                        }

                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());

                                        // The fixed "flag" of "1", recentBackFlag 2 and, for
                                        // movies, backFlag 4 are passed as constants for the
                                        // receiving screens to read.
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());

                                        intent.putExtra("recentBackFlag",2);

                                        // setFlags replaces any flags already on the intent,
                                        // leaving only FLAG_ACTIVITY_CLEAR_TOP. If the target
                                        // activity is already in the task, the activities above it
                                        // are finished.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {

                                        // Movie detail screen, which gets both the plain and drive
                                        // poster URLs in each orientation.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent.putExtra("movieName", product.getMovieName());
                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        // For short movies, the industry is sent in the
                                        // "Catergory" extra in place of the category.
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });


                // Same behaviour as the clickLayout listener, for taps the image itself receives.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Ignored while the adapter has no position for this holder, for example
                        // during a list update.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null) {
                            try {
                                if (product.getKey() != null) {

                                    // Same web series test as the frame listener.
                                    if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key",product.getKey());

                                        // Same episode rule: "FALSE" sends "1", anything else is
                                        // passed through.
                                        if(product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }else {
                                            intent.putExtra("episodeNo",product.getLatest());
                                        }

                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());

                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());

                                        intent.putExtra("recentBackFlag",2);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        // Movie route, with the same extras as the frame listener.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());

                                        intent.putExtra("movieName", product.getMovieName());

                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());

                                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());

                                        // Short movies send their industry as "Catergory".
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }

                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());

                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory", product.getLatestCatergory());

                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Horizontal card setup. There is no "one more" tile and no pixelFlag margin, but
                // star, bottomLayout and the banner containers are found here.
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.catergory);
                rating = itemView.findViewById(R.id.rating);
                star = itemView.findViewById(R.id.star);
                RelativeLayout clickLayout = itemView.findViewById(R.id.imageClick);
                innerLayout=itemView.findViewById(R.id.innerLayout);
                bottomLayout=itemView.findViewById(R.id.bottomLayout);
                facebooklayout=itemView.findViewById(R.id.banner_container_layout);
                facebook_banner_layout=itemView.findViewById(R.id.banner_container);

                    // Half the screen width in dp, minus 20 dp. On a 1080 px, density 3.0 screen
                    // this gives 180 - 20 = 160 dp, so the box is 480 by 540 px. No margins are
                    // set.
                    int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/2-20;
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(dpToPx(width),dpToPx(180));
                clickLayout.setLayoutParams(layoutParams);

                // In this layout the whole innerLayout is tappable. The intents match the vertical
                // listeners field for field; extras only differ in insertion order, which does not
                // matter.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so the item comes from the list's
                        // current contents.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null) {
                            try {
                                if (product.getKey() != null) {
                                    // Web series route, with the same extras as the vertical
                                    // listeners.
                                    if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key",product.getKey());

                                        // A latest value of "FALSE" becomes episode "1".
                                        if(product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }else {
                                            intent.putExtra("episodeNo",product.getLatest());
                                        }

                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());

                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());

                                        // The same constant back markers as the vertical layout.
                                        intent.putExtra("recentBackFlag",2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        // Movie route, with the same extras as the vertical
                                        // layout.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent.putExtra("movieName", product.getMovieName());
                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        // Short movies send their industry as "Catergory".
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("latestCatergory", product.getLatestCatergory());

                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Same intents as the innerLayout listener, for taps the image receives itself.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignored while the adapter has no position for this holder.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null) {
                            try {
                                if (product.getKey() != null) {
                                    // A "webSeries" industry in any case opens WebDetailActivity.
                                    if(product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key",product.getKey());

                                        // A latest value of "FALSE" becomes episode "1"; anything
                                        // else is passed through.
                                        if(product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }else {
                                            intent.putExtra("episodeNo",product.getLatest());
                                        }

                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());

                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());

                                        intent.putExtra("recentBackFlag",2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        // Every other industry opens DetailActivity with the full
                                        // set of movie extras.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent.putExtra("movieName", product.getMovieName());
                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        // Short movies send their industry as "Catergory".
                                        if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", product.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", product.getCatergory());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        }

        /**
         * Multiplies by the system display density and truncates toward zero. At density 2.75, 15
         * dp becomes 41 px because the .25 is dropped. The density comes from
         * Resources.getSystem(), not from the Activity's resources.
         */
        private int dpToPx(int dp)
        {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

        /**
         * Divides by the same density and truncates, so a round trip can come back short. For
         * example, 1000 px at 2.75 gives 363 dp, which maps back to 998 px.
         */
        private int pxToDp(int px)
        {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }

    }

}
