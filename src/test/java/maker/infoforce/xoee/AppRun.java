package maker.infoforce.xoee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as it runs on a device, against the stand-ins that stubs/start brings up: the main
 * looper is idled while the app's background work (its AsyncTasks, Glide, the Firebase client)
 * answers on real threads.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Idles the main looper until the condition holds; fails after the given time. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // The looper's clock moves on with real time, so the app's delayed work runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued background answers arrive for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            waitFor("idle", 1000, () -> true);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one started, waiting for it. */
    public static Intent nextStarted(Activity from, long millis) {
        Intent[] found = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(), millis,
                () -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app at its launcher, SplashActivity, and returns the home screen that it opens. */
    public static PlayerActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = nextStarted(splash, 20000);
        return launch(home);
    }

    /** The key under which the home screen registered this device (myRefer), once it is stored. */
    public static String registeredKey() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("XoeeAllValues", 0);
        waitFor("the device's registration", 20000, () -> prefs.contains("myRefer"));
        return prefs.getString("myRefer", null);
    }

    /** Draws the activity's window into a PNG (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The children stored under the reference, kept up to date. */
    public static List<DataSnapshot> listen(Firebase reference) {
        List<DataSnapshot> children = new ArrayList<>();
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                children.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    children.add(child);
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        return children;
    }
}
