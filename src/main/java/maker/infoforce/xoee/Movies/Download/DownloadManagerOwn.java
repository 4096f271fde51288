/*
 * Builds its rows from two sources merged in loadDownloads: the items in DownloadSongService's
 * static downloadList, then each plain file in the DownloadManager folder on external storage
 * whose path no listed item already has. From onStart to onStop the activity is the service's
 * static listener, so each onDownloadChanged call rebuilds the whole list and redraws it.
 * deleteDialog marks the item cancelled, deletes its file, drops it from the service's list and
 * rebuilds. The NetworkError helper checks the connection on start, hides its dialog on pause and
 * is released on stop.
 */
package maker.infoforce.xoee.Movies.Download;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import maker.infoforce.xoee.Lib.DownloadSongService;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.databinding.ItemAppBinding;
import maker.infoforce.xoee.databinding.OverrideFileLayoutBinding;

/**
 * Lists the downloads: first those of DownloadSongService in this process (running, done or
 * failed), then the other files already in the DownloadManager folder, as done. The list follows
 * the service's progress while the screen is visible. The dots of a row ask, in
 * override_file_layout, before deleting its file; a running download is stopped first.
 */
public class DownloadManagerOwn extends AppCompatActivity implements DownloadSongService.OnDownloadChangeListener {

    /**
     * Shared by loadDownloads and the adapter and refilled in place, so the adapter always reads
     * the current contents and needs only notifyDataSetChanged.
     */
    private final List<DownloadSongService.DownloadItem> downloads = new ArrayList<>();
    private DownloadAdapter adapter;
    private TextView emptyText;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        emptyText = findViewById(R.id.emptyText);
        RecyclerView recyclerView = findViewById(R.id.downloadRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        // The service reports changes through this static field, so whichever screen set it last
        // gets the updates; the load right after shows the state at that moment.
        DownloadSongService.listener = this;
        loadDownloads();
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        // Cleared only while it still points here, so a newer screen that has taken the listener
        // in the meantime keeps it.
        if (DownloadSongService.listener == this)
            DownloadSongService.listener = null;
        super.onStop();
    }

    @Override
    public void onDownloadChanged() {
        // Every change rebuilds the whole list from the service and the folder, not just the
        // changed row.
        loadDownloads();
    }

    private void loadDownloads() {
        downloads.clear();
        // Service items come first, in the service's order; the folder scan below appends after
        // them.
        downloads.addAll(DownloadSongService.downloadList);
        // listFiles returns null when the folder is missing or unreadable; then only the service's
        // items are shown.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DownloadManager/").listFiles();
        if (files != null) {
            for (File file : files) {
                boolean listed = false;
                for (DownloadSongService.DownloadItem item : downloads) {
                    // Compared by full path string, and the loop does not stop at the first match;
                    // a file whose path equals a service item's path is not added a second time.
                    if (item.path.equals(file.getPath()))
                        listed = true;
                }
                // Subfolders are skipped; a file without a service item is shown as a finished
                // download of its full length.
                if (file.isFile() && !listed) {
                    DownloadSongService.DownloadItem item = new DownloadSongService.DownloadItem(file.getName(), file.getPath());
                    item.size = file.length();
                    // done equals size and percent is 100, so the row reads as completed, e.g. a
                    // 1572864-byte file shows "1.5 MB" at 100%.
                    item.done = item.size;
                    item.percent = 100;
                    item.complete = true;
                    downloads.add(item);
                }
            }
        }
        // With nothing in the list, the empty text is shown in place of the rows.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void deleteDialog(final DownloadSongService.DownloadItem item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OverrideFileLayoutBinding binding = OverrideFileLayoutBinding.inflate(getLayoutInflater());
        // The layout's own texts speak of replacing a file; here it asks about this one.
        binding.deleteText.setText(item.name);
        binding.deletxt.setText(R.string.download_delete_question);
        dialog.setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A running download stops at its next read and removes its part file itself.
                item.cancel = true;
                new File(item.path).delete();
                // Also removed from the service's list, or the next loadDownloads would copy it
                // back from there.
                DownloadSongService.downloadList.remove(item);
                dialog.dismiss();
                // Rebuilds from the service list and the folder, so the deleted row disappears and
                // the empty text shows if it was the last one.
                loadDownloads();
            }
        });
        dialog.show();
    }

    /** "1.5 MB" for 1572864 bytes. */
    private static String sizeText(long bytes) {
        // Divides by 1024 × 1024 and keeps one decimal; Locale.US keeps a dot as the decimal
        // separator on every device.
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    private class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemAppBinding binding;

            Holder(ItemAppBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemAppBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DownloadSongService.DownloadItem item = downloads.get(position);
            ItemAppBinding binding = holder.binding;
            binding.movieName.setText(item.name);
            // A running download shows "done / size"; the size is unknown (-1) until the server
            // sends it.
            if (item.running && item.size > 0)
                binding.movieSize.setText(sizeText(item.done) + " / " + sizeText(item.size));
            else
                binding.movieSize.setText(sizeText(item.size > 0 ? item.size : item.done));
            binding.moviePerCent.setText(item.percent + "%");
            binding.progressHorizontal.setMax(100);
            binding.progressHorizontal.setProgress(item.percent);
            // running is checked before complete; an item that is neither counts as failed.
            binding.messageBox.setText(item.running ? "Downloading" : item.complete ? "Completed" : "Failed");
            binding.dotImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item captured at bind time is the one the dialog deletes, whatever
                    // position it holds by the time of the tap.
                    deleteDialog(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }
    }
}
