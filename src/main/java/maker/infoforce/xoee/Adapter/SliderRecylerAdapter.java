package maker.infoforce.xoee.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import maker.infoforce.xoee.Movies.Download.DownloadManagerOwn;
import maker.infoforce.xoee.Movies.Extra.NewInformationActivity;
import maker.infoforce.xoee.NavigiationDrawer.ChatWithAdmin;
import maker.infoforce.xoee.NavigiationDrawer.Invite;
import maker.infoforce.xoee.R;

/**
 * The side drawer's list: each row shows a name with its icon. A tap acts on the name, not the
 * position, because "New Info" is left out of the list when the server hides it, which moves the
 * rows after it up by one.
 */
public class SliderRecylerAdapter extends RecyclerView.Adapter<SliderRecylerAdapter.RecyclerViewHolder> {

    private final ArrayList<String> nameList;
    private final int[] iconList;
    private final Activity activity;

    /**
     * names and icons line up by position.
     */
    public SliderRecylerAdapter(ArrayList<String> nameList, int[] iconList, Activity activity) {
        this.nameList = nameList;
        this.iconList = iconList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.slider_list_layout, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        final String name = nameList.get(position);
        holder.name.setText(name);
        holder.icon.setImageResource(iconList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    /**
     * "Version ..." and any other name do nothing.
     */
    private void openItem(String name) {
        switch (name) {
            case "Movie Suggestion":
                activity.startActivity(new Intent(activity, ChatWithAdmin.class));
                break;
            case "Invite Friends":
                activity.startActivity(new Intent(activity, Invite.class));
                break;
            case "Privacy Policy":
                openAddress(activity.getString(R.string.privacy_policy_url));
                break;
            case "Join Telegram":
                openAddress(activity.getString(R.string.telegram_url));
                break;
            case "Download Manager":
                // The same extra as the toolbar's download button.
                Intent intent = new Intent(activity, DownloadManagerOwn.class);
                intent.putExtra("flag", true);
                activity.startActivity(intent);
                break;
            case "New Info":
                activity.startActivity(new Intent(activity, NewInformationActivity.class));
                break;
            case "Check For Update":
                // This app's store page: the market: scheme first, its web address when no app
                // handles that scheme, as in the rate dialog.
                try {
                    openStorePage("market://details?id=" + activity.getPackageName());
                } catch (ActivityNotFoundException e) {
                    openStorePage("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                }
                break;
            default:
                break;
        }
    }

    private void openStorePage(String address) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    /**
     * Opens a web page in whatever app the system picks; with none installed nothing opens.
     */
    private void openAddress(String address) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sliderIcon);
            name = itemView.findViewById(R.id.sliderName);
        }
    }
}
