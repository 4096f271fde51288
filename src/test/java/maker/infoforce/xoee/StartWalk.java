package maker.infoforce.xoee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start (scripts/start, not part of the test suite): runs the app from its launcher against the
 * stand-ins, taps every clickable view of each screen, follows each activity of the app that a tap
 * starts, and saves a PNG of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalk {

    private final File screens = new File("target/screens");
    private final Set<String> seen = new HashSet<>();
    private int count;

    @Test
    public void walk() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "SplashActivity");
        Intent home = AppRun.nextStarted(splash, 30000);
        visit(home, 0);
    }

    private void visit(Intent intent, int depth) throws Exception {
        String name = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        if (depth > 4 || !seen.add(name)) {
            return;
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        AppRun.settle(4000);
        shot(activity, name);
        ViewPager pager = activity.findViewById(R.id.pager);
        if (pager != null && pager.getAdapter() != null) {
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                AppRun.settle(2000);
                shot(activity, name + "-tab" + page);
            }
        }
        List<Intent> started = new ArrayList<>();
        Set<String> tapped = new HashSet<>();
        // A tap can bring up more to tap (a dialog, a row that loads) or close the screen, which then
        // opens again; so the screen is looked over until nothing new is left to tap. Closed drawers
        // are opened, and from the second round on each list is scrolled to its end.
        boolean more = true;
        for (int round = 0; more && round < 8; round++) {
            more = false;
            prepare(activity.getWindow().getDecorView(), round > 0);
            AppRun.settle(500);
            Map<String, View> views = clickables(activity.getWindow().getDecorView(), new LinkedHashMap<>(), new HashMap<>());
            for (Map.Entry<String, View> entry : views.entrySet()) {
                if (!tapped.add(entry.getKey())) {
                    continue;
                }
                more = true;
                try {
                    entry.getValue().performClick();
                    AppRun.settle(300);
                } catch (RuntimeException e) {
                    System.out.println("start: a tap on " + name + " failed: " + e);
                }
                Intent next;
                boolean left = false;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    left = true;
                    if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                        started.add(next);
                    }
                }
                if (activity.isFinishing()) {
                    controller = Robolectric.buildActivity(activity.getClass(), intent).setup();
                    activity = controller.get();
                    AppRun.settle(3000);
                    break;
                }
                if (left) {
                    // As when the user comes back from the screen that the tap opened.
                    controller.pause().stop().restart().start().resume();
                }
            }
        }
        for (Intent next : started) {
            visit(next, depth + 1);
        }
    }

    /** Opens closed drawers and, when asked, scrolls each list to its end. */
    private static void prepare(View view, boolean scroll) {
        if (view instanceof DrawerLayout) {
            ((DrawerLayout) view).openDrawer(GravityCompat.START, false);
        }
        if (scroll && view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(Math.max(list.getAdapter().getItemCount() - 1, 0));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                prepare(group.getChildAt(i), scroll);
            }
        }
    }

    /** The visible views with a click listener, each under its id and its place among views of that id. */
    private static Map<String, View> clickables(View view, Map<String, View> found, Map<Integer, Integer> seenIds) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.hasOnClickListeners()) {
            int place = seenIds.merge(view.getId(), 1, Integer::sum);
            found.put(view.getClass().getSimpleName() + view.getId() + "#" + place, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickables(group.getChildAt(i), found, seenIds);
            }
        }
        return found;
    }

    private void shot(Activity activity, String name) throws Exception {
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        AppRun.screenshot(activity, file);
        System.out.println("start: screen " + file);
    }
}
