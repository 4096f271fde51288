package maker.infoforce.xoee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.HashSet;
import java.util.List;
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
        for (View view : clickables(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (activity.isFinishing()) {
                break;
            }
            try {
                view.performClick();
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
            if (left && !activity.isFinishing()) {
                // As when the user comes back from the screen that the tap opened.
                controller.pause().stop().restart().start().resume();
            }
        }
        for (Intent next : started) {
            visit(next, depth + 1);
        }
    }

    private static List<View> clickables(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickables(group.getChildAt(i), found);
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
