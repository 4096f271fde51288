/*
 * On launch, the Firebase base path is stored under three keys and a background POST asks the
 * server for the settings record. A usable answer is parsed with Gson into a MixList, whose chosen
 * fields are stored in preferences and whose values fill the statics; then PlayerActivity opens
 * and this screen finishes. Any failure leads to a new request two seconds later for as long as
 * the screen is not finishing. While it waits, NetworkError shows its dialog if the connection
 * drops.
 */
package maker.infoforce.xoee;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import maker.infoforce.xoee.Adapter.MixList;
import maker.infoforce.xoee.Network.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. It loads the settings record (getAllMixData.php), stores it in preferences and in
 * the statics below as NewInformationActivity does, then opens PlayerActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    // The settings record of this run, read by PlayerActivity and the detail screens.
    public static MixList mixList;
    /**
     * Null until a record has loaded in this process.
     */
    public static String ADMOB_BANNER_ID;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Firebase base of the playlist ("recent"), the chat ("mixData") and the user record
        // ("userDetail"). The readers rely on its trailing "/".
        SharedPreferences.Editor editor = getSharedPreferences("XoeeAllValues", MODE_PRIVATE).edit();
        editor.putString("recent", getString(R.string.firebase_path));
        editor.putString("mixData", getString(R.string.firebase_path));
        editor.putString("userDetail", getString(R.string.firebase_path));
        editor.apply();
        getAllMixData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, which pairs with the registration in onStart, so each
        // start holds at most one receiver.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    /**
     * Asks the server stored by an earlier record (mysqlPathForAllPath), else the one named in
     * server_path. Without an answer it asks again after two seconds.
     */
    private void getAllMixData() {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // A successful record stores its own base under mysqlPathForAllPath (see below), so later
        // launches ask that server instead of server_path. The base needs a trailing "/", because
        // "PhpFile/getAllMixData.php" is appended directly.
        final String path = sharedPreferences.getString("mysqlPathForAllPath", getString(R.string.server_path));
        try {
            // A local class, so the retry can build a fresh instance; an AsyncTask can be executed
            // only once.
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected String doInBackground(String... arg0) {
                    // Any other argument, or a null path, returns null, which onPostExecute treats
                    // as no answer.
                    if (arg0[0].equals("getAppMixData") && path != null) {
                        try {
                            URL url = new URL(path + "PhpFile/getAllMixData.php");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            // A timeout throws an IOException, caught below, so an unreachable
                            // server costs up to 5 seconds plus the 2-second wait per attempt.
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);

                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            writer.write(URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("xoee", "UTF-8"));
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream is = conn.getInputStream();
                            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            // readLine drops the line breaks; this leaves JSON intact, since raw
                            // line breaks only occur between tokens.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            is.close();
                            conn.disconnect();
                            // A status of 400 or more makes getInputStream throw, so error pages
                            // also end as null and trigger a retry.
                            return sb.toString();
                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread, so the preference writes, the launch and the retry
                    // post happen there.
                    if (result != null) {
                        try {
                            // Only the first record counts: for {"allMixDataList":[A,B]} B is
                            // ignored, and a missing key or empty array throws JSONException and
                            // leads to a retry.
                            JSONObject json = new JSONObject(result).getJSONArray("allMixDataList").getJSONObject(0);
                            // MixList names each field after its JSON key, so Gson fills the same
                            // 67 values that NewInformationActivity passes to its constructor.
                            MixList mixList = new Gson().fromJson(json.toString(), MixList.class);
                            // The same keys NewInformationActivity stores, spelling included.
                            SharedPreferences.Editor editor = getSharedPreferences("XoeeAllValues", MODE_PRIVATE).edit();
                            editor.putString("admobinterstitialId", mixList.getAdmobInterstitialid());
                            editor.putString("admobvideoId", mixList.getAdmobVideoid());
                            editor.putString("appodealld", mixList.getAdmobAppodealid());
                            editor.putString("bannerId", mixList.getAdmobBannerid());
                            editor.putString("nativeId", mixList.getAdmobNativeid());
                            editor.putString("urlPath", mixList.getAdmobUrlPath());
                            editor.putString("databaseUseOrNot", mixList.getAdmobDatabaseUse());
                            // This is the base that getAllMixData reads on the next launch.
                            editor.putString("mysqlPathForAllPath", mixList.getAdmobPathUrl());
                            editor.putString("firebaseUseOrNot", mixList.getAdmobForPathFirebaseUseOrNot());
                            editor.putString("suggestionListShowOrNot", mixList.getAppMobSuggestionList());
                            editor.putString("playerSugggestionList", mixList.getAdmobPlayerSuggestionList());
                            editor.putString("adLayoutShowOrNot", mixList.getAdmobAdLayout());
                            editor.putString("downloadButtonShowOrNot", mixList.getAdmobDownloadButtonShowOrNot());
                            editor.putString("webSeriesSeasonShowOrNot", mixList.getAdmobWebSeriesSeason());
                            editor.putString("movieSuggesionPartsShowOrNot", mixList.getAdmobMovieParts());
                            editor.putString("newInfoShowIconOrNot", mixList.getNewInfoShowIconOrNotValue());
                            editor.apply();
                            // Set before startActivity, so PlayerActivity already finds them when
                            // it is created.
                            SplashActivity.ADMOB_BANNER_ID = mixList.getAdmobBannerid();
                            SplashActivity.mixList = mixList;

                            startActivity(new Intent(SplashActivity.this, PlayerActivity.class));
                            // Finishing takes the splash off the back stack, so pressing back in
                            // PlayerActivity does not return here.
                            finish();
                            return;
                        } catch (JSONException | JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // No answer (or no record in it): ask again shortly, unless the screen is gone.
                    if (!isFinishing()) {
                        // The no-argument Handler uses the current thread's looper, the main one
                        // here; the retry repeats every 2 seconds with no limit.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                            }
                        }, 2000);
                    }
                }
            }
            // The thread-pool executor runs the request alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
