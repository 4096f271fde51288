package maker.infoforce.xoee.Movies.Player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

/**
 * Plays the "url" extra in a VideoView with a MediaController, from the "currentTime" extra (in
 * seconds, as stored in the recent list) when given. The movie goes to the recent list at once,
 * and again with its position and length when the screen stops, so RecentListAdapter can draw
 * how much was watched and resume from there.
 */
public class VideoPlayer extends AppCompatActivity {

    private VideoView videoView;
    private JustAddedMessages recentItem;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);

        Bundle extras = getIntent().getExtras();
        recentItem = RecentWatched.fromExtras(extras);
        String url = recentItem.getVideoUrl();
        // RecentListAdapter sends the stored position back as a String.
        int currentTime = 0;
        try {
            if (extras != null)
                currentTime = Integer.parseInt(extras.getString("currentTime", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        final ProgressBar loadingBar = findViewById(R.id.videoLoadingBar);
        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                loadingBar.setVisibility(View.GONE);
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        // Before the video is prepared VideoView keeps the seek and the start, and does both once
        // it is ready.
        if (currentTime > 0)
            videoView.seekTo(currentTime * 1000);
        videoView.start();

        recentItem.setCurrentTime(String.valueOf(currentTime));
        recentItem.setTotalTime("0");
        RecentWatched.save(this, recentItem);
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
        // The length is known only once the video is prepared (-1 before, or after an error), so
        // an unplayed video keeps the times stored in onCreate.
        int totalTime = videoView.getDuration();
        if (totalTime > 0) {
            recentItem.setCurrentTime(String.valueOf(videoView.getCurrentPosition() / 1000));
            recentItem.setTotalTime(String.valueOf(totalTime / 1000));
            RecentWatched.save(this, recentItem);
        }
        super.onStop();
    }
}
