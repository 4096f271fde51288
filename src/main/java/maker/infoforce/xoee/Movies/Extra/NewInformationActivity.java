/*
 * Shows an announcement screen with a title, message and image fetched from a server, and
 * refreshes a set of app-wide settings from the same reply. onCreate shows a progress dialog,
 * binds the views and calls getNewInformationDataFromMysql. That method reads a base address from
 * the XoeeAllValues preferences and starts a local AsyncTask that POSTs to it. On the main thread,
 * the first record of the reply becomes a MixList whose values are written to the preferences and
 * to static fields of SplashActivity before the views are filled; a null reply moves the base
 * address to another host and starts a new request. The lifecycle methods pass the activity to a
 * NetworkError helper and play slide transitions.
 */
package maker.infoforce.xoee.Movies.Extra;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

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
import java.util.Objects;

import maker.infoforce.xoee.Adapter.MixList;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields must be bound before the request starts, because onPostExecute writes into them
 * on the main thread.
 */
public class NewInformationActivity extends AppCompatActivity {

    /**
     * Filled only from onPostExecute after a reply parses; until then they keep whatever the
     * layout defines.
     */
    private TextView title, message;
    private ImageView imageView;
    /**
     * Shown in onCreate and cancelled only once a record has been parsed and saved, so while
     * requests keep returning null it stays on screen.
     */
    private ProgressDialog progressDialog;
    /**
     * One helper instance is shared by onStart, onPause and onStop, so any state it keeps carries
     * across those calls.
     */
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_information);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            // The font tag makes the toolbar title white; below KitKat the guard skips this and
            // the default title stays, while a missing action bar lands in the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>New Information</font>"));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // This requireNonNull sits outside the try, so it would throw if setSupportActionBar above
        // had not installed the toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Taps outside the dialog do not dismiss it, so the user cannot reach the empty views that
        // way while the request is running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        imageView = findViewById(R.id.imageView);
        // Called last, after title, message and imageView are assigned, since the reply handler
        // uses all three.
        getNewInformationDataFromMysql();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on first creation.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the upward slide on every resume, so it also shows when returning to this screen
        // from another one.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with checkInternet in onStart so the helper's dialog is cleared whenever the
        // screen leaves the foreground.
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // The helper is given the activity before super.onStop runs.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The downward slide reverses the upward slide played in onResume.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate goes through onBackPressed, so it finishes the screen
        // with the same downward transition as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getNewInformationDataFromMysql() {
        // The same preferences file is read here and written in onPostExecute, so a saved reply
        // changes the address used by later calls.
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // A one-element array lets the local ServerRequest class reassign the address on retry,
        // since captured locals must be effectively final; the default "false" marks that no path
        // is stored.
        final String[] url = {sharedPreferences.getString("mysqlPathForAllPath", "false")};
        try {
            // Declared inside the method so it can capture url and start fresh instances of itself
            // from onPostExecute.
            class ServerRequest extends AsyncTask<String, Void, String> {


                @Override
                protected void onPreExecute() {
                }


                @Override
                protected String doInBackground(String... params) {
                    String data;

                    // Only the "getAppMixData" action with a stored path sends a request;
                    // otherwise null is returned, which onPostExecute handles as a failed reply,
                    // so a stored "false" makes the next attempt go to the first fallback host.
                    if ((params[0].equals("getAppMixData")) && (!url[0].equalsIgnoreCase("false"))) {
                        String link = url[0] + "PhpFile/getAllMixData.php";
                        try {
                            // This local url shadows the captured array for the rest of the try
                            // block.
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");

                            conn.setDoOutput(true);
                            conn.setDoInput(true);

                            // Both limits are five seconds; a timeout raises an IOException, which
                            // the catch below turns into a null result and so into a host switch.
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);

                            OutputStream os = conn.getOutputStream();

                            BufferedWriter writer = new BufferedWriter(
                                    new OutputStreamWriter(os, StandardCharsets.UTF_8));

                            // The body is a single form field, movieName=xoee, with both parts
                            // URL-encoded.
                            data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("xoee", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            // The writer is closed before getInputStream, which completes the POST
                            // and reads the server's reply.
                            writer.close();
                            os.close();

                            InputStream is = conn.getInputStream();
                            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            // readLine drops line breaks, so a multi-line reply is joined into one
                            // string; JSON parsing is unaffected.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            is.close();

                            conn.disconnect();
                            return sb.toString();

                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Only a null result leads to a retry; a reply that arrives but fails to parse
                    // is just logged in the catches below.
                    if (result != null) {
                        try {
                            JSONObject jObj = new JSONObject(result);
                            // The reply must be an object holding an "allMixDataList" array, or
                            // getJSONArray throws a JSONException and nothing is saved or shown.
                            JSONArray jsonArrayAll = jObj.getJSONArray("allMixDataList");
                            try {
                                MixList mixList;
                                String admobInterstitialID, admobVideoId, admobAppodealId, bannerId, nativeId, urlPath, databaseUseOrNot,
                                        mysqlPathForAllPath, firebaseUseOrNot, suggestionListShowOrNot, playerSugggestionList, adLayoutShowOrNot,
                                        downloadButtonShowOrNot, webSeriesSeasonShowOrNot, movieSuggesionPartsShowOrNot, newInfoShowIconOrNot;
                                {
                                    // Only the first element is used; an empty array throws a
                                    // JSONException here, caught by the handler after this block.
                                    JSONObject json = jsonArrayAll.getJSONObject(0);
                                    // Values are passed by position in this order, and each
                                    // getString throws if its key is absent, so a single missing
                                    // key drops the whole record before anything is stored.
                                    mixList = new MixList(
                                            json.getString("id"),
                                            json.getString("AppName"),
                                            json.getString("AppSize"),
                                            json.getString("AppSizeUrl"),
                                            json.getString("FinalAppCloseAnyText"),
                                            json.getString("FinalAppCloseAppName"),
                                            json.getString("FinalAppCloseButtonText"),
                                            json.getString("FinalAppCloseContact"),
                                            json.getString("FinalAppCloseDownloadLink"),
                                            json.getString("FinalAppCloseDownloadLocation"),
                                            json.getString("FinalAppCloseDownloadThroughButtonLink"),
                                            json.getString("FinalAppCloseFlag"),
                                            json.getString("FinalAppCloseSubTitle"),
                                            json.getString("FinalAppCloseTitle"),
                                            json.getString("ShareBoxApkFileName"),
                                            json.getString("ShareBoxValue"),
                                            json.getString("TopMessagesMessage"),
                                            json.getString("TopMessageText"),
                                            json.getString("TopMessageValue"),
                                            json.getString("AdmobAdLayout"),
                                            json.getString("AdmobAppClose"),
                                            json.getString("AdmobAppodealid"),
                                            json.getString("AdmobBannerid"),
                                            json.getString("AdmobDatabaseUse"),
                                            json.getString("AdmobDownloadButtonShowOrNot"),
                                            json.getString("AdmobForPathFirebaseUseOrNot"),
                                            json.getString("AdmobInterstitialid"),
                                            json.getString("AdmobMovieParts"),
                                            json.getString("AdmobNativeid"),
                                            json.getString("AdmobPathUrl"),
                                            json.getString("AdmobPlayerSuggestionList"),
                                            json.getString("AppMobSuggestionList"),
                                            json.getString("AdmobUrlPath"),
                                            json.getString("AdmobVideoid"),
                                            json.getString("AdmobWebSeriesSeason"),
                                            json.getString("AppCloseImageUrl"),
                                            json.getString("AppCloseText"),
                                            json.getString("AppCloseValue"),
                                            json.getString("AppDownloadLinklink"),
                                            json.getString("AppDownloadLinkShowOrNot"),
                                            json.getString("AppVersionAppName"),
                                            json.getString("AppVersionBackButtonPress"),
                                            json.getString("AppVersionFlag"),
                                            json.getString("AppVersionImageUrl"),
                                            json.getString("AppVersionPlayStoreUpdateShow"),
                                            json.getString("AppVersionShowDialogBoxOrNot"),
                                            json.getString("AppVersionSize"),
                                            json.getString("AppVersionText"),
                                            json.getString("AppVersionUrl"),
                                            json.getString("AppVersionValue"),
                                            json.getString("DownloadOtherApkFileApkUrl"),
                                            json.getString("DownloadOtherApkFileAppName"),
                                            json.getString("DownloadOtherApkFileText"),
                                            json.getString("DownloadOtherApkFileValue"),
                                            json.getString("NavigationSliderPosterImageUrl"),
                                            json.getString("NewInstructionDialogBoxImageUrl"),
                                            json.getString("NewInstructionDialogBoxText"),
                                            json.getString("NewInstructionDialogBoxValue"),
                                            json.getString("OnlyLatestListValue"),
                                            json.getString("OnlyLatestListWebSeriesValue"),
                                            json.getString("ShareImageImageUrl"),
                                            json.getString("ShareImageShareText"),
                                            json.getString("ShowRatingBoxValue"),
                                            json.getString("NewInformationTitle"),
                                            json.getString("NewInformationMessage"),
                                            json.getString("NewInformationImageUrl"),
                                            json.getString("NewInfoShowIconOrNot")
                                    );
                                    // Values are read back through MixList getters; note that
                                    // AdmobPathUrl is saved under mysqlPathForAllPath, so the
                                    // reply itself sets the base address for later calls of
                                    // getNewInformationDataFromMysql.
                                    admobInterstitialID = mixList.getAdmobInterstitialid();
                                    admobVideoId = mixList.getAdmobVideoid();
                                    admobAppodealId = mixList.getAdmobAppodealid();
                                    bannerId = mixList.getAdmobBannerid();
                                    nativeId = mixList.getAdmobNativeid();
                                    urlPath = mixList.getAdmobUrlPath();
                                    databaseUseOrNot = mixList.getAdmobDatabaseUse();
                                    mysqlPathForAllPath = mixList.getAdmobPathUrl();
                                    firebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                                    suggestionListShowOrNot = mixList.getAppMobSuggestionList();
                                    playerSugggestionList = mixList.getAdmobPlayerSuggestionList();
                                    adLayoutShowOrNot = mixList.getAdmobAdLayout();
                                    downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                                    webSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
                                    movieSuggesionPartsShowOrNot = mixList.getAdmobMovieParts();
                                    newInfoShowIconOrNot = mixList.getNewInfoShowIconOrNotValue();
                                    // This local shadows the enclosing method's preferences
                                    // variable but opens the same XoeeAllValues file.
                                    SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("admobinterstitialId", admobInterstitialID);
                                    editor.putString("admobvideoId", admobVideoId);
                                    editor.putString("appodealld", admobAppodealId);
                                    editor.putString("bannerId", bannerId);
                                    editor.putString("nativeId", nativeId);
                                    editor.putString("urlPath", urlPath);
                                    editor.putString("databaseUseOrNot", databaseUseOrNot);
                                    editor.putString("mysqlPathForAllPath", mysqlPathForAllPath);
                                    editor.putString("firebaseUseOrNot", firebaseUseOrNot);
                                    editor.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                                    editor.putString("playerSugggestionList", playerSugggestionList);
                                    editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                                    editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                                    editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                                    editor.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                                    editor.putString("newInfoShowIconOrNot", newInfoShowIconOrNot);
                                    // apply writes to disk in the background, but later reads in
                                    // this process already see the new values.
                                    editor.apply();
                                    // Other screens that read these static fields of
                                    // SplashActivity get this reply's banner id and record without
                                    // rereading the preferences.
                                    SplashActivity.ADMOB_BANNER_ID=bannerId;
                                    SplashActivity.mixList=mixList;
                                }
                                try {
                                    // Cancelled only here, after the record is saved, so the
                                    // dialog covers the whole time spent on requests and retries.
                                    progressDialog.cancel();
                                    title.setText(mixList.getNewInformationTitle());
                                    message.setText(mixList.getNewInformationMessage());
                                    try {
                                        // with(activity) ties the image load to this activity's
                                        // lifecycle, so Glide stops it when the activity is
                                        // destroyed.
                                        Glide.with(NewInformationActivity.this)
                                                .load(mixList.getNewInformationImageUrl())
                                                .apply(new RequestOptions())
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // Returning true marks the failure as handled, so
                                                        // Glide does not call the target's own failure
                                                        // handling and imageView keeps its current content.
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        // Returning false lets Glide go on to place the
                                                        // loaded drawable into imageView.
                                                        return false;
                                                    }
                                                }).into(imageView);
                                    } catch (IllegalArgumentException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No answer: switch to the next fallback server and try again
                        if (url[0].contains("hostone")) {
                            url[0] = "https://hosttwo.example/";
                        } else if (url[0].contains("hosttwo")) {
                            url[0] = "https://hostthree.example/";
                        } else {
                            url[0] = "https://hostone.example/";
                        }
                        // A new instance is needed because an AsyncTask can run only once; the
                        // thread pool executor runs it in parallel rather than on the serial
                        // default executor.
                        new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                    }
                }
            }
            // Starts the first request; later attempts are started only from onPostExecute after a
            // null result.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        } catch (NullPointerException | IllegalArgumentException e) {
            // Failures while creating or starting the task are only logged, leaving the progress
            // dialog showing.
            e.printStackTrace();
        }
    }
}
