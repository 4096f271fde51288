package maker.infoforce.xoee.Movies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Search.SearchActivity;

/**
 * Reaches a movie's detail screen as the user does: the home screen's first run stores the
 * catalogue, the toolbar opens search, a search lists the movie and a tap on its row starts
 * DetailActivity with the extras SearchListAdapter puts. From there, the play button opens the
 * server chooser.
 */
public final class MovieRoutes {

    private MovieRoutes() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
    }

    /** Waits for the first-run chain to store the catalogue; the toolbar shows once it has. */
    public static void catalogueStored(PlayerActivity home) {
        AppRun.waitFor("the catalogue", 20000, () -> prefs(home).getString("AllListMovieData", null) != null
                && PlayerActivity.searchButton.getVisibility() == View.VISIBLE);
    }

    /** Opens search from the home screen's toolbar. */
    public static SearchActivity openSearch(PlayerActivity home) {
        catalogueStored(home);
        PlayerActivity.searchButton.performClick();
        return AppRun.launch(AppRun.nextStarted(home, 5000));
    }

    /** Searches for the movie's name and taps its row: the Intent of the detail screen it opens. */
    public static Intent detail(SearchActivity search, String movieName) {
        ((EditText) search.findViewById(R.id.autoCompleteTextView)).setText(movieName);
        search.findViewById(R.id.searchButton).performClick();
        firstRow(search.findViewById(R.id.recyclerView)).findViewById(R.id.imageClick).performClick();
        Intent detail = AppRun.nextStarted(search, 5000);
        assertEquals(movieName, detail.getStringExtra("movieName"));
        return detail;
    }

    /** The first row of a list, once it is laid out. */
    public static View firstRow(RecyclerView list) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        AppRun.waitFor("the first row", 5000, () -> (row[0] = list.findViewHolderForAdapterPosition(0)) != null);
        return row[0].itemView;
    }

    /**
     * Opens the server chooser once the link refresh has answered and taps a server: the Intent of
     * the player it started, or null.
     */
    public static Intent playOnServer(DetailActivity detail, int server) {
        AppRun.waitFor("the play buttons", 20000, () -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.playLayout).performClick();
        detail.findViewById(server).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Calls the listener the screen gave the layout, as the layout does once a pull is released
     * (its spinner animation, which ends in that call, does not run here).
     */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
