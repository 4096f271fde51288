/*
 * One test follows a movie's download from start to finish. It starts the splash screen, builds
 * the home screen from the Intent it starts, and opens the detail screen of "Long Road Part 1"
 * through MovieRoutes. The download icon opens the links screen; the first link asks for storage,
 * the grant is delivered by hand, and the recorded DownloadSongService Intent is run. The test
 * waits for the completion broadcast for the expected file, then resumes the home screen and opens
 * the download manager from its toolbar. There it checks the finished row and deletes the file
 * through the row's dialog.
 */
package maker.infoforce.xoee.Movies.Download;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;
import maker.infoforce.xoee.Lib.DownloadSongService;
import maker.infoforce.xoee.Movies.MovieRoutes;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;

/** A movie's download, from the detail screen's icon to the download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void downloadIconDownloadsTheChosenLinkAndTheManagerDeletesIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home screen's controller is kept so its lifecycle can be cycled after the download.
        ActivityController<PlayerActivity> home = Robolectric.buildActivity(PlayerActivity.class, AppRun.nextStarted(splash, 20000)).setup();
        DetailActivity detail = AppRun.launch(MovieRoutes.detail(MovieRoutes.openSearch(home.get()), "Long Road Part 1"));

        detail.findViewById(R.id.downloadIcon).performClick();
        InnerDownloadActivity links = AppRun.launch(AppRun.nextStarted(detail, 5000));
        assertEquals("Long Road Part 1", ((TextView) links.findViewById(R.id.movieNameText)).getText().toString());
        assertEquals(View.VISIBLE, links.findViewById(R.id.downloadFirstButton).getVisibility());
        assertEquals(View.VISIBLE, links.findViewById(R.id.downloadSecondButton).getVisibility());

        // The first link asks for storage; the user allows it.
        links.findViewById(R.id.downloadFirstButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(links).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(links.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The grant is recorded in the shadow first, then the result is delivered to the activity
        // by hand.
        links.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(links).getNextStartedService();
        // The started service is only recorded, so it is built and given one start command (flags
        // 0, start id 1).
        Robolectric.buildService(DownloadSongService.class, service).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "DownloadManager/Long Road Part 1.mp4");
        // Done means a complete broadcast whose path extra is DownloadManager/Long Road Part 1.mp4
        // under external storage.
        AppRun.waitFor("the finished download", 20000, () -> shadowOf(links.getApplication()).getBroadcastIntents().stream()
                .anyMatch(done -> DownloadSongService.ACTION_DOWNLOAD_COMPLETE.equals(done.getAction())
                        && file.getPath().equals(done.getStringExtra(DownloadSongService.EXTRA_FILE_PATH))));
        // The file's size must equal the source clip's, so the whole file was written.
        assertEquals(new File("stubs/backend/files/clip.mp4").length(), file.length());

        // Back on the home screen, the toolbar opens the download manager.
        home.pause().stop().restart().start().resume();
        PlayerActivity.downloadListButton.performClick();
        DownloadManagerOwn manager = AppRun.launch(AppRun.nextStarted(home.get(), 5000));
        RecyclerView rows = manager.findViewById(R.id.downloadRecyclerView);
        View row = MovieRoutes.firstRow(rows);
        assertEquals("Long Road Part 1.mp4", ((TextView) row.findViewById(R.id.movieName)).getText().toString());
        assertEquals("100%", ((TextView) row.findViewById(R.id.moviePerCent)).getText().toString());
        assertEquals("Completed", ((TextView) row.findViewById(R.id.messageBox)).getText().toString());

        // The row's dot opens a dialog naming the file; deleting removes the file and the row, and
        // the empty text then shows.
        row.findViewById(R.id.dotImage).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Long Road Part 1.mp4", ((TextView) ask.findViewById(R.id.deleteText)).getText().toString());
        ask.findViewById(R.id.deleteButton).performClick();
        assertFalse(file.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.emptyText).getVisibility());
    }
}
