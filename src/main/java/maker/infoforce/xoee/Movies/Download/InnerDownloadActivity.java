/*
 * Reads the movie extras, shows one download button per usable link and a no-link text when
 * neither link is usable. A tap stores the chosen link in chosenUrl before anything else, because
 * where the storage permission is still missing the tap only asks for it and
 * onRequestPermissionsResult later starts the download from that stored link. startDownload hands
 * the link, the folder and the built file name to DownloadSongService as a started service.
 */
package maker.infoforce.xoee.Movies.Download;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import maker.infoforce.xoee.Lib.DownloadSongService;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Offers the movie's download links, downloadUrlFirst and downloadUrlSecond, each only when it is
 * not "FALSE", and downloads the chosen one through DownloadSongService into
 * DownloadManager/<movie name>.<extension of the link>. Of the extras DetailActivity and
 * WebDetailActivity put, only movieName, the two download links and the horizontal poster are
 * used.
 */
public class InnerDownloadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Checked in onRequestPermissionsResult to recognise the answer to this screen's own prompt.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private String movieName, downloadUrlFirst, downloadUrlSecond;
    // The link chosen before the permission prompt, started once it is granted.
    private String chosenUrl;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_download);

        Bundle extras = getIntent().getExtras();
        // Without extras the defaults apply: no name and both links "FALSE", so only the no-link
        // text shows.
        if (extras == null)
            extras = new Bundle();
        movieName = extras.getString("movieName", "");
        downloadUrlFirst = extras.getString("downloadUrlFirst", "FALSE");
        downloadUrlSecond = extras.getString("downloadUrlSecond", "FALSE");

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        TextView nameText = findViewById(R.id.movieNameText);
        nameText.setText(movieName);
        ImageView poster = findViewById(R.id.downloadPoster);
        Glide.with(this).load(extras.getString("imageHorizontalPoster", "")).into(poster);

        Button firstButton = findViewById(R.id.downloadFirstButton);
        Button secondButton = findViewById(R.id.downloadSecondButton);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        boolean firstLink = hasLink(downloadUrlFirst);
        boolean secondLink = hasLink(downloadUrlSecond);
        firstButton.setVisibility(firstLink ? View.VISIBLE : View.GONE);
        secondButton.setVisibility(secondLink ? View.VISIBLE : View.GONE);
        findViewById(R.id.noLinkText).setVisibility(firstLink || secondLink ? View.GONE : View.VISIBLE);
    }

    private boolean hasLink(String link) {
        // Compared ignoring case, so "false" also hides a button; an empty link counts as none
        // too.
        return !link.equals("") && !link.equalsIgnoreCase("FALSE");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            onBackPressed();
            return;
        }
        // Any view that is neither the back button nor the first button picks the second link.
        chosenUrl = id == R.id.downloadFirstButton ? downloadUrlFirst : downloadUrlSecond;
        // As in PlayerActivity: from API 23 storage needs the runtime permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            startDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the prompt was dismissed without an answer; then nothing is
        // started and no message shows.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startDownload();
            else
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
        }
    }

    private void startDownload() {
        // startService, not binding, so the download goes on after this screen closes;
        // DownloadManagerOwn shows it through the service's list.
        startService(DownloadSongService.getDownloadService(this, chosenUrl, "DownloadManager/", fileName(chosenUrl)));
        Toast.makeText(this, "Downloading start", Toast.LENGTH_LONG).show();
    }

    /**
     * The movie name without the characters a file name cannot hold, plus the link's extension
     * (".mp4" when the link shows none): "Movie: Part 2" with ".../v.mkv" gives "Movie Part 2.mkv".
     */
    private String fileName(String url) {
        // Strips \ / : * ? " < > | and then trims the ends, e.g. " A/B " becomes "AB".
        String name = movieName.replaceAll("[\\\\/:*?\"<>|]", "").trim();
        // A name that is empty after cleaning, or the "FALSE" placeholder, becomes "Video", giving
        // "Video.mp4" for a link without an extension.
        if (name.equals("") || name.equalsIgnoreCase("FALSE"))
            name = "Video";
        String extension = ".mp4";
        // The last path segment leaves out any query string, so ".../v.mkv?x=1" still yields
        // "v.mkv".
        String last = Uri.parse(url).getLastPathSegment();
        // A dot at index 0, as in ".mkv", or no segment at all, keeps the ".mp4" default.
        if (last != null && last.lastIndexOf('.') > 0)
            extension = last.substring(last.lastIndexOf('.'));
        return name + extension;
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        super.onStop();
    }
}
