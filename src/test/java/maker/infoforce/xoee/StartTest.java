/*
 * Robolectric tests of the app's start-up, run against local servers. Before each test,
 * freshProcess resets the static fields that SplashActivity and PlayerActivity keep between tests
 * in one JVM. Each test then builds SplashActivity, waits through AppRun for the activity it
 * starts, and checks what was written to the "XoeeAllValues" preferences, which prefs() opens. One
 * test routes the first request for the settings record to a refused proxy. Another watches the
 * user records in Firebase to check that the home screen registers the device once.
 */
package maker.infoforce.xoee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;

/** The start: SplashActivity storing the settings record and opening the home screen, and that screen's first launch, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static fields outlive each test. Nulling mixList and ADMOB_BANNER_ID means the later
     * assertions on them can only pass if this run set them.
     */
    @Before
    public void freshProcess() throws Exception {
        freshStatics();
        SplashActivity.mixList = null;
        SplashActivity.ADMOB_BANNER_ID = null;
    }

    @Test
    public void splashStoresTheRecordAndOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = AppRun.nextStarted(splash, 20000);
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        // The splash finishes itself, so Back from the home screen does not return to it.
        assertTrue(splash.isFinishing());

        SharedPreferences prefs = prefs();
        // The stand-in's record names the stand-in itself as the server of every later call.
        String server = splash.getString(R.string.server_path);
        assertEquals(server, prefs.getString("urlPath", null));
        assertEquals(server, prefs.getString("mysqlPathForAllPath", null));
        assertEquals("true", prefs.getString("adLayoutShowOrNot", null));
        assertEquals("true", prefs.getString("newInfoShowIconOrNot", null));
        assertEquals("1", prefs.getString("downloadButtonShowOrNot", null));
        assertEquals("local-interstitial-id", prefs.getString("admobinterstitialId", null));
        String database = splash.getString(R.string.firebase_path);
        assertEquals(database, prefs.getString("recent", null));
        assertEquals(database, prefs.getString("mixData", null));
        assertEquals(database, prefs.getString("userDetail", null));
        assertEquals("local-banner-id", SplashActivity.ADMOB_BANNER_ID);
        assertEquals("What is new", SplashActivity.mixList.getNewInformationTitle());
    }

    @Test
    public void splashAsksAgainUntilTheServerAnswers() {
        // The first request for the record is refused (a closed port as its proxy); the rest pass.
        List<URI> asked = new CopyOnWriteArrayList<>();
        // The previous selector is kept and restored in the finally block, so later tests in the
        // JVM connect directly.
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // add on a list always returns true, so every request for the record is logged.
                // Only the first one, when the size becomes 1, gets the proxy on port 1; every
                // other URI connects directly.
                if (uri.getPath().endsWith("/getAllMixData.php") && asked.add(uri) && asked.size() == 1) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // After one second only the refused request has been made. No activity has started and
            // the splash is still open, so the failure holds the splash in place.
            AppRun.settle(1000);
            assertEquals(1, asked.size());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());

            Intent home = AppRun.nextStarted(splash, 20000);
            assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
            // Exactly two requests means the second try got the record and the splash went on.
            assertEquals(2, asked.size());
            assertEquals(splash.getString(R.string.server_path), prefs().getString("urlPath", null));
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void firstLaunchShowsLoadingUntilTheListsAreStored() {
        Intent open = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
        // Only create() runs, so the screen can be checked before the lists load, while
        // loadingLayout is shown.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, open).create();
        PlayerActivity home = controller.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingLayout).getVisibility());
        // Each of these views stays hidden while loading is shown.
        for (int id : new int[]{R.id.pager, R.id.searchButton, R.id.downloadListButton, R.id.backButton, R.id.silderLinear}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }

        // The rest of the lifecycle lets loading run. "webSeriesTopPoster" is waited for as the
        // last key the chain stores.
        controller.start().postCreate(null).resume().visible();
        AppRun.waitFor("the last list of the chain", 20000, () -> prefs().contains("webSeriesTopPoster"));
        for (String key : new String[]{"latestListShow", "MovieHomePoster", "justAdded", "webSeriesList", "webSeriesTopPoster"}) {
            assertFalse(key, MovieFragment.getStoredList(home, key).isEmpty());
        }
        // Search suggests the names of the whole catalogue, in its order.
        List<JustAddedMessages> all = MovieFragment.getStoredList(home, "AllListMovieData");
        String[] names = new Gson().fromJson(prefs().getString("searchNameList", null), String[].class);
        assertEquals(all.size(), names.length);
        // The order is matched index by index: names[0] must equal the name of the catalogue's
        // first entry, and so on.
        for (int i = 0; i < names.length; i++) {
            assertEquals(all.get(i).getMovieName(), names[i]);
        }
        assertTrue(all.size() > 20);
        // The default is true, so false proves the flag was written as false.
        assertFalse(prefs().getBoolean("movieFirstTimeLoadDataComplete", true));

        // The drawer panel is shown again too; closed, DrawerLayout keeps it invisible.
        assertEquals(View.GONE, home.findViewById(R.id.loadingLayout).getVisibility());
        assertTrue(home.findViewById(R.id.silderLinear).getVisibility() != View.GONE);
        for (int id : new int[]{R.id.pager, R.id.searchButton, R.id.downloadListButton, R.id.backButton}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Just Added", tabs.getTabAt(0).getText().toString());
        assertEquals("Short Movies", tabs.getTabAt(3).getText().toString());
        // Item 1 is the Movies page. The strip must also sit on 1, so that the click on tab 0 is a
        // change that moves the pager to 0.
        assertEquals(1, home.viewPager.getCurrentItem());
        // The strip starts on Movies too, so a tap on Just Added opens that tab.
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).view.performClick();
        assertEquals(0, home.viewPager.getCurrentItem());

        // A later launch finds the lists stored and shows the home screen at once.
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, open).create().get();
        // The same intent is reused. The lists and flag stored by the first launch make this
        // create() skip the loading layout.
        assertEquals(View.GONE, again.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void homeRegistersTheDeviceOnce() {
        // This device's ANDROID_ID, new each run, tells its records among those stored before.
        String device = "startTest" + System.nanoTime();
        // The ANDROID_ID includes System.nanoTime(), so records stored by earlier runs in the same
        // database never match this device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        AppRun.start();
        String key = AppRun.registeredKey();
        // The stored "userDetail" address, with "userDetail" appended, is the path the records are
        // read from.
        String users = prefs().getString("userDetail", "") + "userDetail";
        List<DataSnapshot> records = AppRun.listen(new Firebase(users.replace("127.0.0.1", "localhost")));
        assertFalse(prefs().getBoolean("activityFetchData", true));
        // The wait ends only when exactly one record carries this device's id.
        AppRun.waitFor("the record", 20000, () -> recordsOf(records, device).size() == 1);
        DataSnapshot record = recordsOf(records, device).get(0);
        assertEquals(key, record.getKey());
        assertEquals("1.0", record.child("version").getValue());
        assertEquals("Xoee", record.child("appName").getValue());
        // The date must look like two digits, dash, two digits, dash, four digits, a space, then
        // hh:mm:ss.
        assertTrue(String.valueOf(record.child("Date").getValue()).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // A second start sends nothing more.
        AppRun.start();
        // Two seconds is enough time for a second registration to arrive. The count staying at 1
        // and myRefer keeping the first key show that none was sent.
        AppRun.settle(2000);
        assertEquals(1, recordsOf(records, device).size());
        assertEquals(key, prefs().getString("myRefer", null));
    }

    private static List<DataSnapshot> recordsOf(List<DataSnapshot> records, String device) {
        List<DataSnapshot> found = new ArrayList<>();
        // Iterating over a copy taken now keeps the loop on a fixed list.
        for (DataSnapshot record : new ArrayList<>(records)) {
            // A record belongs to the device when its "macAddress" field equals the ANDROID_ID set
            // above.
            if (device.equals(record.child("macAddress").getValue())) found.add(record);
        }
        return found;
    }

    static SharedPreferences prefs() {
        // The preferences file in which the tests find the app's settings.
        return RuntimeEnvironment.getApplication().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
    }

    /**
     * A new run of the app: the home screen's once-per-process flags as a process starts with them
     * (tests before this one in the same JVM cleared them).
     */
    static void freshStatics() throws Exception {
        // Each name must match a static boolean field of PlayerActivity; otherwise
        // getDeclaredField throws and every test fails in @Before.
        for (String name : new String[]{"adFlag", "shortLinkMovieFlag", "firstTimeLoadingLayout"}) {
            Field flag = PlayerActivity.class.getDeclaredField(name);
            flag.setAccessible(true);
            // The fields are static, so null is passed as the instance. setAccessible lets the
            // test write them whatever their access.
            flag.setBoolean(null, true);
        }
    }
}
