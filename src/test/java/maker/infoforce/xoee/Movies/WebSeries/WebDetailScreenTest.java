/*
 * These Robolectric tests drive the web-series detail screen end to end. Each test starts the home
 * screen through AppRun, taps a card on the home pager's third page to capture the Intent it
 * starts, then launches WebDetailActivity with that Intent and waits for its episode row.
 * Assertions read the screen's views, the Intents it starts, the "XoeeAllValues" preferences that
 * the app and the tests both use, and, in the playlist test, a second Firebase client. Preferences
 * a test edits between fromWebSeriesTab and loaded change what the new screen shows. Lists fill
 * after launch, so checks poll with AppRun.waitFor under time limits.
 */
package maker.infoforce.xoee.Movies.WebSeries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import maker.infoforce.xoee.Adapter.ShortListAdapter;
import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Movies.Download.InnerDownloadActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Player.TrailerPlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.Relay;

/**
 * The web-series detail screen, opened from a row of the Web Series tab against the
 * stand-ins: "Night Shift" S1 has 3 episodes and one other season, S2.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDetailScreenTest {

    /**
     * The episode and trailer address that the player, trailer and download Intents are all
     * expected to carry.
     */
    private static final String CLIP = "http://127.0.0.1:8089/files/clip.mp4";

    @Test
    public void fillsTheEpisodeAndSwitchesEpisodeAndSeason() {
        // The captured Intent is checked before launch: flag "1" and episodeNo "1" are the extras
        // the home card puts on it.
        Intent open = fromWebSeriesTab(AppRun.start(), "Night Shift", "S1");
        assertEquals("1", open.getStringExtra("flag"));
        assertEquals("1", open.getStringExtra("episodeNo"));
        // Field texts are read only after loaded, which returns once the episode row has an
        // adapter and visible children.
        WebDetailActivity screen = loaded(open);
        assertEquals("Night Shift", text(screen, R.id.nameText));
        assertEquals("1", text(screen, R.id.seasonText));
        assertEquals("1", text(screen, R.id.episodeText));
        assertEquals("Hindi", text(screen, R.id.languageText));
        assertEquals("8.1/10", text(screen, R.id.ratingText));
        assertEquals("Crime, Thriller", text(screen, R.id.catergoryText));
        RecyclerView episodes = screen.findViewById(R.id.episodeList);
        assertEquals(3, episodes.getAdapter().getItemCount());
        // Both rows must be laid out, or findViewHolderForAdapterPosition returns null inside
        // marked.
        assertTrue(marked(episodes, 0) && !marked(episodes, 1));
        RecyclerView seasons = screen.findViewById(R.id.seasonList);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.seasonTxt).getVisibility());
        // One season card: S2, the season not on screen.
        assertEquals(1, seasons.getAdapter().getItemCount());

        // The episode text changes after the tap, so the test polls up to 20 s for "2" before
        // checking that the highlight moved from row 0 to row 1.
        tap(episodes, 1);
        AppRun.waitFor("episode 2", 20000, () -> "2".equals(text(screen, R.id.episodeText)));
        assertTrue(marked(episodes, 1) && !marked(episodes, 0));

        // The only season card starts a fresh WebDetailActivity Intent rather than refilling this
        // screen; nextStarted waits up to 5 s for it.
        seasons.getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent season = AppRun.nextStarted(screen, 5000);
        assertEquals("S2", season.getStringExtra("season"));
        WebDetailActivity second = loaded(season);
        assertEquals("2", text(second, R.id.seasonText));
        // Season 2 lists two episodes against season 1's three.
        assertEquals(2, ((RecyclerView) second.findViewById(R.id.episodeList)).getAdapter().getItemCount());
    }

    @Test
    public void recommendsTheStoredSeriesAndOpensOne() {
        WebDetailActivity screen = loaded(fromWebSeriesTab(AppRun.start(), "Night Shift", "S1"));
        RecyclerView grid = screen.findViewById(R.id.recommenderList);
        // The wait needs children as well as an adapter, since getChildAt(0) is clicked next.
        AppRun.waitFor("the recommendations", 20000, () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recemenderListText).getVisibility());
        // webSeriesList holds the four season cards, newest first: a list this short is shown whole.
        assertEquals(4, grid.getAdapter().getItemCount());
        // The newest card comes first, so position 0 opens "Blue Harbour" S2.
        grid.getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent next = AppRun.nextStarted(screen, 5000);
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blue Harbour", next.getStringExtra("key"));
        assertEquals("S2", next.getStringExtra("season"));

        // A card bound again to a card without a name ("FALSE") shows no title.
        JsonObject nameless = JsonParser.parseString(prefs().getString("webSeriesList", null)).getAsJsonArray().get(1).getAsJsonObject();
        // The change is made on a parsed copy, so the stored webSeriesList is left as it was.
        nameless.addProperty("movieName", "FALSE");
        RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(0);
        // A separate adapter binds the edited card into the grid's existing holder at position 0;
        // the grid's own adapter is not touched.
        new ShortListAdapter(screen, List.of(new Gson().fromJson(nameless, JustAddedMessages.class)), 0).onBindViewHolder(card, 0);
        assertEquals("", ((TextView) card.itemView.findViewById(R.id.movieName)).getText().toString());

        // A tap while the list is being changed opens nothing.
        grid.getAdapter().notifyDataSetChanged();
        // The click comes before any new layout pass, while the holders are still marked changed.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmptyAdListAndAFailingEpisodeServer() throws Exception {
        PlayerActivity home = AppRun.start();
        Intent open = fromWebSeriesTab(home, "Night Shift", "S1");
        // The relay is closed by try-with-resources when the test ends, whatever the outcome.
        try (Relay relay = new Relay(home.getString(R.string.server_path))) {
            // The own ad pager in place of the recommendations, and an empty ad list: asked for
            // once, not again after each empty answer.
            relay.answer("nativeAdLayout", "{\"nativeAdList\":[]}");
            // commit writes at once, so the screen created by loaded reads the relay path and the
            // switched-off recommendations.
            prefs().edit().putString("urlPath", relay.path()).putString("suggestionListShowOrNot", "false").commit();
            loaded(open);
            // The pause leaves time for any repeat request; the count staying 1 shows none was
            // made.
            AppRun.settle(1500);
            assertEquals(1, relay.count("nativeAdLayout"));

            // An episode server that fails is asked every 3 s while the screen is open, not after.
            relay.assertRetriesEndWith(WebDetailActivity.class, open, "webSeriesEpisodeList");
        }
    }

    @Test
    public void aLongRecommendationListIsCutToItsPicks() {
        PlayerActivity home = AppRun.start();
        Intent open = fromWebSeriesTab(home, "Night Shift", "S1");
        // 32 stored series cards, two of them the series on screen: all the others but the last
        // card, 29, are picked, and the screen opens (it hung when the picks ran short of 30).
        JsonObject card = JsonParser.parseString(prefs().getString("webSeriesList", null)).getAsJsonArray().get(0).getAsJsonObject();
        JsonArray cards = new JsonArray();
        // Each copy keeps every field of the first card and changes only keyName. Positions 3 and
        // 20 match the screen's series: 32 − 2 = 30 others, and dropping the last gives 29.
        for (int i = 0; i < 32; i++) {
            JsonObject copy = card.deepCopy();
            copy.addProperty("keyName", i == 3 || i == 20 ? "Night Shift" : "Series " + i);
            cards.add(copy);
        }
        // Written before loaded so the new screen reads the 32 cards.
        prefs().edit().putString("webSeriesList", cards.toString()).commit();
        RecyclerView grid = loaded(open).findViewById(R.id.recommenderList);
        // Only the adapter is awaited here, because its item count is the whole check.
        AppRun.waitFor("the recommendations", 20000, () -> grid.getAdapter() != null);
        assertEquals(29, grid.getAdapter().getItemCount());
    }

    @Test
    public void switchesOffHideSeasonsRecommendationsAndDownload() {
        PlayerActivity home = AppRun.start();
        // apply updates the in-memory preferences at once, so the screen launched next already
        // reads these values. A download value of "3" hides the icon.
        prefs().edit().putString("webSeriesSeasonShowOrNot", "false").putString("suggestionListShowOrNot", "false")
                .putString("downloadButtonShowOrNot", "3").apply();
        WebDetailActivity screen = loaded(fromWebSeriesTab(home, "Night Shift", "S1"));
        assertEquals(View.GONE, screen.findViewById(R.id.seasonTxt).getVisibility());
        // With seasons switched off, the season list never gets an adapter.
        assertNull(((RecyclerView) screen.findViewById(R.id.seasonList)).getAdapter());
        assertEquals(View.GONE, screen.findViewById(R.id.recommenderList).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.downloadIcon).getVisibility());
        // adLayoutShowOrNot is "true" in the stand-in: the own ad pager takes the grid's place.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ownBannerLayout).getVisibility());
    }

    @Test
    public void serversTrailerDownloadAndShareOpenTheirScreens() {
        WebDetailActivity screen = loaded(fromWebSeriesTab(AppRun.start(), "Night Shift", "S1"));
        screen.findViewById(R.id.playLayout).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playerServerLayout).getVisibility());
        // Both server buttons are expected to start the same player Intent, so one loop checks
        // each.
        for (int server : new int[]{R.id.button1, R.id.button2}) {
            screen.findViewById(server).performClick();
            // The episode's activity "1" names VideoPlayer.
            Intent play = started(screen, VideoPlayer.class);
            assertEquals(CLIP, play.getStringExtra("url"));
            // The title is built as series name, "Season-" and season number, then "Episode" and
            // episode number.
            assertEquals("Night Shift Season-1 Episode 1", play.getStringExtra("movieName"));
            assertEquals("night-shift-s1e1.html", play.getStringExtra("htmlFile"));
            assertEquals("1", play.getStringExtra("episode"));
        }

        screen.findViewById(R.id.trailerButton).performClick();
        // The trailer button opens TrailerPlayer with the same address.
        assertEquals(CLIP, started(screen, TrailerPlayer.class).getStringExtra("url"));

        screen.findViewById(R.id.downloadIcon).performClick();
        Intent download = started(screen, InnerDownloadActivity.class);
        assertEquals("Night Shift Season-1 Episode 1", download.getStringExtra("movieName"));
        // The download screen receives the first server address under "downloadUrlFirst".
        assertEquals(CLIP, download.getStringExtra("downloadUrlFirst"));

        screen.findViewById(R.id.shareButton).performClick();
        Intent chooser = AppRun.nextStarted(screen, 5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send Intent; its text carries the title line and then a share
        // link.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("WebSeries Name : Night Shift Season-1 Episode 1\nLink : https://share.example/"));
    }

    @Test
    public void saveTapsAddAndRemoveTheEpisodeInThePlaylist() {
        PlayerActivity home = AppRun.start();
        // The home screen registers each new install under a key of its own.
        String myRefer = AppRun.registeredKey();
        Intent open = fromWebSeriesTab(home, "Night Shift", "S1");
        WebDetailActivity screen = loaded(open);
        // Another client, with its own connection to the stand-in (the legacy client keeps one per host).
        String playlist = prefs().getString("recent", "") + "xoeePlaylist/" + myRefer;
        // The returned list follows the node's children as the listener sees them, which is why
        // the waits below poll its size.
        List<DataSnapshot> stored = AppRun.listen(new Firebase(playlist.replace("127.0.0.1", "localhost")));

        screen.findViewById(R.id.savegrey).performClick();
        AppRun.waitFor("the episode in the playlist", 20000, () -> stored.size() == 1);
        DataSnapshot saved = stored.get(0);
        // The saved child is keyed by episode number and records the season as "S1" in "path".
        assertEquals("1", saved.getKey());
        assertEquals("night-shift-s1e1.html", saved.child("htmlFile").getValue());
        assertEquals("Night Shift Season-1 Episode 1", saved.child("movieName").getValue());
        assertEquals("S1", saved.child("path").getValue());
        assertEquals("1", saved.child("latest").getValue());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.saveblue).getVisibility());

        // The same episode opened again shows it saved; its blue icon removes it.
        WebDetailActivity again = loaded(open);
        View blue = again.findViewById(R.id.saveblue);
        AppRun.waitFor("the saved icon", 20000, () -> blue.getVisibility() == View.VISIBLE);
        blue.performClick();
        AppRun.waitFor("the playlist emptied", 20000, () -> stored.isEmpty());
        // The first screen also goes back to grey, so it follows the playlist node and not only
        // its own taps.
        AppRun.waitFor("the first screen's icon back to grey", 20000,
                () -> screen.findViewById(R.id.savegrey).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.saveblue).getVisibility());
    }

    private static SharedPreferences prefs() {
        // The same file name and mode the app uses, so reads and writes here meet the app's
        // values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
    }

    /** Taps the cards of the Web Series tab's rows until one opens the season asked for. */
    private static Intent fromWebSeriesTab(PlayerActivity home, String key, String season) {
        ViewPager pager = home.findViewById(R.id.pager);
        // Page index 2 is the Web Series tab.
        pager.setCurrentItem(2);
        // One-slot array so the waiting lambda can hand the rows view back.
        ViewGroup[] rows = new ViewGroup[1];
        AppRun.waitFor("the web series rows", 20000, () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WebSeriesActivity && fragment.getView() != null) {
                    rows[0] = fragment.getView().findViewById(R.id.rowsLayout);
                }
            }
            return rows[0] != null && rows[0].getChildCount() > 0;
        });
        // Drains older started Intents so nextStarted below returns the one this card's tap
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen started before
        }
        // Every visible card on every row is tapped in turn; Intents for other series or seasons
        // are read and passed over.
        for (int r = 0; r < rows[0].getChildCount(); r++) {
            RecyclerView row = rows[0].getChildAt(r).findViewById(R.id.rowList);
            for (int i = 0; i < row.getChildCount(); i++) {
                row.getChildAt(i).findViewById(R.id.imageClick).performClick();
                Intent intent = AppRun.nextStarted(home, 5000);
                if (key.equals(intent.getStringExtra("key")) && season.equals(intent.getStringExtra("season"))) {
                    assertEquals(WebDetailActivity.class.getName(), intent.getComponent().getClassName());
                    return intent;
                }
            }
        }
        // Reached when no visible card matches both key and season.
        throw new AssertionError("no card for " + key + " " + season);
    }

    /** Opens the screen and waits for its episode row. */
    private static WebDetailActivity loaded(Intent intent) {
        // The episode list is found once and then polled, since its adapter is set after launch.
        WebDetailActivity screen = AppRun.launch(intent);
        RecyclerView episodes = screen.findViewById(R.id.episodeList);
        // Waiting for children as well as an adapter makes row 0 ready for marked and tap.
        AppRun.waitFor("the episodes", 20000, () -> episodes.getAdapter() != null && episodes.getChildCount() > 0);
        return screen;
    }

    private static Intent started(Activity from, Class<?> type) {
        // Waits up to 5 s for the next started Intent, then checks it targets the expected screen.
        Intent intent = AppRun.nextStarted(from, 5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        // A view under this id that is not a TextView makes the cast throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The episode button of that row has the blue background of the episode on screen. */
    private static boolean marked(RecyclerView episodes, int position) {
        View button = episodes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.buttonLayout);
        // getColor on GradientDrawable returns a ColorStateList; its default colour is compared
        // with the highlight value.
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor() == 0xFF1E88E5;
    }

    /** A finger down and up on the row, as the episode list's touch listener reads taps. */
    private static void tap(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, so the point is the row's centre in the
        // coordinates the list dispatches in.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms later at the same point, with no move in between, so the
        // listener sees a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
