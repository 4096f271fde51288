/*
 * Binds a list of JustAddedMessages items to RecyclerView rows, each showing an app name and icon.
 * Every item is sized so three fit across the screen width less 25 dp each, at a fixed 90 dp
 * height.
 */
package maker.infoforce.xoee.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {

    private final Activity activity;
    private final List<JustAddedMessages> productList;
    public ShareAdapter(Activity activity,List<JustAddedMessages> productList) {
        this.productList = productList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public ShareAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sharelistlayout, parent, false);
        return new RecyclerViewHolder(view,activity,productList);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShareAdapter.RecyclerViewHolder holder, int position) {

        JustAddedMessages app = productList.get(position);
        holder.appName.setText(app.getAppName());
        holder.icon.setImageDrawable(app.getIcon());
        // The screen width is turned into dp, divided by three, reduced by 25 and turned back into
        // pixels, with truncation at each conversion. Example: 1080 px at density 2.625 gives 411
        // dp, then 137 - 25 = 112 dp, which is 294 px wide, and the height is 236 px.
        int spaceYouHaveOnTheScreen = (activity.getWindowManager().getDefaultDisplay().getWidth());
        spaceYouHaveOnTheScreen = pxToDp(spaceYouHaveOnTheScreen);
        int widthOfOneItem = (spaceYouHaveOnTheScreen / 3) - 25;
        int heightOfOneItem = 90;

        LinearLayout.LayoutParams parameters =
                new LinearLayout.LayoutParams(
                        dpToPx(widthOfOneItem), dpToPx(heightOfOneItem));
        holder.rootLayout.setLayoutParams(parameters);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return productList == null ? 0 : productList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;
        /**
         * The activity and list are accepted, but only the three views are looked up.
         */
        public RecyclerViewHolder(View itemView, final Activity activity, List<JustAddedMessages> productList) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            icon = itemView.findViewById(R.id.icon);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

    }

    /**
     * Uses the system display density rather than this activity's resources.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
