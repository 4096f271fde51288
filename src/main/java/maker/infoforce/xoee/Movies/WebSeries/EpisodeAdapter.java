/*
 * Lists a series' episodes as numbered buttons, each with a round thumbnail, and highlights the
 * button whose 1-based row number equals the episode string given at construction. The activity,
 * item list and episode string are fixed for the adapter's life. During binding, the
 * "driveImageShowOrNot" preference chooses how the image is loaded. If it is missing or "true",
 * driveImageLoad fetches the drive horizontal URL with Glide and falls back to Picasso on the
 * plain horizontal URL. Any other value makes myDataLoad fetch the plain horizontal URL with Glide
 * alone.
 */
package maker.infoforce.xoee.Movies.WebSeries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

/**
 * Each row's number comes from its position, not from the item, so the list order is taken as the
 * episode order.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.RecyclerViewHolder> {

    /**
     * Indexed directly in onBindViewHolder. getItemCount reports zero for a null list, so binding
     * never runs in that case.
     */
    private final List<JustAddedMessages> productList;
    private final Activity ctx;
    /**
     * Compared, ignoring case, with the row number as a decimal string. "3" marks the third row
     * (position 2), while "03" matches no row.
     */
    private final String episodeNo;


    public EpisodeAdapter(Activity ctx, List<JustAddedMessages> productList, String episodeNo) {
        this.productList = productList;
        this.ctx = ctx;
        this.episodeNo=episodeNo;


    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Here we will inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.episodelist, parent, false);
        // The holder is also handed the list and the episode string, but it keeps only the
        // activity.
        return new RecyclerViewHolder(view,ctx,productList,episodeNo);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        //Getting the particular item from the list
        JustAddedMessages product = productList.get(position);


        // A null item leaves the recycled row showing whatever it last displayed.
        if (product!=null) {

            // Position 0 shows "1" and position 1 shows "2".
            holder.textView.setText(Integer.toString(position + 1));

            // Each bind of a non-null item sets one of the two backgrounds, so a recycled row does
            // not keep an old highlight.
            if (episodeNo.equalsIgnoreCase(Integer.toString(position + 1))) {
                holder.button.setBackgroundResource(R.drawable.episodebuttonbluelayout);
            } else {
                holder.button.setBackgroundResource(R.drawable.episodebuttonlayout);
            }

            // Without an activity no image request is made, and the thumbnail keeps its previous
            // content.
            if (ctx != null) {

                try {
                    // A fallback load still pending from this holder's previous episode would
                    // later overwrite the image bound here, so it is cancelled first.
                    Picasso.get().cancelRequest(holder.imageView);
                    // This is the same preferences file that ChatWithAdmin reads and writes.
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    String driveShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);

                    // A missing preference takes the drive path. Only a stored value other than
                    // "true" (case ignored) selects myDataLoad.
                    if (driveShowOrNot != null) {
                        if (driveShowOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(product, holder);
                        } else {
                            myDataLoad(product, holder);
                        }
                    } else {
                        driveImageLoad(product, holder);

                    }

                } catch (@NonNull IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Glide loads the drive horizontal URL. If that fails, the listener starts a Picasso load of
     * the plain horizontal URL into the same view, with the banner drawable used as both
     * placeholder and error image.
     */
    private void driveImageLoad(JustAddedMessages product,RecyclerViewHolder holder) {

        try {
            RequestOptions requestOptions = new RequestOptions();

            Glide.with(ctx)

                    .load(product.getDriveImageUrlHorizontal())
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {

                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);

                            } catch (@NonNull IllegalArgumentException | NullPointerException ex) {
                                ex.printStackTrace();
                            }
                            // Returning true tells Glide the failure has been handled, so Glide
                            // skips its own failure handling on the view and leaves it to the
                            // Picasso request.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the decoded drawable into the view
                            // itself.
                            return false;
                        }
                    })
                    .into(holder.imageView);

        } catch (@NonNull IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads only the plain horizontal URL. Both callbacks return false, so Glide handles success
     * and failure itself and no second source is tried.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {

            RequestOptions requestOptions = new RequestOptions();

            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })

                    .into(holder.imageView);
        } catch (@NonNull IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return productList == null ? 0 : productList.size();
    }



    /**
     * Looks up the number label, the background layout and the round thumbnail once for each
     * inflated row.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        Context ctx;
        RelativeLayout button;
        TextView textView;
        CircleImageView imageView;

        public RecyclerViewHolder(View view, Activity ctx, List<JustAddedMessages> productList, String episodeNo) {
            super(view);
            this.ctx = ctx;

            button = view.findViewById(R.id.buttonLayout);
            textView = view.findViewById(R.id.text);
            imageView = view.findViewById(R.id.poster);


        }
    }
}
