/*
 * Walks the search screen through typed suggestions, picking a suggestion, the keyboard's search
 * key and the search history. The catalogue is edited first so one movie lacks its Industry field,
 * which checks that search still lists it. History is read both from the screen's history list and
 * from the JSON under searchHistory, so each step checks that view and storage agree.
 */
package maker.infoforce.xoee.Movies.Search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.MovieRoutes;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;

/** The search screen, opened from the home toolbar against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void suggestsSearchesKeepsHistoryAndTapsTheEntryShown() {
        PlayerActivity home = AppRun.start();
        // The catalogue must be stored before it can be edited, and the commit below lands before
        // search opens, so the screen reads the edited copy.
        MovieRoutes.catalogueStored(home);
        // A stored movie without an industry is found and listed like the others.
        JsonArray catalogue = JsonParser.parseString(MovieRoutes.prefs(home).getString("AllListMovieData", null)).getAsJsonArray();
        for (JsonElement movie : catalogue) {
            if (movie.getAsJsonObject().get("movieName").getAsString().equals("Long Road Part 2")) {
                // remove deletes the Industry key entirely rather than setting it to null.
                movie.getAsJsonObject().remove("Industry");
            }
        }
        MovieRoutes.prefs(home).edit().putString("AllListMovieData", catalogue.toString()).commit();
        home.findViewById(R.id.searchButton).performClick();
        Intent open = AppRun.nextStarted(home, 5000);
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity search = AppRun.launch(open);
        AutoCompleteTextView box = search.findViewById(R.id.autoCompleteTextView);
        ListView suggestions = search.findViewById(R.id.suggestionList);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        RecyclerView history = search.findViewById(R.id.searchRecyclerView);
        View historyLayout = search.findViewById(R.id.historyLayout);
        // The history section starts hidden before any search has been made.
        assertEquals(View.GONE, historyLayout.getVisibility());

        // Typing suggests the stored names holding the text (series episodes are not stored).
        box.setText("night");
        // Setting the text alone, without a key press, is enough to show the suggestions.
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            // Each row is built through getView with no recycled view, and its tvCustomer text is
            // read in adapter order.
            names.add(textOf(suggestions.getAdapter().getView(i, null, suggestions), R.id.tvCustomer));
        }
        // Matching ignores case and finds the text anywhere in a name: "night" matches Night
        // Lantern and Late Night Club alike.
        assertEquals(Arrays.asList("Night Lantern", "Late Night Club", "Night Shift Season 1", "Night Shift Season 2"), names);

        // Picking one shows that movie; its row opens the detail screen.
        int picked = names.indexOf("Night Lantern");
        // The picked index is also passed as position and id; afterwards the suggestions hide and
        // the results hold only that movie.
        suggestions.performItemClick(suggestions.getAdapter().getView(picked, null, suggestions), picked, picked);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(List.of("Night Lantern"), shown(results));
        // getChildAt(0) is safe here because shown has already waited for the rows to be drawn.
        results.getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent detail = AppRun.nextStarted(search, 5000);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Night Lantern", detail.getStringExtra("movieName"));

        // The keyboard's search key searches the typed text; both searches are kept, newest first.
        box.setText("long road");
        // IME_ACTION_SEARCH stands for the keyboard's search key and runs the search on the typed
        // text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Long Road Part 2 is listed although its Industry field was removed above.
        assertEquals(List.of("Long Road Part 1", "Long Road Part 2"), shown(results));
        // The newest search comes first and is stored exactly as typed, in lowercase.
        assertEquals(List.of("long road", "Night Lantern"), stored(search));

        // Emptying the box shows the history; removing "long road" keeps "Night Lantern", and a tap
        // on the entry left fills the box with it and shows its movie.
        box.setText("");
        // An empty box brings back the history section in place of the results.
        assertEquals(View.VISIBLE, historyLayout.getVisibility());
        assertEquals(List.of("long road", "Night Lantern"), texts(history, R.id.searchText));
        // The cross on the first row removes long road from both the list and the stored JSON.
        history.getChildAt(0).findViewById(R.id.crossButton).performClick();
        assertEquals(List.of("Night Lantern"), texts(history, R.id.searchText));
        assertEquals(List.of("Night Lantern"), stored(search));
        // Tapping the remaining entry's text copies it into the box, hides the history and runs
        // that search again.
        history.getChildAt(0).findViewById(R.id.searchText).performClick();
        assertEquals("Night Lantern", box.getText().toString());
        assertEquals(View.GONE, historyLayout.getVisibility());
        assertEquals(List.of("Night Lantern"), shown(results));
    }

    /** The movie names in the rows of a result list, once drawn. */
    private static List<String> shown(RecyclerView list) {
        // A null adapter or a half-drawn list would give a short or empty result, so both are
        // awaited.
        AppRun.waitFor("the results drawn", 20000,
                () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return texts(list, R.id.movieName);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Reads the given view id from each drawn row in child order.
        AppRun.waitFor("the rows drawn", 20000, () -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(textOf(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The history as stored under "searchHistory". */
    private static List<String> stored(Context context) {
        // Reads the same XoeeAllValues file as MovieRoutes.prefs; a missing key parses from "[]"
        // into no entries.
        String json = context.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).getString("searchHistory", "[]");
        List<String> texts = new ArrayList<>();
        for (JustAddedMessages entry : new Gson().<List<JustAddedMessages>>fromJson(json, new TypeToken<List<JustAddedMessages>>() {
        }.getType())) {
            // Each history entry keeps its text in the searchText field of JustAddedMessages.
            texts.add(entry.getSearchText());
        }
        return texts;
    }

    private static String textOf(View row, int id) {
        // The cast is unchecked, so the id must name a TextView in the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
