/*
 * Robolectric tests of the home screen, PlayerActivity, as the splash screen opens it. Before each
 * test the statics are reset, SplashActivity runs, and the Intent it starts is kept. Each test
 * launches the home screen from that Intent and waits for the lists the launch stores in
 * preferences. It then checks the tabs, drawer rows, poster, banner, startup dialogs and toolbar,
 * and reads the Intents their taps start. Several tests edit preferences or SplashActivity.mixList
 * and relaunch the same Intent to reach the other branch. They call freshStatics before a relaunch
 * when state from the first launch must not carry over.
 */
package maker.infoforce.xoee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import maker.infoforce.xoee.Adapter.MixList;
import maker.infoforce.xoee.Movies.Download.DownloadManagerOwn;
import maker.infoforce.xoee.Movies.Extra.NewInformationActivity;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.Home.ViewPagerAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedActivity;
import maker.infoforce.xoee.Movies.Movie.ShortMovies.ShortMoviesActivity;
import maker.infoforce.xoee.Movies.Recent.RecentActivity;
import maker.infoforce.xoee.Movies.Search.SearchActivity;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;
import maker.infoforce.xoee.Movies.WebSeries.WebSeriesActivity;
import maker.infoforce.xoee.NavigiationDrawer.ChatWithAdmin;
import maker.infoforce.xoee.NavigiationDrawer.Invite;

/** The home screen: its tabs, drawer, poster, banner, startup dialogs and toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HomeScreenTest {

    /**
     * The Intent SplashActivity started for the home screen; each test launches PlayerActivity
     * from it, including relaunches after preferences change.
     */
    private Intent openHome;

    /**
     * Runs before each test: statics are cleared so nothing carries over from the last test, then
     * the splash screen runs through setup and the test waits up to 20 seconds for the Intent it
     * starts next.
     */
    @Before
    public void freshProcess() throws Exception {
        StartTest.freshStatics();
        openHome = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
    }

    /**
     * Checks each tab against the lists the launch stored: counts and first names come from that
     * data, and the Just Added tab also follows a later change to its stored list.
     */
    @Test
    public void tabsShowTheStoredLists() {
        PlayerActivity home = loaded();

        View justAdded = tab(home, JustAddedActivity.class);
        RecyclerView grid = justAdded.findViewById(R.id.justAddedList);
        View loading = justAdded.findViewById(R.id.loadinglayout);
        // Twelve stored Just Added entries, led by "Blue Harbour Season 2"; with items present the
        // loading layout is hidden.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("Blue Harbour Season 2", textOf(grid.getChildAt(0), R.id.movieName));
        assertEquals(View.GONE, loading.getVisibility());
        // Removing the stored list, with no relaunch, is enough for the tab to show its loading
        // layout again and empty its grid, so the tab follows the preference as it changes.
        StartTest.prefs().edit().remove("justAdded").apply();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());
        // nextStarted waits up to 5 seconds for the Intent that the recent button starts.
        justAdded.findViewById(R.id.recentButton).performClick();
        assertEquals(RecentActivity.class.getName(), AppRun.nextStarted(home, 5000).getComponent().getClassName());

        // Movies: the new movies' carousel moves on by itself; one row per category, its first
        // places plain posters (the "more" tile at the end: MoreScreenTest).
        View movies = tab(home, MovieFragment.class);
        ViewPager carousel = movies.findViewById(R.id.posterPager);
        assertEquals(6, carousel.getAdapter().getCount());
        // Six carousel pages; polling until the current page moves from 0 to 1 with no input shows
        // the automatic advance runs, bounded at 20 seconds.
        AppRun.waitFor("the carousel to move on", 20000, () -> carousel.getCurrentItem() == 1);
        ViewGroup rows = movies.findViewById(R.id.rowsLayout);
        // Rows must match the movie_row_titles array one for one and in its order.
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.movie_row_titles)), rowTitles(rows));
        RecyclerView latest = rows.getChildAt(0).findViewById(R.id.rowList);
        // The first place of the first row shows no "more" layout.
        assertEquals(View.GONE, latest.getChildAt(0).findViewById(R.id.oneMoreLayout).getVisibility());
        // The Punjabi row is found by its title's index, so the check holds wherever that row
        // sits; it holds 4 posters.
        RecyclerView punjabi = rows.getChildAt(rowTitles(rows).indexOf("Punjabi")).findViewById(R.id.rowList);
        assertEquals(4, punjabi.getAdapter().getItemCount());
        // A poster without an industry shows its play buttons on a tap, as a movie's does.
        JsonObject poster = JsonParser.parseString(StartTest.prefs().getString("MovieHomePoster", null)).getAsJsonArray().get(0).getAsJsonObject();
        poster.remove("Industry");
        // A ViewPagerAdapter built just for that one entry renders page 0 into a throwaway
        // FrameLayout, so the live carousel's data is untouched.
        View page = (View) new ViewPagerAdapter(home, List.of(new Gson().fromJson(poster, JustAddedMessages.class)), 0)
                .instantiateItem(new FrameLayout(home), 0);
        page.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());

        // Web series: the last season of each series on the carousel; empty categories add no row.
        View series = tab(home, WebSeriesActivity.class);
        // Two carousel pages, one per series.
        assertEquals(2, ((ViewPager) series.findViewById(R.id.posterPager)).getAdapter().getCount());
        ViewGroup seriesRows = series.findViewById(R.id.rowsLayout);
        // Only two rows are built, "Latest Web Series" then "Thriller"; the first holds 4 entries.
        assertEquals(Arrays.asList("Latest Web Series", "Thriller"), rowTitles(seriesRows));
        assertEquals(4, ((RecyclerView) seriesRows.getChildAt(0).findViewById(R.id.rowList)).getAdapter().getItemCount());

        // The short movies tab lists 3 entries led by "The Last Bus", and with a non-empty list
        // its empty text stays hidden.
        View shortMovies = tab(home, ShortMoviesActivity.class);
        RecyclerView shortList = shortMovies.findViewById(R.id.shortMovieList);
        assertEquals(3, shortList.getAdapter().getItemCount());
        assertEquals("The Last Bus", textOf(shortList.getChildAt(0), R.id.name));
        assertEquals(View.GONE, shortMovies.findViewById(R.id.emptyText).getVisibility());
    }

    /**
     * Checks the eight drawer rows' names and icons in order, then taps each by name and checks
     * the Intent it starts; a relaunch with New Info switched off checks the shorter list.
     */
    @Test
    public void drawerShowsNamesWithIconsAndOpensEachByName() {
        PlayerActivity home = loaded();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Rows are laid out after launch, so the test polls until all 8 are there.
        AppRun.waitFor("the drawer rows", 5000, () -> list.getChildCount() == 8);
        int[] icons = {R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut,
                R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version};
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(textOf(list.getChildAt(i), R.id.sliderName));
            ImageView icon = list.getChildAt(i).findViewById(R.id.sliderIcon);
            // The shadow records which drawable resource each icon was made from, compared with
            // icons[i] at the same index as the name.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager",
                "Join Telegram", "New Info", "Check For Update", "Version 1.0"), names);

        // Each drawerItem call taps the row and reads the one Intent that tap started.
        assertEquals(ChatWithAdmin.class.getName(), drawerItem(home, "Movie Suggestion").getComponent().getClassName());
        assertEquals(Invite.class.getName(), drawerItem(home, "Invite Friends").getComponent().getClassName());
        assertView(home.getString(R.string.privacy_policy_url), drawerItem(home, "Privacy Policy"));
        assertView(home.getString(R.string.telegram_url), drawerItem(home, "Join Telegram"));
        Intent downloads = drawerItem(home, "Download Manager");
        assertEquals(DownloadManagerOwn.class.getName(), downloads.getComponent().getClassName());
        // The download manager opened from the drawer gets the boolean extra "flag" set to true.
        assertTrue(downloads.getBooleanExtra("flag", false));
        assertEquals(NewInformationActivity.class.getName(), drawerItem(home, "New Info").getComponent().getClassName());
        assertView("market://details?id=maker.infoforce.xoee", drawerItem(home, "Check For Update"));
        // The version row starts nothing, so no Intent is queued.
        assertNull(drawerItem(home, "Version 1.0"));

        // With New Info switched off the rows after it move up; a tap still goes by the name.
        StartTest.prefs().edit().putString("newInfoShowIconOrNot", "false").apply();
        // Relaunch from the same Intent so the drawer and toolbar are built again from the edited
        // preference.
        PlayerActivity again = AppRun.launch(openHome);
        assertEquals(View.GONE, again.findViewById(R.id.newInformationButton).getVisibility());
        RecyclerView shorter = again.findViewById(R.id.recyclerView);
        AppRun.waitFor("the drawer rows", 5000, () -> shorter.getChildCount() == 7);
        // With 7 rows, "Check For Update" moves from index 6 to index 5.
        assertEquals("Check For Update", textOf(shorter.getChildAt(5), R.id.sliderName));
        assertView("market://details?id=maker.infoforce.xoee", drawerItem(again, "Check For Update"));
    }

    /**
     * Checks that tapping the drawer poster opens the detail screen of the first stored entry, and
     * that a stored series entry opens the series screen and finishes the home screen.
     */
    @Test
    public void posterShowsTheFirstEntryAndOpensItsScreen() throws Exception {
        PlayerActivity home = loaded();
        ImageView poster = home.findViewById(R.id.poster);
        // The poster can be tapped only once its listener is set and its bitmap is loaded; both
        // are polled for up to 20 seconds.
        AppRun.waitFor("the poster's image", 20000, () -> poster.hasOnClickListeners() && poster.getDrawable() instanceof BitmapDrawable);
        poster.performClick();
        // The stand-in's first entry: the best rated new movie.
        Intent detail = AppRun.nextStarted(home, 5000);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Quiet Harbour", detail.getStringExtra("movieName"));
        assertEquals("8.2", detail.getStringExtra("imbd"));
        assertEquals("quiet-harbour.html", detail.getStringExtra("shareUrl"));
        assertEquals("HollywoodEnglish", detail.getStringExtra("Industry"));
        // The video address is server_path followed by "files/clip.mp4".
        assertEquals(home.getString(R.string.server_path) + "files/clip.mp4", detail.getStringExtra("url"));
        // Opening a movie's detail screen leaves the home screen running.
        assertFalse(home.isFinishing());

        // A stored series entry is shown at once and stays while no fresh list comes ("false": no
        // server); its tap opens the series screen in place of the home screen.
        StartTest.prefs().edit().putString("sliderNavigationList", StartTest.prefs().getString("webSeriesTopPoster", null))
                .putString("urlPath", "false").apply();
        // Statics are reset so the relaunch starts without state left by the first launch.
        StartTest.freshStatics();
        PlayerActivity again = AppRun.launch(openHome);
        ImageView seriesPoster = again.findViewById(R.id.poster);
        // Tapped with no wait, since the stored entry is shown at launch.
        seriesPoster.performClick();
        Intent web = AppRun.nextStarted(again, 5000);
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Blue Harbour", web.getStringExtra("key"));
        assertEquals("S2", web.getStringExtra("season"));
        assertEquals("Blue Harbour Season 2", web.getStringExtra("fullName"));
        assertEquals("1", web.getStringExtra("flag"));
        // The series screen gets flag "1" and recentBackFlag 3, and the home screen finishes.
        assertEquals(3, web.getIntExtra("recentBackFlag", 0));
        assertTrue(again.isFinishing());
    }

    /**
     * Checks that the app's own banner shows and opens its image address while adLayoutShowOrNot
     * is on, and that switching it off shows the network banner instead.
     */
    @Test
    public void bannerIsOwnWhenSwitchedOnElseTheNetworkBanner() {
        PlayerActivity home = loaded();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ownBannerLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.adverstimentLayout).getVisibility());
        ImageView ad = home.findViewById(R.id.ownBannerLayout).findViewById(R.id.imageView);
        // The banner can be tapped only once its image and click listener are set.
        AppRun.waitFor("the banner image", 20000, () -> ad.hasOnClickListeners() && ad.getDrawable() instanceof BitmapDrawable);
        ad.performClick();
        Intent open = AppRun.nextStarted(home, 5000);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String files = home.getString(R.string.server_path) + "files/";
        // Either of the two banner images may be the one shown, so both addresses are accepted;
        // the failure message gives the actual address.
        assertTrue(open.getDataString(), Arrays.asList(files + "ad-banner-1.png", files + "ad-banner-2.png").contains(open.getDataString()));

        // After the switch is stored as "false", the relaunch hides the own banner and shows the
        // network layout.
        StartTest.prefs().edit().putString("adLayoutShowOrNot", "false").apply();
        PlayerActivity again = AppRun.launch(openHome);
        assertEquals(View.GONE, again.findViewById(R.id.ownBannerLayout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.adverstimentLayout).getVisibility());
        ViewGroup container = again.findViewById(R.id.adverstimentLayout).findViewById(R.id.banner_container);
        // The network container holds exactly one child, an AdView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    /**
     * Checks that each startup dialog shows only when its switch in SplashActivity.mixList is on,
     * and what each dialog's button does.
     */
    @Test
    public void startupDialogsFollowTheRecordsSwitches() throws Exception {
        // The stand-in's record has every dialog off.
        loaded();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A record with the close notice, share and rate dialogs on, and the update dialog on for
        // the installed version (1): no update dialog. The share dialog waits for a first video.
        JsonObject json = new Gson().toJsonTree(SplashActivity.mixList).getAsJsonObject();
        json.addProperty("AppCloseValue", "true");
        json.addProperty("ShareBoxValue", "true");
        json.addProperty("ShowRatingBoxValue", "true");
        json.addProperty("AppVersionShowDialogBoxOrNot", "true");
        json.addProperty("AppVersionValue", "1");
        // playVideoFirstTime set to true lets the share dialog show.
        StartTest.prefs().edit().putBoolean("playVideoFirstTime", true).apply();
        StartTest.freshStatics();
        SplashActivity.mixList = new Gson().fromJson(json, MixList.class);
        PlayerActivity home = AppRun.launch(openHome);

        Dialog close = null, share = null;
        AlertDialog rate = null;
        // ShadowDialog keeps every dialog shown, so they are sorted by kind: the rating dialog is
        // the AlertDialog, the close notice has an exit view, the share dialog has the share icon
        // list; none may have an update view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.update));
            if (dialog instanceof AlertDialog) rate = (AlertDialog) dialog;
            else if (dialog.findViewById(R.id.exit) != null) close = dialog;
            else if (dialog.findViewById(R.id.shareIconList) != null) share = dialog;
        }
        assertEquals("This app is closed for maintenance", ((TextView) close.findViewById(R.id.text)).getText().toString());
        assertTrue(share.isShowing());
        share.findViewById(R.id.crossButton).performClick();
        // The cross stores shareApkBox as true; the test polls because the preference may be
        // written after the click returns.
        AppRun.waitFor("the share dialog's cancel", 5000, () -> StartTest.prefs().getBoolean("shareApkBox", false));
        // The rating dialog's positive button opens the store page and stores showRatingBox as
        // false.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertView("market://details?id=maker.infoforce.xoee", AppRun.nextStarted(home, 5000));
        assertFalse(StartTest.prefs().getBoolean("showRatingBox", true));
        // Exit on the close notice dismisses it and finishes the home screen.
        close.findViewById(R.id.exit).performClick();
        assertFalse(close.isShowing());
        assertTrue(home.isFinishing());

        // A record asking for another version with no size given opens the home screen, with no
        // update dialog.
        json.addProperty("AppVersionValue", "2");
        json.addProperty("AppVersionSize", "");
        json.addProperty("AppCloseValue", "false");
        StartTest.freshStatics();
        SplashActivity.mixList = new Gson().fromJson(json, MixList.class);
        // Dialogs from the first relaunch are still in the shadow's list, so only those shown
        // after this count are checked.
        int shown = ShadowDialog.getShownDialogs().size();
        assertFalse(AppRun.launch(openHome).isFinishing());
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertNull(dialog.findViewById(R.id.update));
        }
    }

    /**
     * Checks that empty poster and banner lists from the server are stored and that the banner
     * list is asked for only once.
     */
    @Test
    public void emptyPosterAndBannerListsAreStoredAndAskedForOnce() throws Exception {
        // A local relay at the server path answers the poster and banner requests with empty
        // arrays; the try closes it at the end.
        try (Relay relay = new Relay(RuntimeEnvironment.getApplication().getString(R.string.server_path))) {
            relay.answer("sliderPoster", "{\"sliderPosterList\":[]}").answer("bannerAdLayout", "{\"bannerAdList\":[]}");
            // commit() writes urlPath before the launch reads it.
            StartTest.prefs().edit().putString("urlPath", relay.path()).commit();
            PlayerActivity home = loaded();
            // The poster list is stored as "[]", not left missing.
            AppRun.waitFor("the drawer poster's list", 20000, () -> "[]".equals(StartTest.prefs().getString("sliderNavigationList", null)));
            // A 1.5 second pause gives a repeated request time to arrive before the count is read.
            AppRun.settle(1500);
            assertEquals(1, relay.count("bannerAdLayout"));
            assertFalse(home.isFinishing());
        }
    }

    /**
     * Checks that toolbar buttons open one screen per tap, that back closes an open drawer first,
     * and that two more presses exit.
     */
    @Test
    public void toolbarOpensItsScreensAndBackTwiceExits() {
        // The controller is kept so the home screen's lifecycle can be driven by hand.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, openHome).setup();
        PlayerActivity home = controller.get();
        AppRun.waitFor("the toolbar", 20000, () -> home.findViewById(R.id.searchButton).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.searchButton).performClick();
        // One tap opens one screen: the buttons wait until the home screen is back.
        home.findViewById(R.id.downloadListButton).performClick();
        assertEquals(SearchActivity.class.getName(), AppRun.nextStarted(home, 5000).getComponent().getClassName());
        // The download tap came while the search screen was starting, so nothing more was started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Pausing and resuming the home screen stands for a return to it, after which the buttons
        // act again.
        controller.pause().stop().restart().start().resume();
        home.findViewById(R.id.downloadListButton).performClick();
        Intent downloads = AppRun.nextStarted(home, 5000);
        assertEquals(DownloadManagerOwn.class.getName(), downloads.getComponent().getClassName());
        assertTrue(downloads.getBooleanExtra("flag", false));
        controller.pause().stop().restart().start().resume();
        home.findViewById(R.id.newInformationButton).performClick();
        Intent info = AppRun.nextStarted(home, 5000);
        assertEquals(NewInformationActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getBooleanExtra("flag", false));

        // Back first closes the open drawer; then two presses exit.
        DrawerLayout drawer = home.findViewById(R.id.drawable_layout);
        View panel = home.findViewById(R.id.silderLinear);
        // The drawer slides as frames draw it.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        home.findViewById(R.id.backButton).performClick();
        AppRun.waitFor("the drawer open", 5000, () -> {
            home.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(panel);
        });
        // The toast count is taken before the first back, which must only close the drawer and
        // show no toast.
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        AppRun.waitFor("the drawer closed", 5000, () -> {
            home.getWindow().getDecorView().draw(frame);
            return !drawer.isDrawerOpen(panel);
        });
        assertEquals(toasts, ShadowToast.shownToastCount());
        home.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press in a row after the toast finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The home screen of a first launch, once its chain has stored the last list. */
    private PlayerActivity loaded() {
        // webSeriesTopPoster is waited for as the last list the chain stores; the 500 ms settle
        // after it lets pending work run.
        PlayerActivity home = AppRun.launch(openHome);
        AppRun.waitFor("the last list of the chain", 20000, () -> StartTest.prefs().contains("webSeriesTopPoster"));
        AppRun.settle(500);
        return home;
    }

    /**
     * Returns the root view of the first fragment of this type; a missing tab fails the test with
     * its type name.
     */
    private static View tab(PlayerActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Titles of the container's rows in child order; an empty container gives an empty list.
     */
    private static List<String> rowTitles(ViewGroup rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(textOf(rows.getChildAt(i), R.id.rowTitle));
        }
        return titles;
    }

    /** Taps the drawer row with this name; the Intent it started, or null. */
    private static Intent drawerItem(PlayerActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(textOf(list.getChildAt(i), R.id.sliderName))) {
                list.getChildAt(i).performClick();
                // getNextStartedActivity takes the oldest queued Intent off the queue, so each
                // call sees only what this tap started, or null.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // A missing row fails the test with the row's name.
        throw new AssertionError("no drawer row " + name);
    }

    /**
     * Passes only for an ACTION_VIEW Intent whose data string equals the address exactly.
     */
    private static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    /**
     * The view with this id must be a TextView.
     */
    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
