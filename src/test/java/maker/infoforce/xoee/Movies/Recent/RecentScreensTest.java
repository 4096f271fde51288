/*
 * Fills the recently-watched lists by playing movies from the Movies tab's poster carousel, then
 * checks RecentActivity and the WatchLaterActivity grid it hands over to. play taps a poster and
 * its Server 1 button, then launches the player that starts, which records the movie. names waits
 * until every adapter item is drawn before reading them. The second play skips the first movie by
 * name, so the grid's refresh must show two different entries, newest first.
 */
package maker.infoforce.xoee.Movies.Recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.MovieRoutes;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;

/**
 * Recently watched: filled by playing from the Movies tab's posters, opened from
 * the Just Added tab, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentScreensTest {

    @Test
    public void playedMoviesListedAndRefreshedInWatchLater() throws Exception {
        PlayerActivity home = AppRun.start();
        ViewGroup posters = posterPager(home);
        // null excludes no poster, so the first poster in the carousel is played.
        String first = play(home, posters, null);

        home.findViewById(R.id.recentButton).performClick();
        Intent open = AppRun.nextStarted(home, 5000);
        assertEquals(RecentActivity.class.getName(), open.getComponent().getClassName());
        RecentActivity recent = AppRun.launch(open);
        // The empty text is hidden because one movie was played before the screen opened.
        assertEquals(View.GONE, recent.findViewById(R.id.emptyText).getVisibility());
        RecyclerView list = recent.findViewById(R.id.recyclerView);
        assertEquals(List.of(first), names(list));

        recent.findViewById(R.id.watchLaterButton).performClick();
        Intent grid = AppRun.nextStarted(recent, 5000);
        assertEquals(WatchLaterActivity.class.getName(), grid.getComponent().getClassName());
        // The grid replaces the list: RecentActivity is finishing once it starts
        // WatchLaterActivity.
        assertTrue(recent.isFinishing());
        WatchLaterActivity watchLater = AppRun.launch(grid);
        RecyclerView cells = watchLater.findViewById(R.id.recyclerView);
        assertEquals(List.of(first), names(cells));

        // Another movie played meanwhile shows after a pull, last played first, and the spinner stops.
        String second = play(home, posters, first);
        SwipeRefreshLayout refresh = watchLater.findViewById(R.id.refreshList);
        MovieRoutes.pull(refresh);
        // The spinner is still on right after the pull, so the reload finishes asynchronously and
        // its end is awaited.
        assertTrue(refresh.isRefreshing());
        AppRun.waitFor("the refresh to end", 20000, () -> !refresh.isRefreshing());
        assertEquals(List.of(second, first), names(cells));
    }

    /** The Movies tab's poster carousel, once its posters are stored. */
    private static ViewGroup posterPager(PlayerActivity home) {
        ViewGroup[] found = new ViewGroup[1];
        // Each poll scans the fragments again because MovieFragment and its view may not exist
        // yet. Two pages are required so play can pick a second movie.
        AppRun.waitFor("the posters", 20000, () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MovieFragment && fragment.getView() != null) {
                    found[0] = fragment.getView().findViewById(R.id.posterPager);
                }
            }
            return found[0] != null && found[0].getChildCount() >= 2;
        });
        return found[0];
    }

    /**
     * Taps a poster other than the one named, then its play button, and runs the player it starts
     * (the players store the recent list). Returns the movie played.
     */
    private static String play(PlayerActivity home, ViewGroup posters, String not) {
        // Pages are checked in child order, and the first whose name differs from not is played.
        for (int i = 0; i < posters.getChildCount(); i++) {
            View page = posters.getChildAt(i);
            String name = ((TextView) page.findViewById(R.id.movieName)).getText().toString();
            if (!name.equals(not)) {
                // Tapping the poster image reveals playLayout, and only then can button1 be
                // pressed.
                page.findViewById(R.id.imageView).performClick();
                assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
                page.findViewById(R.id.button1).performClick();
                Intent played = AppRun.nextStarted(home, 5000);
                assertEquals(name, played.getStringExtra("movieName"));
                // Launching the player is the step that records the movie in the recent list.
                AppRun.launch(played);
                return name;
            }
        }
        // Reached only when every laid-out page shows the excluded name.
        throw new AssertionError("no poster but " + not);
    }

    private static List<String> names(RecyclerView list) {
        AppRun.waitFor("the cells drawn", 20000,
                () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.movieName)).getText().toString());
        }
        return names;
    }
}
