/*
 * Drives the movie detail screen under Robolectric along the user's path: the home screen stores
 * the catalogue, search finds a movie, and tapping its row yields the Intent that AppRun.launch
 * starts as a DetailActivity. Tests steer the screen by editing the XoeeAllValues preferences
 * before a launch, so the screen reads that state when it starts. They then check the text fields,
 * the parts and suggestion rows, the Intent a server button starts, the share chooser, the save
 * icons against a Firebase playlist, and the parts fetched through a Relay. The private helpers
 * read text out of view trees, collect htmlFile values from playlist snapshots and build parts
 * JSON from the server's own answer.
 */
package maker.infoforce.xoee.Movies.Movie.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.Relay;
import maker.infoforce.xoee.Movies.MovieRoutes;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Search.SearchActivity;

/** The movie detail screen, opened from the search list, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /**
     * The url extra of the Server 1 player Intent must equal this clip address. The stored
     * catalogue had that movie's link set to FALSE, so the value can only come from the screen's
     * link refresh.
     */
    private static final String CLIP = "http://127.0.0.1:8089/files/clip.mp4";

    /**
     * Checks the header fields, the parts and suggestion rows, the Server 1 player Intent and the
     * share text, and that a pull-to-refresh leaves the stored suggestion list unchanged.
     */
    @Test
    public void showsMovieWithPartsSuggestionsRefreshedLinkAndShare() throws Exception {
        // catalogueStored blocks until AllListMovieData is stored and the search button is
        // visible, so the getString below never returns null.
        PlayerActivity home = AppRun.start();
        MovieRoutes.catalogueStored(home);
        // The stored catalogue is older than the server: it has no Server 1 link for the movie yet.
        // The screen's link refresh (notificationMovie.php) must bring the server's link.
        JsonArray catalogue = JsonParser.parseString(MovieRoutes.prefs(home).getString("AllListMovieData", null)).getAsJsonArray();
        // Only the entry whose name is exactly Long Road Part 1 has its videoUrl overwritten with
        // the string FALSE; every other movie keeps its link.
        for (JsonElement movie : catalogue) {
            if (movie.getAsJsonObject().get("movieName").getAsString().equals("Long Road Part 1")) {
                movie.getAsJsonObject().addProperty("videoUrl", "FALSE");
            }
        }
        // commit writes synchronously, so the detail screen launched next already reads the edited
        // catalogue. The detail Intent comes from a real search tap and carries the extras the
        // search list puts.
        MovieRoutes.prefs(home).edit().putString("AllListMovieData", catalogue.toString()).commit();
        DetailActivity detail = AppRun.launch(MovieRoutes.detail(MovieRoutes.openSearch(home), "Long Road Part 1"));

        // The seven header fields are compared as one list (name, print, language, industry,
        // category, rating, part number), so a single failure message shows every mismatch at
        // once.
        assertEquals(Arrays.asList("Long Road Part 1", "HD 720p", "Hindi", "Bollywood", "Action", "7.9/10", "1"),
                Arrays.asList(text(detail, R.id.nameText), text(detail, R.id.printText), text(detail, R.id.languageText),
                        text(detail, R.id.IndustryText), text(detail, R.id.catergoryText), text(detail, R.id.ratingText),
                        text(detail, R.id.partTxt)));
        // Parts row: both parts of "Long Road"; suggestions: the other Action movies.
        AppRun.waitFor("the parts and the suggestions", 20000,
                () -> texts(detail.findViewById(R.id.partsRecyclerView)).containsAll(Arrays.asList("Part- 1", "Part- 2"))
                        && texts(detail.findViewById(R.id.recyclerView)).containsAll(Arrays.asList("Steel Horizon", "Long Road Part 2")));
        // The shown movie is left out of its own suggestions even though it shares the Action
        // category.
        assertFalse(texts(detail.findViewById(R.id.recyclerView)).contains("Long Road Part 1"));

        // playOnServer waits until the play layout is visible, which happens only after the link
        // refresh answers. It then taps Server 1 (button1) and returns the next started Intent.
        Intent player = MovieRoutes.playOnServer(detail, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(CLIP, player.getStringExtra("url"));
        assertEquals("Long Road Part 1", player.getStringExtra("movieName"));
        assertEquals("long-road-part-1.html", player.getStringExtra("htmlFile"));
        // The -1 default makes a missing flag extra fail the check instead of passing it.
        assertEquals(0, player.getIntExtra("flag", -1));

        // The share button starts a chooser. The real share Intent sits inside it under
        // EXTRA_INTENT, and its text puts the name and a short link on separate lines.
        detail.findViewById(R.id.shareButton).performClick();
        Intent chooser = AppRun.nextStarted(detail, 5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // shared is passed as the failure message, so a mismatch prints the whole text.
        assertTrue(shared, shared.contains("Movie Name : Long Road Part 1\nLink : https://shortlink.example/"));

        // A pull-to-refresh builds the suggestions again: the same ones, each once.
        String suggested = MovieRoutes.prefs(detail).getString("playerSuggestionList", null);
        // The layout's spinner animation does not run here, so pull calls the screen's
        // OnRefreshListener through reflection; waitFor then polls until the screen clears
        // isRefreshing itself.
        SwipeRefreshLayout refresh = detail.findViewById(R.id.refreshPage);
        MovieRoutes.pull(refresh);
        AppRun.waitFor("the refresh to end", 20000, () -> !refresh.isRefreshing());
        // Identical JSON before and after shows the rebuild appended no duplicates, and an adapter
        // count equal to the array size shows each suggestion is drawn once.
        assertEquals(suggested, MovieRoutes.prefs(detail).getString("playerSuggestionList", null));
        assertEquals(JsonParser.parseString(suggested).getAsJsonArray().size(),
                ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Covers three ways the screen hides something missing: a Server 2 tap that starts nothing, a
     * movie without a trailer, and the parts switch turned off.
     */
    @Test
    public void falseLinksAndTheOffPartsSwitchHideWhatIsMissing() {
        SearchActivity search = MovieRoutes.openSearch(AppRun.start());
        DetailActivity climb = AppRun.launch(MovieRoutes.detail(search, "The Climb"));
        // Tapping Server 2 for The Climb starts no activity, so playOnServer returns null and only
        // a toast pointing to Server 1 appears.
        assertNull(MovieRoutes.playOnServer(climb, R.id.button2));
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());

        DetailActivity uncle = AppRun.launch(MovieRoutes.detail(search, "Uncle on Wheels"));
        // GONE rather than INVISIBLE, so the trailer button takes no layout space.
        assertEquals(View.GONE, uncle.findViewById(R.id.trailerButton).getVisibility());

        // With the server's parts switch off, a movie that has parts shows no parts row.
        MovieRoutes.prefs(search).edit().putString("movieSuggesionPartsShowOrNot", "false").commit();
        // The switch is stored as the string false, and only screens launched after the commit
        // read it; The Climb and Uncle on Wheels were opened before the change.
        DetailActivity part2 = AppRun.launch(MovieRoutes.detail(search, "Long Road Part 2"));
        assertEquals(View.GONE, part2.findViewById(R.id.partsRecyclerView).getVisibility());
    }

    /**
     * Tapping the grey icon saves the movie to this install's Firebase playlist and swaps to the
     * blue icon; tapping blue on a later screen removes it again.
     */
    @Test
    public void saveTapKeepsTheMovieInThePlaylist() {
        // The playlist path joins the database root stored under recent, then xoeePlaylist/, then
        // this install's registered key.
        PlayerActivity home = AppRun.start();
        // The home screen registers each new install under a key of its own.
        String myRefer = AppRun.registeredKey();
        String playlist = MovieRoutes.prefs(home).getString("recent", null) + "xoeePlaylist/" + myRefer;
        // Read with a client of its own (another host name), so it sees what the stand-in stored.
        List<DataSnapshot> saved = AppRun.listen(new Firebase(playlist.replace("127.0.0.1", "localhost")));
        SearchActivity search = MovieRoutes.openSearch(home);

        DetailActivity detail = AppRun.launch(MovieRoutes.detail(search, "Steel Horizon"));
        // The icon swap is asserted at once, but the playlist write is only awaited below because
        // it reaches the database asynchronously.
        detail.findViewById(R.id.savegrey).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.saveblue).getVisibility());
        // waitFor polls the list returned by listen, so the test relies on that list tracking
        // later writes and removals.
        AppRun.waitFor("the movie in the playlist", 20000, () -> htmlFiles(saved).contains("steel-horizon.html"));

        // Opened again, the screen finds the movie saved.
        DetailActivity again = AppRun.launch(MovieRoutes.detail(search, "Steel Horizon"));
        // The blue icon is awaited rather than asserted, so the new screen can learn the saved
        // state asynchronously before it is tapped.
        AppRun.waitFor("the blue save icon", 20000, () -> again.findViewById(R.id.saveblue).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.saveblue).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.savegrey).getVisibility());
        // Removal is checked the same way: the polled list must drop the file name.
        AppRun.waitFor("the movie gone from the playlist", 20000, () -> !htmlFiles(saved).contains("steel-horizon.html"));
    }

    /**
     * Sends the screen's server calls through a Relay that gives answers the default server does
     * not: an empty ad list and 21 parts. It then checks the request counts and the fallback to
     * the stored catalogue.
     */
    @Test
    public void adsAndPartsTheStandInNeverSends() throws Exception {
        PlayerActivity home = AppRun.start();
        MovieRoutes.catalogueStored(home);
        SearchActivity search = MovieRoutes.openSearch(home);
        // server_path is the base address that longRoad posts to and that the Relay is built on.
        String server = home.getString(R.string.server_path);
        // try-with-resources closes the Relay when the test ends, even after a failed assertion.
        try (Relay relay = new Relay(server)) {
            // Own ad pager in place of the suggestions, an empty ad list and 21 parts of the movie.
            relay.answer("nativeAdLayout", "{\"nativeAdList\":[]}")
                    .answer("getMovieParts", "{\"partsList\":" + longRoad(server, 21, "") + "}");
            // urlPath is pointed at the Relay so the screen's requests reach it. databaseUseOrNot
            // true makes the parts come from the server, and suggestionListShowOrNot false puts
            // the ad pager where the suggestions were.
            MovieRoutes.prefs(home).edit().putString("urlPath", relay.path()).putString("databaseUseOrNot", "true")
                    .putString("suggestionListShowOrNot", "false").commit();
            Intent open = MovieRoutes.detail(search, "Long Road Part 2");
            DetailActivity detail = AppRun.launch(open);
            RecyclerView parts = detail.findViewById(R.id.partsRecyclerView);
            // The parts adapter can still be null when the answer has not arrived yet, hence the
            // null check before counting; 21 matches the parts built by longRoad.
            AppRun.waitFor("21 parts", 20000, () -> parts.getAdapter() != null && parts.getAdapter().getItemCount() == 21);
            // The parts progress bar is hidden once the list is filled.
            assertEquals(View.GONE, detail.findViewById(R.id.partsProgressBar).getVisibility());
            // settle leaves time for any repeated ad request to be sent before the count below is
            // read.
            AppRun.settle(1500);
            // The empty ad list is asked for once, not again after each empty answer.
            assertEquals(1, relay.count("nativeAdLayout"));

            // A parts server that fails is asked every 3 s while the screen is open, not after.
            relay.assertRetriesEndWith(DetailActivity.class, open, "getMovieParts");

            // Without the server, the parts come from the stored catalogue: 21 others of the movie.
            JsonArray catalogue = JsonParser.parseString(MovieRoutes.prefs(home).getString("AllListMovieData", null)).getAsJsonArray();
            // The copies get htmlFile names starting with copy-, so they are separate entries from
            // the catalogue's own Long Road parts even though their movie names match.
            catalogue.addAll(JsonParser.parseString(longRoad(server, 21, "copy-")).getAsJsonArray());
            // Both edits are committed in one step before the relaunch, which reuses the same open
            // Intent.
            MovieRoutes.prefs(home).edit().putString("AllListMovieData", catalogue.toString()).putString("databaseUseOrNot", "false").commit();
            RecyclerView stored = AppRun.launch(open).findViewById(R.id.partsRecyclerView);
            // The count is a lower bound because the stored catalogue already held Long Road parts
            // that may also be listed next to the 21 copies.
            AppRun.waitFor("the stored parts", 20000, () -> stored.getAdapter() != null && stored.getAdapter().getItemCount() >= 21);
        }
    }

    /** That many parts of "Long Road", made from the stand-in's first part, listed last part first. */
    private static String longRoad(String server, int count, String prefix) throws Exception {
        // setDoOutput makes this a POST. The form body partName=Long+Road encodes the space as a
        // plus sign, and the first part of the answer becomes the template.
        HttpURLConnection asked = (HttpURLConnection) new URL(server + "PhpFile/getMovieParts.php").openConnection();
        asked.setDoOutput(true);
        asked.getOutputStream().write("partName=Long+Road".getBytes(StandardCharsets.UTF_8));
        JsonObject first = JsonParser.parseString(new String(asked.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("partsList").get(0).getAsJsonObject();
        JsonArray parts = new JsonArray();
        // Counts down, so the array lists the last part first: with count 21 the first entry is
        // Long Road Part 21 and the last is Long Road Part 1.
        for (int i = count; i >= 1; i--) {
            // deepCopy keeps the template's other fields, such as its links, and stops the writes
            // below from changing the shared template object.
            JsonObject part = first.deepCopy();
            // pathName carries the part number as a string, for example "21".
            part.addProperty("pathName", String.valueOf(i));
            part.addProperty("movieName", "Long Road Part " + i);
            part.addProperty("htmlFile", prefix + "long-road-part-" + i + ".html");
            parts.add(part);
        }
        return parts.toString();
    }

    /** The htmlFile of each playlist entry. */
    private static List<String> htmlFiles(List<DataSnapshot> entries) {
        List<String> found = new ArrayList<>();
        for (DataSnapshot entry : entries) {
            // String.valueOf turns a missing htmlFile into the text "null" instead of throwing, so
            // such entries never match a file name.
            found.add(String.valueOf(entry.child("htmlFile").getValue()));
        }
        return found;
    }

    private static String text(DetailActivity detail, int id) {
        // The cast is unchecked, so the id must name a TextView on the screen.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view's tree. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Hidden subtrees are skipped entirely, so GONE or INVISIBLE rows add no text.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                found.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                // Children are visited depth-first in child order, so the texts come out in layout
                // order.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return found;
    }
}
