package maker.infoforce.xoee.Movies.Extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;

/** The "more" screen, opened from the Movies tab's "more" tile against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {

    @Test
    public void moreTileOfLatestRowShowsTheWholeLatestList() {
        PlayerActivity home = AppRun.start();
        // The Latest row holds ten of the stored latest movies, the tenth place being the tile.
        RecyclerView row = movieRow(home, "Latest Movies");
        AppRun.waitFor("ten posters", 20000, () -> row.getAdapter() != null && row.getAdapter().getItemCount() == 10);
        row.scrollToPosition(9);
        AppRun.waitFor("the more tile", 20000, () -> row.findViewHolderForAdapterPosition(9) != null);
        View tile = row.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.oneMoreLayout);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        Intent open = AppRun.nextStarted(home, 5000);
        assertEquals(MoreActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("latestList", open.getStringExtra("name"));

        // A stored movie without an industry is listed like the others.
        SharedPreferences prefs = home.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        JsonArray stored = JsonParser.parseString(prefs.getString("latestListShow", "[]")).getAsJsonArray();
        stored.get(0).getAsJsonObject().remove("Industry");
        prefs.edit().putString("latestListShow", stored.toString()).commit();
        MoreActivity more = AppRun.launch(open);
        assertEquals("Latest Movies", ((TextView) more.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.emptyText).getVisibility());
        // Every stored latest movie is listed, past the ten of the row: the first and the last.
        List<JustAddedMessages> latest = new Gson().fromJson(
                more.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).getString("latestListShow", "[]"),
                new TypeToken<List<JustAddedMessages>>() {
                }.getType());
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(24, latest.size());
        assertEquals(latest.size(), list.getAdapter().getItemCount());
        assertEquals(latest.get(0).getMovieName(), nameAt(list, 0));
        assertEquals(latest.get(23).getMovieName(), nameAt(list, 23));

        // A tap on a poster of the row while the row is being changed opens nothing.
        row.getAdapter().notifyDataSetChanged();
        row.getChildAt(0).findViewById(R.id.imageClick).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static String nameAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.waitFor("row " + position, 20000, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.movieName)).getText().toString();
    }

    /** The poster row with this title on the Movies tab, once PlayerActivity has stored its list. */
    public static RecyclerView movieRow(PlayerActivity home, String title) {
        // The tab redraws its rows as each list is stored, so the row is taken once all are.
        AppRun.waitFor("the movie lists stored", 20000, () -> {
            SharedPreferences prefs = home.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            return prefs.contains("latestListShow") && prefs.contains("AllListMovieData") && prefs.contains("MovieHomePoster");
        });
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitFor("the row " + title, 20000, () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MovieFragment && fragment.getView() != null) {
                    ViewGroup rows = fragment.getView().findViewById(R.id.rowsLayout);
                    for (int i = 0; i < rows.getChildCount(); i++) {
                        View row = rows.getChildAt(i);
                        if (title.equals(((TextView) row.findViewById(R.id.rowTitle)).getText().toString())) {
                            found[0] = row.findViewById(R.id.rowList);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return found[0];
    }
}
