package maker.infoforce.xoee.Lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads one url per start into external storage, folder + fileName, on its own thread. Every
 * download of this process is kept in downloadList, which DownloadManagerOwn shows; the listener
 * hears of each change on the main thread. A finished file is announced with the broadcast
 * ACTION_DOWNLOAD_COMPLETE carrying its path in EXTRA_FILE_PATH.
 */
public class DownloadSongService extends Service {

    public static final String ACTION_DOWNLOAD_COMPLETE = "maker.infoforce.xoee.DOWNLOAD_COMPLETE";
    public static final String EXTRA_FILE_PATH = "filePath";

    /** Newest first. */
    public static final List<DownloadItem> downloadList = new CopyOnWriteArrayList<>();

    /** Set by the screen that shows the downloads while it is visible, null otherwise. */
    public static OnDownloadChangeListener listener;

    public interface OnDownloadChangeListener {
        void onDownloadChanged();
    }

    /** One download: a file name, its path, its size and progress, and its state. */
    public static class DownloadItem {
        public final String name;
        public final String path;
        // -1 while the server has not sent a length.
        public volatile long size = -1;
        public volatile long done;
        public volatile int percent;
        public volatile boolean running;
        public volatile boolean complete;
        // Set when the user deletes a running download; the thread then stops and removes the file.
        public volatile boolean cancel;

        public DownloadItem(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int runningCount = 0;

    public static Intent getDownloadService(Context ctx, String url, String folder, String fileName) {
        Intent intent = new Intent(ctx, DownloadSongService.class);
        intent.putExtra("url", url);
        intent.putExtra("folder", folder);
        intent.putExtra("fileName", fileName);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra("url") == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        String folder = intent.getStringExtra("folder");
        String fileName = intent.getStringExtra("fileName");
        final File file = new File(Environment.getExternalStorageDirectory(), folder + fileName);

        // The same file is not written by two threads at once; a finished or failed record of it
        // is replaced.
        for (DownloadItem old : downloadList) {
            if (old.path.equals(file.getPath())) {
                if (old.running) {
                    stopIfIdle();
                    return START_NOT_STICKY;
                }
                downloadList.remove(old);
            }
        }
        final DownloadItem item = new DownloadItem(fileName, file.getPath());
        item.running = true;
        downloadList.add(0, item);
        runningCount++;
        notifyChange();

        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, file, item);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runningCount--;
                        if (item.complete) {
                            Intent done = new Intent(ACTION_DOWNLOAD_COMPLETE);
                            done.setPackage(getPackageName());
                            done.putExtra(EXTRA_FILE_PATH, item.path);
                            sendBroadcast(done);
                        }
                        notifyChange();
                        stopIfIdle();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Runs on the download thread. Reads the url into the file, updating the record; on an error or
     * a cancel the partial file is deleted and the record ends neither running nor complete.
     */
    private void download(String url, File file, DownloadItem item) {
        HttpURLConnection connection = null;
        try {
            File folder = file.getParentFile();
            if (folder != null && !folder.exists())
                folder.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            // Read from the header itself: getContentLengthLong needs API 24, and getContentLength
            // gives -1 above 2 GB.
            String length = connection.getHeaderField("Content-Length");
            if (length != null)
                item.size = Long.parseLong(length);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (item.cancel)
                        throw new IOException("cancelled");
                    out.write(buffer, 0, read);
                    item.done += read;
                    if (item.size > 0) {
                        int percent = (int) (item.done * 100 / item.size);
                        // Only a new whole percent is reported, not every buffer.
                        if (percent != item.percent) {
                            item.percent = percent;
                            notifyChange();
                        }
                    }
                }
            }
            item.size = item.done;
            item.percent = 100;
            item.complete = true;
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            // IllegalArgumentException includes a Content-Length that is not a number.
            e.printStackTrace();
            file.delete();
        } finally {
            item.running = false;
            if (connection != null)
                connection.disconnect();
        }
    }

    private void notifyChange() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onDownloadChanged();
            }
        });
    }

    private void stopIfIdle() {
        if (runningCount == 0)
            stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
