package maker.infoforce.xoee.NavigiationDrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import maker.infoforce.xoee.Adapter.MixList;
import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Lib.DownloadSongService;
import maker.infoforce.xoee.Movies.Extra.NewInformationActivity;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;

/** The drawer's screens (chat, invite, new info) and the update dialog, opened from the home screen against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Test
    public void chatSendsToOwnThreadAndShowsTheAdminReply() {
        PlayerActivity home = AppRun.start();
        // The home screen registers each new install under a key of its own.
        String myRefer = AppRun.registeredKey();
        Intent open = drawerItem(home, "Movie Suggestion");
        assertEquals(ChatWithAdmin.class.getName(), open.getComponent().getClassName());
        ChatWithAdmin chat = AppRun.launch(open);
        EditText text = chat.findViewById(R.id.message);
        View send = chat.findViewById(R.id.sendButton);

        // Another client: its own connection to the stand-in (the legacy client keeps one per host).
        String thread = prefs().getString("mixData", "") + "xoeeChatMessage/" + myRefer;
        Firebase other = new Firebase(thread.replace("127.0.0.1", "localhost"));
        List<DataSnapshot> stored = AppRun.listen(other);

        send.performClick();
        assertEquals("Can't send empty messsage", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.midPanel).getVisibility());

        text.setText("Please add Blue Harbour");
        send.performClick();
        AppRun.waitFor("the message in the stand-in", 20000, () -> stored.size() == 1);
        DataSnapshot mine = stored.get(0);
        assertEquals("Please add Blue Harbour", mine.child("message").getValue());
        assertEquals(myRefer, mine.child("whoSend").getValue());
        assertEquals("false", mine.child("seen").getValue());
        assertEquals("", text.getText().toString());

        Map<String, Object> reply = new HashMap<>();
        reply.put("message", "Added today");
        reply.put("time", "21:05");
        reply.put("date", "02-Mar-2025");
        reply.put("whoSend", "admin");
        reply.put("seen", "true");
        other.push().setValue(reply);

        RecyclerView list = chat.findViewById(R.id.chatRecylerView);
        AppRun.waitFor("both messages in the list", 20000,
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Please add Blue Harbour", textOf(first, R.id.messageText));
        assertEquals(mine.child("time").getValue(), textOf(first, R.id.timeText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.sendTick).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.seenTick).getVisibility());
        assertEquals("Added today", textOf(second, R.id.messageText));
        assertEquals("21:05", textOf(second, R.id.timeText));
        assertEquals(View.VISIBLE, second.findViewById(R.id.seenTick).getVisibility());
        // The date label follows the row bound last; stacked from the end, that is the top one.
        assertEquals(mine.child("date").getValue(), ((TextView) chat.findViewById(R.id.dateText)).getText().toString());
    }

    @Test
    public void inviteShowsShareImageAndSharesCopiesTheLinkOrTheApk() throws IOException {
        PlayerActivity home = AppRun.start();
        String link = SplashActivity.mixList.getAppDownloadLinklink();
        Invite invite = AppRun.launch(drawerItem(home, "Invite Friends"));
        ImageView image = invite.findViewById(R.id.shareImage);
        AppRun.waitFor("the share image", 20000, () -> image.getDrawable() instanceof BitmapDrawable);
        TextView shown = invite.findViewById(R.id.sharelinkText);
        // AppDownloadLinkShowOrNot is "true" in the stand-in: the link is shared as given.
        assertEquals(link, shown.getText().toString());

        invite.findViewById(R.id.shareButton).performClick();
        Intent share = chosen(invite);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));

        invite.findViewById(R.id.taptoCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.findViewById(R.id.shareApk).performClick();
        invite.findViewById(R.id.shareButton).performClick();
        Intent apk = chosen(invite);
        assertEquals("application/vnd.android.package-archive", apk.getType());
        // The copy goes out through the app's FileProvider, readable by the app that takes it.
        Uri stream = apk.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        assertTrue(stream.getPath().endsWith("/ExtractedApk/Xoee.apk"));
        assertTrue((apk.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A cache folder that can't be made ends the wait with a message.
        File folder = new File(invite.getExternalCacheDir(), "ExtractedApk");
        assertTrue(new File(folder, "Xoee.apk").delete() && folder.delete() && folder.createNewFile());
        invite.findViewById(R.id.shareButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something Wrong Please try Again", ShadowToast.getTextOfLatestToast());

        // With AppDownloadLinkShowOrNot "false" the dynamic-link stand-in's short link is shared.
        SplashActivity.mixList = recordWith("AppDownloadLinkShowOrNot", "false");
        Invite again = AppRun.launch(drawerItem(home, "Invite Friends"));
        TextView shortLink = again.findViewById(R.id.sharelinkText);
        AppRun.waitFor("the short link", 20000, () -> !link.equals(shortLink.getText().toString()));
        assertTrue(shortLink.getText().toString().startsWith("https://shareapp.example/"));
        // A later visit shows the stored short link, and its share button takes a real tap.
        Invite third = AppRun.launch(drawerItem(home, "Invite Friends"));
        assertEquals(shortLink.getText().toString(), ((TextView) third.findViewById(R.id.sharelinkText)).getText().toString());
        assertTrue(third.findViewById(R.id.shareButton).isClickable());
    }

    @Test
    public void newInfoShowsTheRecord() {
        PlayerActivity home = AppRun.start();
        MixList record = SplashActivity.mixList;
        // The record switches the toolbar's New Info button on; it opens the screen.
        View button = home.findViewById(R.id.newInformationButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        NewInformationActivity info = AppRun.launch(AppRun.nextStarted(home, 5000));
        TextView title = info.findViewById(R.id.title);
        ImageView image = info.findViewById(R.id.imageView);
        AppRun.waitFor("the record's title and image", 20000,
                () -> title.getText().length() > 0 && image.getDrawable() instanceof BitmapDrawable);
        assertEquals(record.getNewInformationTitle(), title.getText().toString());
        assertEquals(record.getNewInformationMessage(), ((TextView) info.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void newInfoWithoutAStoredPathTriesTheFallbackHosts() {
        // Records the addresses asked for; the fallback hosts are refused at once by a closed port.
        List<URI> asked = new CopyOnWriteArrayList<>();
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getHost() == null || !uri.getHost().contains(".example")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                asked.add(uri);
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The screen retries without end; the attempt after the third host is not run.
        AtomicBoolean stopped = new AtomicBoolean();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (asked.size() < 3) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            } else {
                stopped.set(true);
            }
        });
        try {
            Robolectric.buildActivity(NewInformationActivity.class).setup();
            AppRun.waitFor("three hosts asked", 20000, stopped::get);
            assertEquals("https://hostone.example/PhpFile/getAllMixData.php", asked.get(0).toString());
            assertEquals("https://hosttwo.example/PhpFile/getAllMixData.php", asked.get(1).toString());
            assertEquals("https://hostthree.example/PhpFile/getAllMixData.php", asked.get(2).toString());
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void updateDialogDownloadsTheApkAndRefusesOneNotSignedLikeTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent openHome = AppRun.nextStarted(splash, 20000);
        // A record asking for version 2 (the app is 1.0) with the dialog switched on.
        SplashActivity.mixList = recordWith("AppVersionValue", "2");
        SplashActivity.mixList = recordWith("AppVersionShowDialogBoxOrNot", "true");
        // A fresh process: the home screen's once-per-process settings block runs again.
        Field once = PlayerActivity.class.getDeclaredField("adFlag");
        once.setAccessible(true);
        once.set(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerActivity home = AppRun.launch(openHome);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(SplashActivity.mixList.getAppVersionText(), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.update).performClick();
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), download.getComponent().getClassName());
        assertEquals(SplashActivity.mixList.getAppVersionUrl(), download.getStringExtra("url"));

        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen started before
        }
        Robolectric.buildService(DownloadSongService.class, download).create().startCommand(0, 1);
        // The stand-in's file is no APK: the finished download is found, checked and refused.
        AppRun.waitFor("the refusal", 20000, () -> ShadowToast.showedToast("Downloading Failed"));
        assertTrue(ShadowToast.showedToast("Downloading Complete"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DownloadManager/Xoee").isFile());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
    }

    /** Clicks the drawer row with this name and returns the Intent it started. */
    static Intent drawerItem(PlayerActivity home, String name) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen started before
        }
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // A first launch shows the drawer only once its first two loads are in (FirstTimeLoaderLayout).
        View[] row = new View[1];
        AppRun.waitFor("the drawer row " + name, 20000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(textOf(list.getChildAt(i), R.id.sliderName))) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return AppRun.nextStarted(home, 5000);
    }

    /** The settings record of this run with one value changed, read as SplashActivity reads it. */
    static MixList recordWith(String key, String value) {
        JsonObject record = new Gson().toJsonTree(SplashActivity.mixList).getAsJsonObject();
        record.addProperty(key, value);
        return new Gson().fromJson(record, MixList.class);
    }

    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The Intent offered through the chooser that the screen started. */
    private static Intent chosen(Invite invite) {
        Intent chooser = AppRun.nextStarted(invite, 5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, offered.getAction());
        return offered;
    }
}
