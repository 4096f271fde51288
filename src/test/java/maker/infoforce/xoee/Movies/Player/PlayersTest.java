/*
 * Exercises the player screens started from the detail screen and the resume path from the
 * recently-watched grid. VideoPlayer runs under an ActivityController, so the test can pause and
 * stop it and then read the position and duration it stores in recentAllList. The web players and
 * the trailer are checked by the URL their WebView last loaded. The recent helper parses that
 * stored list and reverses it into the order the grid shows.
 */
package maker.infoforce.xoee.Movies.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.Movies.MovieRoutes;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Recent.WatchLaterActivity;
import maker.infoforce.xoee.Movies.Search.SearchActivity;

/** The players, started from the detail screen's servers and from the recently-watched list. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Every player in these tests must load this same clip address.
     */
    private static final String CLIP = "http://127.0.0.1:8089/files/clip.mp4";

    @Test
    public void videoPlayerPlaysTheUrlAndResumesFromTheRecentList() {
        PlayerActivity home = AppRun.start();
        Intent play = server1(MovieRoutes.openSearch(home), "Long Road Part 1");
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // setup runs create, start and resume, so the VideoView already has its URI and start
        // state; the controller is kept so pause and stop can be driven later.
        ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, play).setup();
        ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.videoView));
        assertEquals(CLIP, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // recent reverses the stored list, so index 0 is the entry stored last.
        assertEquals("Long Road Part 1", recent(home).get(0).getMovieName());
        assertTrue(MovieRoutes.prefs(home).getBoolean("playVideoFirstTime", false));

        // The 10-minute video is watched up to 1:30, then the player is left.
        video.setDuration(600000);
        player.get().<VideoView>findViewById(R.id.videoView).seekTo(90000);
        // Pausing and stopping makes the player store its progress in whole seconds as strings:
        // 90000 ms becomes "90" and 600000 ms becomes "600".
        player.pause().stop();
        JustAddedMessages watched = recent(home).get(0);
        assertEquals("90", watched.getCurrentTime());
        assertEquals("600", watched.getTotalTime());

        // The recently-watched list (opened as RecentActivity opens it) shows how far it was
        // watched and plays it on from there.
        WatchLaterActivity list = AppRun.launch(new Intent(home, WatchLaterActivity.class));
        View row = MovieRoutes.firstRow(list.findViewById(R.id.recyclerView));
        ProgressBar bar = row.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar holds 90, the same value as the stored current time.
        assertEquals(90, bar.getProgress());
        row.findViewById(R.id.imageClick).performClick();
        VideoPlayer resumed = AppRun.launch(AppRun.nextStarted(list, 5000));
        // The resumed player starts at 90000 ms, the stored 90 s converted back to milliseconds.
        assertEquals(90000, resumed.<VideoView>findViewById(R.id.videoView).getCurrentPosition());
    }

    @Test
    public void webPlayersShowTheirUrlAndTheTrailerIsNotRecorded() {
        PlayerActivity home = AppRun.start();
        SearchActivity search = MovieRoutes.openSearch(home);
        // Activity "2" plays in Youtube, any other value but "1" in DrivePlayer.
        Intent youtube = server1(search, "The Cellar Door");
        assertEquals(Youtube.class.getName(), youtube.getComponent().getClassName());
        assertEquals(CLIP, loadedUrl(AppRun.launch(youtube)));
        DetailActivity fields = AppRun.launch(MovieRoutes.detail(search, "Fields of Gold"));
        // Fields of Gold gets a detail screen of its own so the same screen can tap its trailer
        // button later.
        Intent drive = MovieRoutes.playOnServer(fields, R.id.button1);
        assertEquals(DrivePlayer.class.getName(), drive.getComponent().getClassName());
        assertEquals(CLIP, loadedUrl(AppRun.launch(drive)));

        fields.findViewById(R.id.trailerButton).performClick();
        // The trailer start is read straight from the shadow, since it does not go through the
        // server chooser.
        Intent trailer = shadowOf(fields).getNextStartedActivity();
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertEquals(CLIP, loadedUrl(AppRun.launch(trailer)));

        List<String> watched = new ArrayList<>();
        for (JustAddedMessages item : recent(home)) {
            watched.add(item.getMovieName());
        }
        // Only the two server plays are recorded, newest first; the trailer adds no entry.
        assertEquals(List.of("Fields of Gold", "The Cellar Door"), watched);
    }

    /** Opens the movie's detail screen from search, then taps Server 1. */
    private static Intent server1(SearchActivity search, String movieName) {
        return MovieRoutes.playOnServer(AppRun.launch(MovieRoutes.detail(search, movieName)), R.id.button1);
    }


    private static String loadedUrl(Activity player) {
        // Serves Youtube, DrivePlayer and TrailerPlayer alike, each of which must have a WebView
        // with the id webView.
        return shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The recently-watched list as WatchLaterActivity shows it: last stored first. */
    private static List<JustAddedMessages> recent(PlayerActivity home) {
        // A missing recentAllList defaults to "[]", which parses to an empty list; the TypeToken
        // gives Gson the element type.
        List<JustAddedMessages> list = new Gson().fromJson(MovieRoutes.prefs(home).getString("recentAllList", "[]"),
                new TypeToken<List<JustAddedMessages>>() {}.getType());
        // Reversing puts the last stored entry first, matching the grid's order.
        Collections.reverse(list);
        return list;
    }
}
