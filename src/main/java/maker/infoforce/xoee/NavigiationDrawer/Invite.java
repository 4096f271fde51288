/*
 * Runs an invite screen where the user shares either a link to the app or a copy of the installed
 * APK. On start it reads the link and a share image from SplashActivity.mixList. When the link's
 * show flag reads "false", the link is first turned into a short Firebase Dynamic Link. The image
 * URL is cached in shared preferences so the next visit can show it at once. A loading dialog and
 * a 20 second timer cover the wait: image callbacks and lifecycle methods close the dialog, and
 * the timer also stops once a link is ready. The link and a first-run flag are static, so later
 * instances in the same process reuse them.
 */
package maker.infoforce.xoee.NavigiationDrawer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;

public class Invite extends AppCompatActivity {
    /**
     * Stays true until a short link is created successfully, and while true every onStart fetches
     * the link again. Being static, it is shared by all instances for the life of the process.
     */
    private static boolean firstTimeFlag = true;
    /**
     * Empty until a link is fetched. Being static, it outlives this activity, so a later visit
     * shows the link without waiting. While it is empty, the progress bar shows and the share
     * button stays unclickable.
     */
    private static String urlLink = "";
    private TextView sharelinkText, shareButtonText;
    private RelativeLayout shareButton;
    private Button copyButton;
    private final NetworkError internetCheck = new NetworkError();
    /**
     * loadingDialog covers the first load. progressDialog is built anew on each share tap and
     * closed by whichever share path runs.
     */
    private ProgressDialog loadingDialog,progressDialog;
    /**
     * Created in each onStart. It is cancelled in onStop, when a link is ready, or when the share
     * image loads or fails.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar linkBar;
    /**
     * True shares the link text and false shares the APK. The radio buttons set it, and it starts
     * true to match the link option checked by default.
     */
    private boolean whichFileShare = true;
    private ImageView shareImage;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Invite Friends");
        setSupportActionBar(toolbar);

        // The up arrow is enabled only on KitKat and later. requireNonNull throws if no action bar
        // was installed from the toolbar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }

        // Adds a 50 dp high banner ad to the container and starts loading it.
        AdView adView = new AdView(Invite.this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        linkBar = findViewById(R.id.linkProgressBar);
        shareButtonText = findViewById(R.id.shareButtonText);
        RadioButton radioWebLink = findViewById(R.id.shareLink);
        RadioButton radioSendApk = findViewById(R.id.shareApk);
        shareImage = findViewById(R.id.shareImage);
        sharelinkText = findViewById(R.id.sharelinkText);
        copyButton = findViewById(R.id.taptoCopy);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = new ProgressDialog(Invite.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // Picks the share path from the radio selection. Each path closes progressDialog
                // itself.
                if (whichFileShare) {
                    sendInvitation();
                }
                else {
                    shareApkFile();
                }
            }
        });
        // After the listener, which makes the button clickable: it waits for a link not yet shown.
        shareButton.setClickable(!urlLink.equalsIgnoreCase(""));

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyShareLink();
            }
        });


        // Blocking dialog while data loads. It is cancelled once an image loads or fails, by the
        // 20 s timer, onPause or onStop, whichever comes first.
        loadingDialog = new ProgressDialog(Invite.this);
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // The progress bar shows only while no link is known. A link kept from an earlier visit is
        // shown straight away by the text set just below.
        if (urlLink.equalsIgnoreCase("")) {
            linkBar.setVisibility(View.VISIBLE);
        }
        else {
            linkBar.setVisibility(View.GONE);
        }

        sharelinkText.setText(urlLink);

        // Link sharing is the default, matching the initial true of whichFileShare.
        radioWebLink.setChecked(true);
        radioWebLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichFileShare = true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });

        // Choosing the APK hides the link text and copy button, since only the file is sent.
        radioSendApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichFileShare = false;
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(Invite.this);
        // Runs 20000 ms with 1000 ms ticks. onTick does nothing, so only onFinish matters: if
        // nothing cancels the timer within 20 s, the loading dialog closes and a slow-connection
        // toast is shown.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                loadingDialog.cancel();
                Toast.makeText(Invite.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
            }
        }.start();
        // The link is fetched only until a short link succeeds. When the link is used as it is,
        // the flag stays true and the fetch repeats on every start.
        if (firstTimeFlag) {
            try {
                mysqlDownloadFromOtherWebSite();
            }
            catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
        // Runs on every start, whether or not the link was fetched this time.
        offlineDataShow();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up transition on every resume, including the return from a share
        // chooser.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }


    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
        // The dialog is built only in onCreate, so once closed here it is not shown again when the
        // activity restarts.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        }
        catch (IllegalArgumentException e) {
            super.onStop();
        }
        // Stops the dialog and timer so neither acts while the activity is not visible. A
        // BadTokenException from the dialog's window is logged and ignored.
        try {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        catch (WindowManager.BadTokenException badTokenException) {
            badTokenException.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This slide-down transition pairs with the slide-up one used on resume.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar up arrow behaves like the back button, including its slide-down transition.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows the cached share image first, if one was stored, then always calls mysqlGetImageUrl.
     * That call refreshes the cache and loads the current image into the same view, and the newer
     * Glide request replaces the first.
     */
    private void offlineDataShow(){
        String imageUrlPrefs;
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        imageUrlPrefs = sharedPreferences.getString("ImageUrlShare", null);
        // Null on a first visit, before anything is cached. In that case only the fresh load from
        // mysqlGetImageUrl runs.
        if (imageUrlPrefs != null) {
            try {
                Glide.with(Invite.this)
                        .load(imageUrlPrefs)
                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The timer is stopped, so the dialog is dismissed here too.
                                loadingDialog.cancel();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Returning true tells Glide the failure is handled, so Glide does
                                // not apply the error drawable itself.
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (loadingDialog != null) {
                                        loadingDialog.cancel();
                                    }
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                } catch (WindowManager.BadTokenException badTokenException) {
                                    badTokenException.printStackTrace();
                                }
                                // Returning false lets Glide put the drawable into shareImage as
                                // usual.
                                return false;
                            }
                        }).into(shareImage);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            mysqlGetImageUrl();
        }
        catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }


        /**
         * Copies the installed APK from the app's source directory to ExtractedApk/Xoee.apk under
         * the external cache directory, then offers that copy through a share chooser. An
         * IOException from making the directory, the file or the copy closes the progress dialog
         * and shows an error toast instead.
         */
        private void shareApkFile() {
            String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("application/vnd.android.package-archive");
            File fileWithinMyDir = new File(apkPath);
            try {
                File extractedPath = new File(getExternalCacheDir()+"/ExtractedApk");
                // Proceeds only if the directory already exists or can be created. Otherwise
                // nothing is shared and the user is told, as when the copy fails.
                if(extractedPath.isDirectory() || extractedPath.mkdirs()){
                    File prepareFile = new File(extractedPath.getPath()+"/Xoee.apk");
                    // An existing copy is reused. The FileOutputStream below truncates it, so each
                    // share writes the current APK over it.
                    if(!prepareFile.exists() && !prepareFile.createNewFile()){
                        throw new IOException("Can't create " + prepareFile);
                    }
                    // Both streams are closed when the copy ends, also when it fails.
                    try (InputStream myInput = new FileInputStream(fileWithinMyDir);
                         OutputStream myOutput = new FileOutputStream(prepareFile)) {
                        // Copies in 1024 byte chunks. read returns -1 at the end of the file,
                        // which ends the loop.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = myInput.read(buffer))>0){
                            myOutput.write(buffer, 0, length);
                        }
                    }
                    // Closed only after the copy has finished and before the chooser opens.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // The copy is handed on through the app's FileProvider, with read access for
                    // the app that receives it.
                    intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", prepareFile));
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser makes the user pick a target app each time instead of using a
                    // default one.
                    startActivity(Intent.createChooser(intentShareFile, "Share app via"));

                }
                else {
                    throw new IOException("Can't create " + extractedPath);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
            }

        }

    /**
     * Copies whatever sharelinkText shows, which is urlLink, or an empty string before a link
     * arrives. Below Honeycomb it uses the older text clipboard. From Honeycomb on, it uses a
     * plain-text ClipData labelled "share Link".
     */
    private void copyShareLink() {
        String shareText = sharelinkText.getText().toString();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(shareText);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("share Link", shareText);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(Invite.this, "Link is copy", Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the fixed message, a newline and urlLink as plain text, then closes the progress
     * dialog. The same message goes into both the plain and HTML text extras, so a receiver that
     * reads either gets it.
     */
    private void sendInvitation() {
        String linkMessage = "Install this Amazing App to Watch Movies & WebSeries and Much More" + " \n"+urlLink;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Xoee App");
        intent.putExtra(Intent.EXTRA_TEXT, linkMessage);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, linkMessage);
        startActivity(Intent.createChooser(intent, "Share With"));
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Reads the link and its show flag from SplashActivity.mixList. A flag equal to "false",
     * ignoring case, wraps the link in a long dynamic link for this package and passes it to
     * ShortLink, which updates the screen later. Any other flag value uses the link as it is and
     * updates the screen at once. A null mixList or flag raises a NullPointerException that is
     * logged, and the link stays as it was.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showOrnot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String link = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrnot.equalsIgnoreCase("false")) {
                ShortLink("https://shareapp.example/?link=" + link + "&apn=maker.infoforce.xoee&amv=1");
            } else {
                urlLink = link;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Enables sharing now that a link exists.
                shareButton.setClickable(true);
            }
        }
        catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link. The request runs in the background,
     * and onComplete runs on the main thread. Passing this activity scopes the listener to it, so
     * the listener is removed when the activity stops.
     */
    private void ShortLink(String longLink) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("shareapp.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Uri url = null;
                        if (task.isSuccessful()) {
                            // Below KitKat, url stays null and urlLink keeps its current value,
                            // though the screen is still updated.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                url = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // Set only on success, so a failed request is retried on the next
                            // onStart.
                            firstTimeFlag = false;
                            if (url != null) {
                                urlLink = url.toString();
                            }
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            shareButton.setClickable(true);
                        } else {
                            // On failure, the progress bar stays visible and the share button
                            // stays unclickable.
                            Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads the share image URL and invite text from SplashActivity.mixList and stores both in the
     * XoeeAllValues preferences, where offlineDataShow finds the image URL on the next visit. It
     * then loads the image with the same dialog and timer handling. apply writes the preferences
     * asynchronously.
     */
    private void mysqlGetImageUrl() {
        try {
                String imageurlGetHere = SplashActivity.mixList.getShareImageImageUrl();
                String sharelinkString = SplashActivity.mixList.getShareImageShareText();
                SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("ImageUrlShare", imageurlGetHere);
                editor.putString("inviteText", sharelinkString);
                editor.apply();
            try {
                        Glide.with(Invite.this)
                                .load(imageurlGetHere)
                                .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // The timer is stopped, so the dialog is dismissed here too.
                                        loadingDialog.cancel();
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            // loadingDialog is always assigned in onCreate, so no null
                                            // check is needed here.
                                            loadingDialog.cancel();
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                        } catch (WindowManager.BadTokenException badTokenException) {
                                            badTokenException.printStackTrace();
                                        }
                                        // Returning false lets Glide display the loaded image.
                                        return false;
                                    }
                                })
                                .into(shareImage);
                    } catch (IllegalArgumentException | NullPointerException e) {
                        e.printStackTrace();
                    }

        }
        catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
