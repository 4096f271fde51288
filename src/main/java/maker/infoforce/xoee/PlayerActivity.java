package maker.infoforce.xoee;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import maker.infoforce.xoee.Adapter.SliderRecylerAdapter;
import maker.infoforce.xoee.Lib.DownloadSongService;
import maker.infoforce.xoee.Lib.MyTouchListener;
import maker.infoforce.xoee.Movies.Download.DownloadManagerOwn;
import maker.infoforce.xoee.Movies.Extra.NewInformationActivity;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Movie.ShortMovies.ShortMoviesActivity;
import maker.infoforce.xoee.Movies.Search.SearchActivity;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;
import maker.infoforce.xoee.Movies.WebSeries.WebSeriesActivity;
import maker.infoforce.xoee.NavigiationDrawer.ShareAdapter;
import maker.infoforce.xoee.Network.NetworkError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only when
     * it sees this value, and then starts the update APK download with the link and name that
     * updateDialogBox saved.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code handed to startUpdateFlowForResult; onActivityResult compares against it to
     * tell whether the user accepted the Play update flow or whether the flow should be started
     * again.
     */
    private final int MY_REQUEST_CODE = 100;
    /**
     * poster shows the first drawer slider item and opens its detail screen on tap; adImageView
     * shows one randomly chosen own banner when onCreate selects the own-banner layout.
     */
    private ImageView poster, adImageView;
    /**
     * Static so the shared views can be reached without this instance; FirstTimeLoaderLayout and
     * LatestListFromOwnDatabse switch loadingLayout against the pager and toolbar buttons, so
     * either the loading screen or the navigation is visible.
     */
    public static LinearLayout loadingLayout;
    /**
     * The drawer panel; drawerLayout opens and closes it by reference, and it is hidden together
     * with the pager while the first data load runs.
     */
    public static RelativeLayout silderLinear;
    /**
     * Share targets currently listed in the share dialog. The tap handler indexes it with the
     * adapter position, so it must be replaced together with the adapter each time the list is
     * rebuilt, as both radio buttons do.
     */
    private List<JustAddedMessages> list;
    /**
     * Holds whichever adapter was created last: the drawer adapter from onCreate, then the share
     * dialog's adapter once that dialog is built.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Guard against launching two screens from quick taps: each launching click clears it before
     * startActivity, and onStart sets it back to true once this screen is visible again, so one
     * launching tap per visit gets through.
     */
    private boolean doubleTapFlag = true;
    private String appDownloadLink;
    /**
     * Drawer item labels in display order; SliderRecylerAdapter receives them with an icon array
     * of the same length and order, so adding a label means adding its icon at the same index.
     */
    private final ArrayList<String> arrayList = new ArrayList<>();
    private final NetworkError internetCheck = new NetworkError();
    /**
     * doubleBackToExitPressedOnce is true for two seconds after a back press and lets the next
     * press finish the activity; whichFileShare false means a share tap sends the APK, true means
     * it sends the text invitation.
     */
    private boolean doubleBackToExitPressedOnce = false, whichFileShare = false;
    /**
     * Kept in fields so onPause can cancel whichever of the exit, share and update dialogs is
     * showing before the window goes away.
     */
    private Dialog appCloseDialog, updatDialog, dialog;
    /**
     * File name of the update APK as given by the remote config; updateDialogBox sets it and cuts
     * APP_NAME from it.
     */
    public static String apkFileName;
    private DrawerLayout drawerLayout;
    /**
     * Static, so their values outlive this activity instance for the whole process:
     * shortLinkMovieFlag lets the share link be set up once, adFlag lets GetWebSeriesPath run its
     * setup chain until getMysqlAdmobId clears it, and firstTimeLoadingLayout is cleared the first
     * time the navigation is shown.
     */
    private static boolean shortLinkMovieFlag = true, adFlag = true, firstTimeLoadingLayout = true;
    /**
     * Link inserted into the invitation text; mysqlDownloadFromOtherWebSite sets it directly, or
     * ShortLink sets it when the short link arrives, and it stays null until one of them does.
     */
    private static String shareUrlLink;
    /**
     * Update file name up to its first dot, built by updateDialogBox; the download, the permission
     * result and the completion receiver all use it to name and find the same file under
     * DownloadManager/.
     */
    private String APP_NAME;
    public ViewPager viewPager;
    private TabLayout tabLayout;
    public static RelativeLayout searchButton, downloadListButton;
    public static ImageView backButton;
    /**
     * Interstitial created by getMysqlAdmobId; the listener set in adlister requests a new ad
     * after each one is closed.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * If it is showing when the web-series banner fetch ends, webSeriesTopBannerFromOwnDatabase
     * cancels it and reports a successful load.
     */
    private ProgressDialog pDialog;
    /**
     * Recreated on each onResume and each in-app update flow; the snackbar's RESTART action and
     * onDestroy use the instance assigned last.
     */
    private AppUpdateManager appUpdateManager;
    private static final boolean startFlag = true;

    /**
     * This runs when DownloadSongService completes a download. It acts only on the update's own
     * file, DownloadManager/APP_NAME under external storage, where updateDialogBox sent it.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Depends on APP_NAME, which updateDialogBox sets before the download starts; built
            // from the same folder prefix as the download call, so the comparison below matches
            // only the completion of that file.
            File apkFile = new File(Environment.getExternalStorageDirectory(), "DownloadManager/" + APP_NAME);
            if (!apkFile.getPath().equals(intent.getStringExtra(DownloadSongService.EXTRA_FILE_PATH))) return;
            Toast.makeText(PlayerActivity.this, "Downloading Complete", Toast.LENGTH_LONG).show();
            // The downloaded package is offered for install only when its package name and its
            // full set of signing certificates equal the running app's; any other archive, or one
            // that cannot be parsed, ends with a failure toast and no install.
            if (!isSignedLikeThisApp(apkFile)) {
                Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The package-archive MIME type on a file Uri routes the view intent to the system
            // package installer.
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them after the
        // content is set throws, so these lines stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        // On API 33 and above the receiver is registered as not exported, so only broadcasts sent
        // inside this app reach it; older versions have no such flag. onDestroy unregisters it, so
        // it lives as long as this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(onComplete, new IntentFilter(DownloadSongService.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(onComplete, new IntentFilter(DownloadSongService.ACTION_DOWNLOAD_COMPLETE));
        try {
            // Installs an empty VM policy, which drops the platform's check on file Uris leaving
            // the app; the install and share intents in this class pass Uri.fromFile results and
            // rely on that.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        try {
            // Initialises the ad network and both Firebase client libraries before anything below
            // uses them; a NullPointerException here is printed and the screen keeps building.
            AudienceNetworkAds.initialize(this);
            Firebase.setAndroidContext(this);
            // The default app of FirebaseInstanceId, from the settings in res/values/firebase.xml.
            FirebaseApp.initializeApp(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        RelativeLayout ownBannerLayout=findViewById(R.id.ownBannerLayout);
        RelativeLayout adverstimentLayout=findViewById(R.id.adverstimentLayout);
        adImageView=findViewById(R.id.imageView);
        // XoeeAllValues is the one preferences store used throughout this class: cached JSON
        // lists, flags such as movieFirstTimeLoadDataComplete, remote ad ids and the server base
        // under urlPath.
        SharedPreferences prefs = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(prefs);
        // Only the stored text true, in any letter case, selects the own banner layout with images
        // from the server; any other value, including the empty default when nothing was stored,
        // selects the network banner.
        String adLayoutShowOrNot=prefs.getString("adLayoutShowOrNot","");
        if(adLayoutShowOrNot!=null){
            if(adLayoutShowOrNot.equalsIgnoreCase("true")){
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                adShowinLayout();
            }else{
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
                // The network banner view is created in code and added to banner_container before
                // loadAd, so the container needs no banner of its own in the layout file.
                AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }

        loadingLayout=findViewById(R.id.loadingLayout);

        RelativeLayout tollbar=findViewById(R.id.tollbarMovie);
        tollbar.setVisibility(View.VISIBLE);

        silderLinear=findViewById(R.id.silderLinear);
        // An empty listener makes the drawer panel clickable, so taps on blank parts of the open
        // drawer are consumed instead of reaching the pager underneath.
        silderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        drawerLayout=findViewById(R.id.drawable_layout);
        silderLinear.setGravity(Gravity.NO_GRAVITY);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Falls back to 0 when the package cannot be looked up; the value ends up in the last
        // drawer label, for example Version 2.5.
        String version="0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RelativeLayout newInformationButton=findViewById(R.id.newInformationButton);
        newInformationButton.setVisibility(View.GONE);
        // Hidden by default and made visible below only when the stored newInfoShowIconOrNot flag
        // is true; opens the information screen with the extra flag set to true.
        newInformationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent intent = new Intent(PlayerActivity.this, NewInformationActivity.class);
                    intent.putExtra("flag", true);
                    startActivity(intent);
                }
            }
        });

        // The two branches build the drawer with or without the New Info entry: eight labels and
        // eight icons when the flag is true, seven and seven otherwise. A label list and icon
        // array of different lengths would misalign the rows.
        String newInfoShowIconOrNot=prefs.getString("newInfoShowIconOrNot","");
        if(newInfoShowIconOrNot!=null){
            if(newInfoShowIconOrNot.equalsIgnoreCase("true")){
                newInformationButton.setVisibility(View.VISIBLE);
                String[] namelist = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "New Info", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(namelist));
                try {
                    adapter = new SliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version}, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }else{
                newInformationButton.setVisibility(View.GONE);
                String[] namelist = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "Check For Update", "Version " + version};
                arrayList.addAll(Arrays.asList(namelist));
                try {
                    adapter = new SliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.updateicon, R.drawable.version}, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }

        backButton=findViewById(R.id.backButton);
        // Opens the drawer panel; onBackPressed closes it again before any exit logic runs.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(silderLinear);
            }
        });
        searchButton=findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is launched only if no other tap has launched a screen since the last
                // onStart.
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent intent = new Intent(PlayerActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        downloadListButton=findViewById(R.id.downloadListButton);
        downloadListButton.setVisibility(View.VISIBLE);
        downloadListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doubleTapFlag){
                    doubleTapFlag=false;
                    // Opens the download list with the extra flag true, guarded like the other
                    // toolbar buttons by doubleTapFlag.
                    Intent intent=new Intent(PlayerActivity.this, DownloadManagerOwn.class);
                    intent.putExtra("flag",true);
                    startActivity(intent);
                }
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));
        // Posted rather than run now because the tab strip has no width until it has been laid
        // out; the runnable then picks fixed or scrollable tabs.
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        // Page count 4 matches the four tabs added above and the four fragments the adapter
        // creates, so a tab index equals its page index.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 4));
        // This listener moves the tabs when the user swipes the pager, and the listener set below
        // moves the pager when a tab is tapped. Both are needed to keep the two in step. It is
        // added before the first page is chosen, so the tabs start on that page too.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Movies, page 1, is the starting page; the extras handled below may move it.
        viewPager.setCurrentItem(1);
        // A limit of 4 is at least the page count minus one, so every fragment stays attached
        // after it is first created and switching tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(4);

        // Tapping a tab moves the pager to the same index; reselecting or leaving a tab needs no
        // action.
        tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The caller's int extra flag picks the page, not in tab order: 0 opens Movies (page 1), 1
        // Web Series (page 2), 2 Short Movies (page 3) and 3 Just Added (page 0). Any other value,
        // or no extras at all, leaves Movies.
        Bundle bundle=getIntent().getExtras();
        try {
            if(bundle!=null){
                int flag=bundle.getInt("flag",0);
                if(flag==0)
                    viewPager.setCurrentItem(1);
                else if(flag==1)
                    viewPager.setCurrentItem(2);
                else if (flag==2)
                    viewPager.setCurrentItem(3);
                else if(flag==3)
                    viewPager.setCurrentItem(0);
            }else{
                viewPager.setCurrentItem(1);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        poster=findViewById(R.id.poster);
        // The poster height scales with screen height against a 640 dp reference that gets 200 dp.
        // Example at density 2.75 on a 2340 px display: 2340 / 2.75 gives 850 dp, the scale is 850
        // / 640 = 1.328, the poster gets 265 dp, and 265 * 2.75 truncates to 728 px. On a 640 dp
        // screen the poster is exactly 200 dp.
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        int displayHeightDp=pxToDp(displayHeight);
        float heightScale=displayHeightDp/640.0F;
        int posterHeightDp = (int) (heightScale * 200.0F);
        int posterHeightPx = this.dpToPx(posterHeightDp);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, posterHeightPx);
        poster.setLayoutParams(layoutParams);
        // Runs last because it changes the visibility of the pager and toolbar buttons found
        // above; before those lookups the static view fields would still be null or point at an
        // earlier instance's views.
        FirstTimeLoaderLayout();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Re-arms the tap guard each time the screen comes back, for example after returning from
        // search or a detail screen.
        doubleTapFlag=true;
        // Paired with internetCheck.ondestory in onStop, so the check is started each time the
        // screen becomes visible.
        internetCheck.checkInternet(this);
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Registers this device until a registration succeeds, which stores activityFetchData false.
        if (getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).getBoolean("activityFetchData", true))
            getReferNumber();
        // Runs the remote-config setup; it does any work only while adFlag is still true.
        GetWebSeriesPath();
    }

    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            // TabLen is the laid-out width of the tab strip. When it is narrower than the screen,
            // fixed mode with fill gravity stretches the four tabs across the width; when it is as
            // wide or wider, scrollable mode keeps the labels from being squeezed.
            int TabLen=tabLayout.getWidth();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            PlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            if (TabLen < width) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    };
    /**
     * Serves four fixed fragments, created once in the constructor in tab order: Just Added,
     * Movies, Web Series, Short Movies.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;
        private final List<Fragment> fragments;
        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            fragments=new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in the constructor for that position, so positions must
            // lie between 0 and 3.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports the count given by the caller rather than the list size; a count above 4
            // would make getItem fail with an index error.
            return mNumOfTabs;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks on every resume whether a flexible update finished downloading while the app was
        // in the background, so the restart prompt is offered again.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels any showing dialog before the window is paused, so none is left attached to a
        // window that may be destroyed; state exceptions from a dialog being torn down are printed
        // and ignored.
        internetCheck.cancelDailogBox();
        try {
            if(appCloseDialog!=null) {
                if (appCloseDialog.isShowing())
                    appCloseDialog.cancel();
            }
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.cancel();
            }
            if (updatDialog != null) {
                if (updatDialog.isShowing())
                    updatDialog.cancel();
            }
        } catch (IllegalStateException|IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Ends the internet check started in onStart before the framework stop runs.
        internetCheck.ondestory(this);

        // If super.onStop throws IllegalArgumentException it is called a second time; an exception
        // from that second call propagates.
        try {
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the completion receiver registered in onCreate; after this no update install
        // can start from this instance.
        unregisterReceiver(onComplete);
        // Removes this activity as install listener from the manager stored last, if one was ever
        // created.
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {

        // The first back press closes an open drawer. Otherwise a press shows a toast and holds
        // the flag for 2000 ms, and a second press inside that time finishes the activity. If
        // drawerLayout was never found, back presses do nothing.
        if(drawerLayout!=null) {
            if (drawerLayout.isDrawerOpen(silderLinear))  // this will close the slider drawer
                drawerLayout.closeDrawer(silderLinear);
            else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                }
                if (!doubleBackToExitPressedOnce)
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();

                doubleBackToExitPressedOnce = true;
                // Each press schedules its own reset, so the exit needs two presses within two
                // seconds of each other.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's element by element. A
     * missing package entry or a parse failure gives false.
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares length and each Signature in order, so an archive signed with
            // an added or different certificate fails the check.
            return ownInfo.signatures != null && Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Converts dp to px with the system display density and truncates; for example 78 dp at
     * density 2.75 gives 214 px.
     */
    private int dpToPx(int dp) {
        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * screenDensity);
    }

    /**
     * Converts px to dp with the system density, truncating; for example 1920 px at density 3
     * gives 640 dp.
     */
    private int pxToDp(int px) {
        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / screenDensity);
    }

    /**
     * Fetches the own banner list from the server, caches it under bannerAdLayoutList and, when
     * the list is not empty, calls adShowinLayout to show one. adShowinLayout calls this method
     * only when its cache is empty, and this method calls back only for a non-empty reply, so one
     * empty cache costs one request.
     */
    private void adsLayout(){
        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        // urlPath holds the server base address; the default text false stands for not set, and
        // doInBackground then sends no request.
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    // params[0] is the action name passed to executeOnExecutor below; only
                    // getAllMovieData leads to a request.
                    String action = params[0];

                    String link = path + "PhpFile/bannerAdLayout.php";
                    // With a null or unset path, or another action, the task returns null and
                    // onPostExecute does nothing, so no banner is cached or shown.
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            // The request is a form-encoded POST with the single pair
                            // referNo=false; connect and read each give up after 5000 ms.
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            // The reply is UTF-8, so multi-byte text such as movie names reaches
                            // the JSON parser decoded.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            // readLine strips line breaks, so the body is rejoined without them;
                            // the JSON reply still parses because its structure does not depend on
                            // newlines.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        // Any I/O, null or bad-argument error leaves result null, which
                        // onPostExecute treats as no answer.
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // getJSONArray throws JSONException when bannerAdList is missing or
                            // not an array; the outer catch then prints it and nothing is cached.
                            JSONArray msgArray = jsonObject.getJSONArray("bannerAdList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < msgArray.length(); i++) {
                                    JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                    try {
                                        // Each entry needs both imageUrl and advertismentUrl; a
                                        // missing key throws JSONException, which skips the rest
                                        // of the loop and the cache write, since only
                                        // NullPointerException is caught per item.
                                        messagesList.add(new JustAddedMessages(jsonObjectDate.getString("imageUrl"),
                                                jsonObjectDate.getString("advertismentUrl")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    // The whole list is stored as Gson JSON, replacing any earlier
                                    // cache, so adShowinLayout can read it back with the same
                                    // element type.
                                    String movieViewList = gson.toJson(messagesList);
                                    editor.putString("bannerAdLayoutList", movieViewList);
                                    editor.apply();
                                    // An empty list would only fetch again, so it is not shown.
                                    if (messagesList.size() > 0)
                                        adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException|NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The thread-pool executor runs this request in parallel with other AsyncTasks instead
            // of queueing it behind them on the default serial executor.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Shows one cached banner picked at random and makes it open its target link. When the cache
     * is missing, unreadable or empty it calls adsLayout to fetch a list instead.
     */
    private void adShowinLayout(){
        List<JustAddedMessages> list=new ArrayList<>();
        try {
            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPref.getString("bannerAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            // A missing cache leaves the empty list; a JSON null in the cache makes fromJson
            // return null, which the check below turns back into an empty list.
            if (json != null)
                list = gson.fromJson(json, type);
        } catch (JsonSyntaxException|NullPointerException |IllegalArgumentException|OutOfMemoryError e) {
            e.printStackTrace();
        }
        if(list==null)
            list=new ArrayList<>();
        if(list.size()>0){
            Random random=new Random();
            int size=list.size();
            // nextInt(size) returns 0 to size - 1, so each cached banner can appear; with three
            // entries the index is 0, 1 or 2.
            int ranPos=random.nextInt(size);
            JustAddedMessages banner=list.get(ranPos);
            // URLs containing .gif anywhere are loaded as animated GIFs, all others through the
            // default decoder; both show the horizontal banner placeholder until loaded.
            if(banner.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(this)
                            .asGif()
                            .load(banner.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                }catch (IllegalArgumentException|NullPointerException e){
                    e.printStackTrace();
                }
            }else{
                try {
                    Glide.with(this)
                            .load(banner.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                }catch (IllegalArgumentException|NullPointerException e){
                    e.printStackTrace();
                }
            }
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String adUrl=banner.getAdverstimentUrl();
                    // Play Store links open with a plain view intent, so the store app or any
                    // other handler can take them; if nothing handles them the tap only prints the
                    // exception.
                    if(adUrl.contains("play.google.com")){

                        Uri uri= null;
                        try {
                            uri = Uri.parse(adUrl);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(adUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Other links are first offered to one named browser package, then to
                        // Chrome; if neither is installed the exception is printed and nothing
                        // opens.
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            try {
                                intent.setPackage("com.android.chrome");
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }else{
            // With no cached banners, fetch them; adsLayout calls back here only if the server
            // returns a non-empty list.
            adsLayout();
        }
    }

    /**
     * Chooses between the first-load screen and the normal screen from the stored
     * movieFirstTimeLoadDataComplete flag, and on the first-load path starts the fetch chain that
     * later flips the flag.
     */
    private void FirstTimeLoaderLayout(){
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences prefs = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        Objects.requireNonNull(prefs);
        // The default is true, so a fresh install shows only the loading layout with navigation
        // hidden. getAllDataFromDatabase, then LatestListFromOwnDatabse, later stores false and
        // reveals the views. If either request returns nothing, the loading layout stays for this
        // launch and the next launch tries again.
        boolean movieFirstTimeLoadDataComplete=prefs.getBoolean("movieFirstTimeLoadDataComplete",true);

        if(movieFirstTimeLoadDataComplete){
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            downloadListButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            getAllDataFromDatabase();

        }else{
            // Both paths show the navigation and hide the loading screen; the first one also
            // clears the static flag for the rest of the process.
            if(firstTimeLoadingLayout) {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                firstTimeLoadingLayout=false;
            }else {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

                loadingLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Registers this activity for install-state updates and, when the Play store reports an
     * available update that allows the flexible type, starts the flexible flow with
     * MY_REQUEST_CODE. No update, or only the immediate type allowed, leaves nothing shown.
     */
    private void updateAppThroughtPlayStoreApi() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // onStateUpdate offers the restart once the flexible update has downloaded.
        appUpdateManager.registerListener(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold; an update already in progress, or a store that forbids
            // flexible updates, ends here silently.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * For the update request, any result other than OK, such as the user dismissing the store
     * sheet, starts the flow again; OK shows a restart reminder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                updateAppThroughtPlayStoreApi();
            } else {
                Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called through the listener registered in updateAppThroughtPlayStoreApi; only the downloaded
     * state leads to the restart prompt, and states such as downloading are ignored.
     */
    @Override
    public void onStateUpdate(InstallState installState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // The snackbar stays until acted on; RESTART calls completeUpdate on the stored manager,
        // which installs the downloaded update and restarts the app. It is anchored to
        // overview_coordinator_layout, which must exist in activity_player.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.overview_coordinator_layout),
                        "Xoee Update is Completed.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }

    /**
     * Shows the rating dialog when the remote value is true and the user has not answered it yet,
     * tracked by showRatingBox, which defaults to true.
     */
    private void mysqlShowRatingBox() {
        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        boolean showRatingBox = sharedPref.getBoolean("showRatingBox", true);

        // When the remote switch is off, the local flag is reset to true, so switching it on again
        // shows the dialog even to users who answered it before.
        if (SplashActivity.mixList.getShowRatingBoxValue().equals("true")){
            if (showRatingBox){
                showRatingDialog();
            }

        }else{
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("showRatingBox", true);
            editor.apply();
        }
    }

    private void showRatingDialog() {

        // Not cancelable by touch or the normal back handling; the key listener below handles back
        // itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
        builder.setCancelable(false);

        builder.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Back on key down cancels the dialog without touching showRatingBox, so it
                // appears again on a later start; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.cancel();
                    return true;
                }
                return false;
            }
        });
        builder.setMessage("If you enjoy playing the app, " +
                "would you mind taking a moment to rate it? " +
                "Thank you for your support!")
                .setCancelable(false)
                .setPositiveButton("RATE IT NOW", new DialogInterface.OnClickListener() {
                    // Stores that the user answered before leaving, then opens the store app's
                    // details page for this package.
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("showRatingBox", false);
                        editor.apply();
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Without a store app to take the market scheme, the same details page
                            // opens in the web store instead.
                            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                    }
                })
                .setNegativeButton("NO THANKS", new DialogInterface.OnClickListener() {
                    // Declining also stores false, so the dialog is not shown again until the
                    // remote switch is turned off and on.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("showRatingBox", false);
                            editor.apply();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Rate this App");
        alert.show();
    }

    /**
     * Fills the drawer poster in two steps: first from the cached sliderNavigationList, so
     * something shows at once, then from a fresh server request that replaces the cache, the image
     * and the click target. Only the first list item is used in both steps.
     */
    private void getNavigationSliderPosterURLfromDatabase(){
        List<JustAddedMessages> list=new ArrayList<>();
        try {
            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPref.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null){
                try {
                    list = gson.fromJson(json, type);
                }catch (NullPointerException|IllegalArgumentException|JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException|IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        if(list==null)
            list=new ArrayList<>();
        if(list.size()>0){
            // Only the first cached item drives the poster and its click.
            JustAddedMessages  singleList=list.get(0);
            if(singleList.getImageUrlHorizontal()!=null) {
                try {
                    // Tries the drive image URL with Glide first; if that load fails, Picasso
                    // loads the other horizontal URL into the same view, with the banner
                    // placeholder shown on error.
                    Glide.with(PlayerActivity.this)
                            .load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get().load(singleList.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException ex) {
                                        ex.printStackTrace();
                                    }
                                    // Returning true marks the failure as handled, so Glide's
                                    // target does not also react to it while Picasso fills the
                                    // view.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide set the loaded image into the
                                    // view as usual.
                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The fields are read into locals now, so the click listener keeps this item's values
            // even if the cache changes later.
            String industry=singleList.getIndustry();
            String imageUrlHorizontal=singleList.getImageUrlHorizontal();
            String driveImageUrlHorizontal=singleList.getDriveImageUrlHorizontal();
            String key=singleList.getKey();
            String pathName=singleList.getPath();
            String videoUrl=singleList.getVideoUrl();
            String videoUrlSecond=singleList.getVideoUrlSecond();
            String downloadUrlFirst=singleList.getDownloadUrlFirst();
            String downloadUrlSecond=singleList.getDownloadUrlSecond();
            String directLinkFirst=singleList.getDirectLinkFirst();
            String directLinkSecond=singleList.getDirectLinkSecond();
            String activity=singleList.getActivity();
            String movieName=singleList.getMovieName();
            String imbd=singleList.getImbd();
            String imageUrlVertical=singleList.getImageUrlVertical();
            String driveImageUrlVertical=singleList.getDriveImageUrlVertical();
            String catergory=singleList.getCatergory();
            String htmlFile=singleList.getHtmlFile();
            String rating=singleList.getRating();
            String latest=singleList.getLatest();
            String latestCatergory=singleList.getLatestCatergory();
            // Items whose Industry is webSeries, in any case, open the series screen and finish
            // this activity; all others open the movie detail screen and keep this one on the
            // stack. A null industry makes the tap do nothing. The extra names are the interface
            // to those screens, so renaming one here changes what they receive.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (industry != null) {
                            if (industry.equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", imageUrlHorizontal);
                                intent.putExtra("DriveUrl", driveImageUrlHorizontal);
                                intent.putExtra("verticalImage", imageUrlVertical);
                                intent.putExtra("driveVerticalImage", driveImageUrlVertical);
                                intent.putExtra("key", key);
                                intent.putExtra("episodeNo", latest);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", pathName);
                                intent.putExtra("videoUrl", videoUrl);
                                intent.putExtra("urlSecond", videoUrlSecond);
                                intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                                intent.putExtra("directLinkFirst", directLinkFirst);
                                intent.putExtra("directLinkSecond", directLinkSecond);
                                intent.putExtra("activity", activity);
                                intent.putExtra("fullName", movieName);
                                intent.putExtra("recentBackFlag", 3);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("urlSecond", videoUrlSecond);
                                intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                                intent.putExtra("directLinkFirst", directLinkFirst);
                                intent.putExtra("directLinkSecond", directLinkSecond);
                                intent.putExtra("movieName", movieName);
                                intent.putExtra("imbd", imbd);
                                intent.putExtra("imageHorizontalPoster", imageUrlHorizontal);
                                intent.putExtra("imageVericalPoster", imageUrlVertical);
                                intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                                intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                                intent.putExtra("Catergory", catergory);
                                intent.putExtra("activity", activity);
                                intent.putExtra("shareUrl", htmlFile);
                                intent.putExtra("rating", rating);
                                intent.putExtra("Industry", industry);
                                intent.putExtra("latest", latest);
                                intent.putExtra("key", key);
                                intent.putExtra("path", pathName);
                                intent.putExtra("latestCatergory", latestCatergory);
                                startActivity(intent);
                            }
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            });
        }

        // Second step: the slider list is requested every time, even when the cache was shown, so
        // the poster follows the server.
        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // Same request shape as adsLayout: a POST of referNo=false with 5000 ms
                    // timeouts, and a null result when urlPath is unset or the request fails.
                    String link = path + "PhpFile/sliderPoster.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            JSONArray msgArray = jsonObject.getJSONArray("sliderPosterList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < msgArray.length(); i++) {
                                    JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                    try {
                                        // A missing key in any item throws JSONException out of
                                        // the loop, so the list is neither stored nor shown.
                                        messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                                jsonObjectDate.getString("ImageUrlHorizontal"),
                                                jsonObjectDate.getString("ImageUrlVertical"),
                                                jsonObjectDate.getString("videoUrl"),
                                                jsonObjectDate.getString("videoUrlSecond"),
                                                jsonObjectDate.getString("downloadUrlOne"),
                                                jsonObjectDate.getString("downloadUrlSecond"),
                                                jsonObjectDate.getString("directOne"),
                                                jsonObjectDate.getString("directSecond"),
                                                jsonObjectDate.getString("movieName"),
                                                jsonObjectDate.getString("imbd"),
                                                jsonObjectDate.getString("catergory"),
                                                jsonObjectDate.getString("rating"),
                                                jsonObjectDate.getString("htmlFile"),
                                                jsonObjectDate.getString("Industry"),
                                                jsonObjectDate.getString("latest"),
                                                jsonObjectDate.getString("latestCatergory"),
                                                jsonObjectDate.getString("keyName"),
                                                jsonObjectDate.getString("pathName"),
                                                jsonObjectDate.getString("driveImageUrlHorizontal"),
                                                jsonObjectDate.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException|ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String movieViewList = gson.toJson(messagesList);
                                    // The fresh list replaces the cache before it is shown, and an
                                    // empty list is stored too.
                                    editor.putString("sliderNavigationList", movieViewList);
                                    editor.apply();
                                } catch (OutOfMemoryError|NullPointerException|NoSuchMethodError e) {
                                    e.printStackTrace();
                                }
                                // With an empty reply this throws IndexOutOfBoundsException,
                                // caught below, so the poster and click target from the cached
                                // step stay in place.
                                JustAddedMessages singleList = messagesList.get(0);
                                    if(singleList.getImageUrlHorizontal()!=null) {
                                        try {
                                            Glide.with(PlayerActivity.this)
                                                    .load(singleList.getDriveImageUrlHorizontal())
                                                    .apply(new RequestOptions()
                                                            .placeholder(R.drawable.banner_hoirzontal_image))
                                                    .listener(new RequestListener<Drawable>() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                            try {
                                                                Picasso.get().load(singleList.getImageUrlHorizontal())
                                                                        .error(R.drawable.banner_hoirzontal_image)
                                                                        .resize(400, 400)
                                                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                                                        .into(poster);
                                                            } catch (IllegalArgumentException | NullPointerException ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            return true;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                            return false;
                                                        }
                                                    })
                                                    .into(poster);
                                        } catch (IllegalArgumentException | NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String imbd=singleList.getImbd();
                                    String industry=singleList.getIndustry();
                                    String imageUrlHorizontal=singleList.getImageUrlHorizontal();
                                    String driveImageUrlHorizontal=singleList.getDriveImageUrlHorizontal();
                                    String key=singleList.getKey();
                                    String pathName=singleList.getPath();
                                    String videoUrl=singleList.getVideoUrl();
                                    String videoUrlSecond=singleList.getVideoUrlSecond();
                                    String downloadUrlFirst=singleList.getDownloadUrlFirst();
                                    String downloadUrlSecond=singleList.getDownloadUrlSecond();
                                    String directLinkFirst=singleList.getDirectLinkFirst();
                                    String directLinkSecond=singleList.getDirectLinkSecond();
                                    String activity=singleList.getActivity();
                                    String movieName=singleList.getMovieName();
                                    String imageUrlVertical=singleList.getImageUrlVertical();
                                    String driveImageUrlVertical=singleList.getDriveImageUrlVertical();
                                    String catergory=singleList.getCatergory();
                                    String htmlFile=singleList.getHtmlFile();
                                    String rating=singleList.getRating();
                                    String latest=singleList.getLatest();
                                    String latestCatergory=singleList.getLatestCatergory();
                                    // Replaces the listener set from the cache, so a tap opens the
                                    // freshly fetched first item.
                                    poster.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if (industry != null) {
                                                    if (industry.equalsIgnoreCase("webSeries")) {
                                                        Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                        intent.putExtra("url", imageUrlHorizontal);
                                                        intent.putExtra("DriveUrl", driveImageUrlHorizontal);
                                                        intent.putExtra("verticalImage", imageUrlVertical);
                                                        intent.putExtra("driveVerticalImage", driveImageUrlVertical);
                                                        intent.putExtra("key", key);
                                                        intent.putExtra("episodeNo", latest);
                                                        intent.putExtra("flag", "1");
                                                        intent.putExtra("season", pathName);
                                                        intent.putExtra("videoUrl", videoUrl);
                                                        intent.putExtra("urlSecond", videoUrlSecond);
                                                        intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                                                        intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                                                        intent.putExtra("directLinkFirst", directLinkFirst);
                                                        intent.putExtra("directLinkSecond", directLinkSecond);
                                                        intent.putExtra("activity", activity);
                                                        intent.putExtra("fullName", movieName);
                                                        intent.putExtra("recentBackFlag", 3);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                        intent.putExtra("url", videoUrl);
                                                        intent.putExtra("urlSecond", videoUrlSecond);
                                                        intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                                                        intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                                                        intent.putExtra("directLinkFirst", directLinkFirst);
                                                        intent.putExtra("directLinkSecond", directLinkSecond);
                                                        intent.putExtra("movieName", movieName);
                                                        intent.putExtra("imbd", imbd);
                                                        intent.putExtra("imageHorizontalPoster", imageUrlHorizontal);
                                                        intent.putExtra("imageVericalPoster", imageUrlVertical);
                                                        intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                                                        intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                                                        intent.putExtra("Catergory", catergory);
                                                        intent.putExtra("activity", activity);
                                                        intent.putExtra("shareUrl", htmlFile);
                                                        intent.putExtra("rating", rating);
                                                        intent.putExtra("Industry", industry);
                                                        intent.putExtra("latest", latest);
                                                        intent.putExtra("key", key);
                                                        intent.putExtra("path", pathName);
                                                        intent.putExtra("latestCatergory", latestCatergory);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }catch (NullPointerException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            } catch (JSONException|NullPointerException|IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the exit dialog when the remote appCloseValue is true; a missing remote config
     * surfaces as NullPointerException and is printed instead.
     */
    private void appCloseMySql() {
        try {
            String appCloseValue = SplashActivity.mixList.getAppCloseValue();
            String appCloseText = SplashActivity.mixList.getAppCloseText();
            String admobAppCloseImageUrl=SplashActivity.mixList.getAdmobAppCloseImageUrl();

            if (appCloseValue.equals("true"))
                showDialogBoxAppClose(appCloseText,admobAppCloseImageUrl);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a full-screen, non-cancelable dialog with remote text and image whose button finishes
     * the activity. Back and outside touches do not close it; the button and the cancel in onPause
     * do.
     */
    private void showDialogBoxAppClose(String appCloseText,String admobAppCloseImageUrl) {

        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.appcloselayout, null);

        appCloseDialog = new Dialog(this,R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);

        // Width and height are both MATCH_PARENT so the dialog covers the whole window.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = appCloseDialog.getWindow();
            Objects.requireNonNull(window);
            layoutParams.copyFrom(window.getAttributes());
            // copyFrom takes the window's size too, so the wanted size is set again.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = appCloseDialog.getWindow();
            Objects.requireNonNull(window);
            window.setAttributes(layoutParams);
        }

        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
        try {
            // Shown before its views are filled; an invalid window token makes show throw, which
            // is caught.
            appCloseDialog.show();
        }catch (WindowManager.BadTokenException|IllegalStateException e){
            e.printStackTrace();
        }

        TextView textView;
        ImageView appCloseImage;
        Button button;

        textView = view.findViewById(R.id.text);
        appCloseImage = view.findViewById(R.id.imageView);
        button = view.findViewById(R.id.exit);

        textView.setText(appCloseText);

        try {
            Glide.with(this)
                    .load(admobAppCloseImageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.posterround)
                            .error(R.drawable.posterround))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide put the error drawable into the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Called again once the image is ready; showing a dialog that is
                            // already on screen does not create a second one, and a bad window
                            // token is caught.
                            try {
                                appCloseDialog.show();
                            }catch (WindowManager.BadTokenException ex){
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    }).into(appCloseImage);
        }catch (IllegalArgumentException|NullPointerException e){
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the dialog and finishes this activity.
                appCloseDialog.cancel();
                finish();
            }
        });
    }

    /**
     * Reads the remote version number and dialog switch, derives a local number from versionName,
     * and shows the update dialog when the switch is true and the numbers differ.
     */
    private void mysqlappUpdateCode() {

        int appVersionValue=0, code=0;
        String appVersionShowDialogBoxOrNot="false";
        try {
            // A non-numeric remote version leaves 0; the switch is read after the parse, so it
            // then also stays false and no dialog appears.
            appVersionValue=Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            appVersionShowDialogBoxOrNot = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            try {
                // versionName is read as a number and truncated: 2.5 gives 2 and 3 gives 3, while
                // a name with two dots such as 1.2.3 fails to parse and leaves 0.
                code = (int) Double.parseDouble(versionName);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

        try {
            if (appVersionShowDialogBoxOrNot.equalsIgnoreCase("true")) {
                // Any difference, higher or lower, triggers the dialog; for example a remote value
                // 3 against local 2 shows it, and 2 against 2 does not.
                if (appVersionValue != code) {
                    String appVersionText = SplashActivity.mixList.getAppVersionText();
                    String AppVersionFlag = SplashActivity.mixList.getAppVersionFlag();
                    String appVersionUrl = SplashActivity.mixList.getAppVersionUrl();
                    // A size that is not a whole number throws NumberFormatException, caught
                    // below, so no dialog appears.
                    long appVersionSize = Long.parseLong(SplashActivity.mixList.getAppVersionSize());
                    String appVersionAppName = SplashActivity.mixList.getAppVersionAppName();
                    String appVersionBackButtonPress = SplashActivity.mixList.getAppVersionBackButtonPress();
                    String appVersionPlayStoreUpdateShow = SplashActivity.mixList.getAppVersionPlayStoreUpdateShow();
                    String appVersionImageUrl = SplashActivity.mixList.getAppVersionImageUrl();

                    updateDialogBox(appVersionText, AppVersionFlag, appVersionUrl, appVersionSize, appVersionAppName, appVersionBackButtonPress, appVersionPlayStoreUpdateShow, appVersionImageUrl);
                }

            }
        }catch (NullPointerException|NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the update dialog and wires its button to one of three routes: the Play in-app flow,
     * opening the given link, or downloading the APK directly. It also records the link and file
     * name that the permission callback and the completion receiver need later.
     */
    private void updateDialogBox(String appVersionText, String AppVersionFlag, String appVersionUrl, long appVersionSize, String appVersionAppName,
                                 String appVersionBackButtonPress, String appVersionPlayStoreUpdateShow, String appVersionImageUrl) {

        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.updatelayout, null);

        updatDialog = new Dialog(this,R.style.CustomAlertDialog);
        updatDialog.setContentView(view);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = updatDialog.getWindow();
            Objects.requireNonNull(window);
            layoutParams.copyFrom(window.getAttributes());
            // copyFrom takes the window's size too, so the wanted size is set again.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = updatDialog.getWindow();
            Objects.requireNonNull(window);
            window.setAttributes(layoutParams);
        }

        // Back-button text true makes the update mandatory: neither back nor an outside touch
        // closes the dialog.
        if (appVersionBackButtonPress.equalsIgnoreCase("true")) {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        }else {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }
        // A bad window token or a finishing activity makes show throw; the exception is caught and
        // the fields below are still set.
        try {
            if(updatDialog!=null) {
                if (updatDialog.isShowing())
                    updatDialog.cancel();
                updatDialog.show();
            }
        }catch (WindowManager.BadTokenException|IllegalStateException e){
            e.printStackTrace();
        }
        // Saved for onRequestPermissionsResult, which starts the download after the permission is
        // granted, using this link and APP_NAME.
        appDownloadLink=appVersionUrl;
        apkFileName = appVersionAppName;

        // app name is the file name up to the first dot
        APP_NAME="";
        // Copies characters until the first dot: Xoee.apk gives Xoee, my.app.apk gives my, and a
        // name with no dot is kept whole.
        for(int i=0; i<appVersionAppName.length(); i++){
            if(appVersionAppName.charAt(i)!='.')
            APP_NAME=APP_NAME+appVersionAppName.charAt(i);
            else
                break;
        }

        TextView textView;
        ImageView imageView;
        Button update;

        textView = view.findViewById(R.id.text);
        imageView = view.findViewById(R.id.imageView);
        update = view.findViewById(R.id.update);

        textView.setText(appVersionText);

        try {
            Glide.with(this)
                    .load(appVersionImageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true keeps Glide from setting an error image, so the
                            // placeholder stays when the image fails.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }catch (IllegalArgumentException|NullPointerException e){
            e.printStackTrace();
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes on every tap before the route is chosen; with a null flag
                // nothing else happens.
                updatDialog.cancel();
                if(AppVersionFlag!=null) {
                    // Play update text true wins over the flag; otherwise flag 1 opens
                    // appVersionUrl in a viewer, and any other flag downloads the file directly.
                    if (appVersionPlayStoreUpdateShow.equalsIgnoreCase("true")) {
                        updateAppThroughtPlayStoreApi();
                    } else {
                        if (AppVersionFlag.equalsIgnoreCase("1")) {
                            goUpdateThroughPlayStore(appVersionUrl);
                        } else {
                            // From API 23 the storage permission is a runtime grant, so the
                            // download waits for it; if it is missing, the permission result
                            // starts the download instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkPermission()) {
                                    Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                    // Saves into DownloadManager/ with APP_NAME as the file name;
                                    // the completion receiver rebuilds that path to recognise this
                                    // download.
                                    startService(DownloadSongService.getDownloadService(PlayerActivity.this, appVersionUrl, "DownloadManager".concat("/"), APP_NAME));
                                } else {
                                    requestPermission();
                                }
                            } else {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, appVersionUrl, "DownloadManager".concat("/"), APP_NAME));
                            }
                        }
                    }
                }
            }

        });

    }

    /**
     * Opens the link with any app that handles it; with no handler the tap only prints the
     * exception.
     */
    private void goUpdateThroughPlayStore(String appVersionUrl){
        try {
            Uri uri= Uri.parse(appVersionUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when write access to external storage is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(PlayerActivity.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Both branches make the same request; the rationale branch, taken after an earlier refusal,
     * first tells the user why the permission is needed.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(PlayerActivity.this, WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(PlayerActivity.this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        } else {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        }
    }
    /**
     * Each result in the array is handled separately; since only one permission is requested, the
     * loop normally runs once and either reports a denial or starts the download. An empty array,
     * as when the request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(PlayerActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                            Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, appDownloadLink, "DownloadManager".concat("/"), APP_NAME));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Keeps only ASCII letters, digits, spaces and parentheses, in order. For example Spider-Man:
     * Home (Part 2) becomes SpiderMan Home (Part 2); an empty name gives an empty string.
     */
    public static String validMovieName(String movieName){
        StringBuilder newString= new StringBuilder();
        for(int i=0; i<movieName.length(); i++){
            if((movieName.charAt(i)>='a'&& movieName.charAt(i)<='z')||(movieName.charAt(i)>='A'&& movieName.charAt(i)<='Z')||
                    (movieName.charAt(i)>='0'&& movieName.charAt(i)<='9')||movieName.charAt(i)==' '||
                    movieName.charAt(i)=='('||movieName.charAt(i)==')'){
                newString.append(movieName.charAt(i));
            }
        }
        return newString.toString();
    }

    /**
     * Saves the remote ad unit ids into preferences, publishes the banner id on SplashActivity,
     * clears adFlag and starts loading an interstitial. If reading SplashActivity.mixList throws
     * NullPointerException, the method stops before adFlag is cleared, so the setup is tried again
     * on the next start.
     */
    private void getMysqlAdmobId() {
        try {
            String mysqlAdmobInterstialId = SplashActivity.mixList.getAdmobInterstitialid();
            String mysqlAdmobVideoId = SplashActivity.mixList.getAdmobVideoid();
            String mysqlAdmobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String mysqlAdmobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String mysqlAdmobNativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Stored under admobinterstitialId, admobvideoId, appodealld, bannerId and nativeId;
            // any reader must use these exact key spellings.
            editor.putString("admobinterstitialId", mysqlAdmobInterstialId);
            editor.putString("admobvideoId", mysqlAdmobVideoId);
            editor.putString("appodealld", mysqlAdmobAppodealId);
            editor.putString("bannerId", mysqlAdmobBannerId);
            editor.putString("nativeId", mysqlAdmobNativeId);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = mysqlAdmobBannerId;

            // From here on GetWebSeriesPath does nothing for the rest of the process.
            adFlag = false;
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(mysqlAdmobInterstialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            // loadAd only starts the request, so the ad is normally not loaded yet at this point;
            // adlister handles the later callbacks.
            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }

            adlister();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the interstitial callbacks: a failed load shows an ad only if one is loaded, and
     * closing an ad requests the next one.
     */
    private void adlister() {
        FirstInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (FirstInterstitialAd != null) {
                    if (FirstInterstitialAd.isLoaded())
                        FirstInterstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad right after one closes, so a loaded ad can be ready for the
                // next show.
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    /**
     * True only on API 23 and above and only when the user has allowed this app to modify system
     * settings; lower versions return false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                retVal = Settings.System.canWrite(this);
        }catch (ActivityNotFoundException e){
            e.printStackTrace();

        }
        return retVal;
    }

    /**
     * Writes 0 to the system auto-rotation setting, turning auto-rotate off for the whole device;
     * without the modify-settings grant the write throws SecurityException.
     */
    private static void turnOffAutoRotation(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
    }
    /**
     * On API 23 and above opens the settings screen where the user can allow this app to modify
     * system settings; below that, or with no screen to handle the intent, nothing opens.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the remote-config steps in a fixed order: ad ids, the share link if not yet made, the
     * drawer poster, then the update, exit, share and rating checks. It does nothing once adFlag
     * is false; a NullPointerException or stack overflow escaping any step skips the steps after
     * it.
     */
    private void GetWebSeriesPath() {
        if(adFlag) {

            try {
                getMysqlAdmobId();
                if (shortLinkMovieFlag)
                    mysqlDownloadFromOtherWebSite();
                getNavigationSliderPosterURLfromDatabase();
                mysqlappUpdateCode();
                appCloseMySql();
                mysqlgetShareApplication();
                mysqlShowRatingBox();
            } catch (NullPointerException|StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects a device record and either runs GetWebSeriesPath, when no user-detail database is
     * stored, or writes the record under userDetail in that database. A written record stores its
     * push key as myRefer and clears activityFetchData, so onStart stops calling this method.
     */
    private void getReferNumber(){
        String androidId =getAndroidId();
        String dateTime=Date();
        String versionName="0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        // The record holds the local time, the messaging token, versionName, the fixed app name
        // and the device's ANDROID_ID under the key macAddress.
        Map<String, Object> postValues = new HashMap<>();
        postValues.put("Date", dateTime);
        postValues.put("token", deviceToken);
        postValues.put("version", versionName);
        postValues.put("appName", "Xoee");
        postValues.put("macAddress", androidId);

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        boolean sendUserDetail=false;
        String userDetail = "false";
        try {
            userDetail = sharedPref.getString("userDetail", "false");
            // The default text false means no database is configured; then the setup chain runs
            // here and no record is sent.
            if (userDetail!=null && userDetail.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                sendUserDetail=true;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            sendUserDetail=true;
        }
        // The send happens only when the stored value is something other than false.
        if(sendUserDetail && !userDetail.equalsIgnoreCase("false")) {

            // the stored database url carries one trailing character that is dropped here
            StringBuilder sb = new StringBuilder(userDetail);
            sb.deleteCharAt(userDetail.length() - 1);
            FirebaseDatabase mFirebaseInstance = FirebaseDatabase.getInstance(sb.toString());
            DatabaseReference databaseReference = mFirebaseInstance.getReference();
            // push() creates a new child key without writing anything; the same key names the
            // record and is kept locally as myRefer.
            final String pushId = databaseReference.push().getKey();

            if (pushId != null) {
                databaseReference.child("userDetail").child(pushId).setValue(postValues)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    // Written only after the server confirms the write, so a
                                    // failed or pending write leaves activityFetchData true and
                                    // the next onStart tries again.
                                    editor.putBoolean("activityFetchData", false);
                                    editor.putString("myRefer", pushId);
                                    editor.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {

                            // A failure is ignored here; nothing is stored, so the next onStart
                            // retries.
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
            }
        }
    }

    /**
     * Formats the current local time as day-month-year with a 24-hour clock and seconds, in the
     * device's default locale.
     */
    private String Date(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns the platform ANDROID_ID for this app and device, read from secure settings.
     */
    private String getAndroidId(){
         return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows the share dialog once the remote switch is on, the user has not dismissed or used it
     * yet (shareApkBox false), and playVideoFirstTime has been set to true. With the switch off,
     * shareApkBox is reset to false so the dialog can come back when the switch returns.
     */
    private void mysqlgetShareApplication(){
        try {
            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            boolean shareApkBox = sharedPref.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = sharedPref.getBoolean("playVideoFirstTime", false);
            String mysqlShareBoxValue = SplashActivity.mixList.getShareBoxValue();
            String mysqlShareBoxApkFileName = SplashActivity.mixList.getShareBoxApkFileName();

            if (mysqlShareBoxValue.equalsIgnoreCase("true")) {
                if (!shareApkBox) {
                    if (playVideoFirstTime) {
                        showShareDailogBox(mysqlShareBoxApkFileName);
                    }
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a full-width, 78 dp high dialog listing apps that can receive either the APK or a
     * text invitation. The parameter apkFileName shadows the static field of the same name, so the
     * shared copy is named after the remote share-box value, not the update file.
     */
    private void showShareDailogBox(final String apkFileName){
        list=new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.sharelayout, null);

        dialog = new Dialog(this,
                R.style.CustomAlertDialog);
        try {
            // A transparent window background lets the layout's own background show instead of the
            // dialog frame.
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        dialog.setContentView(view);

        // At density 2.75 the 78 dp height comes to 214 px.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, dpToPx(78));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            layoutParams.copyFrom(window.getAttributes());
            // copyFrom takes the window's size too, so the wanted size is set again.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = dpToPx(78);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setAttributes(layoutParams);
        }

        dialog.setCancelable(true);
        // Back cancels it, but a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        // Any cancel, whether from back, the cross, onPause or a completed tap, stores shareApkBox
        // true, so mysqlgetShareApplication does not show the dialog again while the remote switch
        // stays on.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();
            }
        });

        final RecyclerView recylerView;
        RadioButton radioSendApk;
        RadioButton radioSendInvite;
        ImageView cancel;

        recylerView = dialog.findViewById(R.id.shareIconList);
        radioSendApk = dialog.findViewById(R.id.button_2);
        radioSendInvite = dialog.findViewById(R.id.button_1);
        cancel = dialog.findViewById(R.id.crossButton);

        // The list starts with the APK targets to match radioSendApk, which is checked below.
        // whichFileShare false means the APK is what gets sent.
        list = getShareTargetList(new ArrayList<>(), "application/vnd.android.package-archive");
        // Three share targets per row.
        recylerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShareAdapter(this, list);
        recylerView.setAdapter(adapter);
        radioSendApk.setChecked(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.cancel();

                }catch (WindowManager.BadTokenException|IllegalStateException e){
                    e.printStackTrace();
                }
            }
        });
        // Switching to the invitation sets whichFileShare and rebuilds both the list and its
        // adapter for text/plain targets, keeping list indexes equal to adapter positions.
        radioSendInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichFileShare=true;
                list=getShareTargetList(new ArrayList<>(), "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recylerView.setAdapter(adapter);
            }
        });
        // Switching back to the APK rebuilds the list for package-archive targets and clears
        // whichFileShare.
        radioSendApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichFileShare=false;
                list=getShareTargetList(new ArrayList<>(), "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recylerView.setAdapter(adapter);
            }
        });
        // A tap on a target closes the dialog, stores that the share box was used, and sends
        // either the APK or the invitation to the tapped app's package. A negative position does
        // nothing and an unreadable entry shows a retry toast.
        recylerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this, recylerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int pos) {
                if (pos >= 0) {
                    try {
                        try {
                            dialog.cancel();
                            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        } catch (WindowManager.BadTokenException|IllegalStateException e) {
                            e.printStackTrace();
                        }
                        JustAddedMessages item = null;
                        try {
                            item = list.get(pos);
                        }catch (IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                        String packageName = null;
                        try {
                            if (item != null)
                                packageName = item.getPackageName();
                            try {
                                if (packageName != null) {
                                    // whichFileShare is read at tap time, so the radio button
                                    // pressed last decides what is sent.
                                    if(!whichFileShare)
                                        shareApkFile(packageName, apkFileName);
                                    else
                                        sendInvitation(packageName);
                                }else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (NullPointerException|ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException|ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLeftSwipe(View view, int pos) {

            }

            @Override
            public void onRightSwipe(View view, int pos) {

            }
        }));

        try {
            dialog.show();
        }catch (WindowManager.BadTokenException|IllegalStateException e){
            e.printStackTrace();
        }
    }
    /**
     * Lists every activity that accepts ACTION_SEND with the given MIME type, as icon, label and
     * package name, appended to shareTargets. An app with two such activities appears twice, and
     * both entries send to the same package.
     */
    private List<JustAddedMessages> getShareTargetList(List<JustAddedMessages> shareTargets,String type) {
        PackageManager pm = getPackageManager();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        shareIntent.setType(type);

        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);

        for (final ResolveInfo info : resInfo) {
            ApplicationInfo ai = info.activityInfo.applicationInfo;
            Drawable applicationIcon = ai.loadIcon(pm);
            String applicationName = ai.loadLabel(pm).toString();
            String packagename = ai.packageName;
            shareTargets.add(new JustAddedMessages (applicationIcon, applicationName, packagename));
        }
        return shareTargets;
    }
    /**
     * Copies the installed base APK into ExtractedApk under the external cache directory as
     * appName.apk, overwriting the content of an existing copy, then sends it to the chosen
     * package. A directory or file that cannot be created ends the method silently.
     */
    private void shareApkFile(String packageName, String appName)  {
        String sourceDir = getApplicationContext().getApplicationInfo().sourceDir;
        File file = new File(sourceDir);
        try {
            // The app's external cache directory needs no storage permission to write.
            File tempFile = new File(this.getExternalCacheDir() + "/ExtractedApk");
            //if the directory doesnt exist, then create it
            if (!tempFile.isDirectory()) {
                if (!tempFile.mkdirs())
                    return;
            }
            // The name comes from the caller, so each share overwrites the same copy rather than
            // adding files.
            tempFile = new File(tempFile.getPath() + "/" + appName + ".apk");
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return;
                }
            }

            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(tempFile);

            // Copies in 1024-byte chunks until read returns -1 at the end of the file.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();

            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setPackage(packageName);
                shareIntent.setType("application/vnd.android.package-archive");
                // Passes the copy as a file Uri with the package-archive type; the empty VM policy
                // from onCreate keeps the platform from rejecting it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the invitation text, ending in shareUrlLink, to the chosen package as both plain and
     * HTML text; if the link has not been set yet the text ends with null.
     */
    private void sendInvitation(String packageName) {

        String message="Install this Amazing App to Watch Movies & WebSeries and Much More \n" + shareUrlLink;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Install Amazing Xoee App");
        shareIntent.putExtra(Intent.EXTRA_TEXT,message);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT,message);
        shareIntent.setPackage(packageName);
        startActivity(shareIntent);
    }


    /**
     * When the remote switch reads false, builds a long dynamic link around the remote download
     * link and asks ShortLink for a short version; any other value uses the remote link as it is.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String appDownloadLinkShowOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String appDownloadLinklink = SplashActivity.mixList.getAppDownloadLinklink();
            if (appDownloadLinkShowOrNot.equalsIgnoreCase("false")) {
                ShortLink("https://links.example/?link="+appDownloadLinklink+"&apn=maker.infoforce.xoee&amv=1");
            }else{
                shareUrlLink=appDownloadLinklink;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Clears shortLinkMovieFlag first, so the request is made at most once per process even if it
     * fails. The completion listener is scoped to this activity and is removed when it stops; on
     * success the short link replaces shareUrlLink, on failure shareUrlLink keeps its value.
     */
    private void ShortLink(String longLink) {
        shortLinkMovieFlag = false;
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }

                            if (shortLink != null)
                                shareUrlLink = shortLink.toString();
                        }
                    }
                });
    }

    /**
     * Fetches the full movie list into AllListMovieData and its names into searchNameList, then
     * goes on with the first load's fetch chain via LatestListFromOwnDatabse.
     */
    private void getAllDataFromDatabase(){

        // Starts the first-load chain: getAllDataFromDatabase, LatestListFromOwnDatabse,
        // getBannerUrlFromOwnDatabase, getJustAddedDataFromOwnDatabase,
        // WebSeriesListFromOwnDatabase, webSeriesTopBannerFromOwnDatabase. Each step starts the
        // next only from its onPostExecute after its list parsed, so the requests run one after
        // another and a failed step ends the chain.
        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // The endpoint is appended straight to urlPath, so the stored base needs its
                    // trailing slash.
                    String link = path + "PhpFile/allData.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing or non-array movieList throws JSONException into the outer
                            // catch; nothing is stored and the chain ends.
                            JSONArray msgArray = jsonObject.getJSONArray("movieList"); // array name
                            // Sized to the reply array; index i holds item i's movieName.
                            String[] searchNameArray = new String[msgArray.length()];
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < msgArray.length(); i++) {
                                    JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                    // A missing key in any item throws JSONException past the
                                    // per-item catch, so the whole list, the search names and the
                                    // rest of the chain are skipped.
                                    try {
                                        searchNameArray[i] = jsonObjectDate.getString("movieName");
                                        messagesList.add(new JustAddedMessages(jsonObjectDate.getString("id"),
                                                jsonObjectDate.getString("activity"),
                                                jsonObjectDate.getString("ImageUrlHorizontal"),
                                                jsonObjectDate.getString("ImageUrlVertical"),
                                                jsonObjectDate.getString("videoUrl"),
                                                jsonObjectDate.getString("videoUrlSecond"),
                                                jsonObjectDate.getString("downloadUrlOne"),
                                                jsonObjectDate.getString("downloadUrlSecond"),
                                                jsonObjectDate.getString("directOne"),
                                                jsonObjectDate.getString("directSecond"),
                                                jsonObjectDate.getString("movieName"),
                                                jsonObjectDate.getString("imbd"),
                                                jsonObjectDate.getString("catergory"),
                                                jsonObjectDate.getString("rating"),
                                                jsonObjectDate.getString("htmlFile"),
                                                jsonObjectDate.getString("Industry"),
                                                jsonObjectDate.getString("latest"),
                                                jsonObjectDate.getString("latestCatergory"),
                                                jsonObjectDate.getString("keyName"),
                                                jsonObjectDate.getString("pathName"),
                                                jsonObjectDate.getString("driveImageUrlHorizontal"),
                                                jsonObjectDate.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String movieListJson = gson.toJson(messagesList);
                                    String searchNamesJson = gson.toJson(searchNameArray);
                                    editor.putString("AllListMovieData", movieListJson);
                                    editor.putString("searchNameList", searchNamesJson);
                                    editor.apply();
                                    // A static flag on WebDetailActivity is cleared once the full
                                    // movie list is stored.
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime =false;
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException|ClassCastException e) {
                                    e.printStackTrace();
                                }
                                // Next chain step; called even if the store above failed, but not
                                // if parsing did.
                                LatestListFromOwnDatabse();
                            } catch (JSONException|NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Second chain step: stores latestListShow, marks the first load complete and reveals the
     * navigation, then starts the top-banner fetch. This step ends the loading screen; if it
     * fails, the next launch shows the loading screen again and restarts the chain.
     */
    private void LatestListFromOwnDatabse(){

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // Same POST of referNo=false with 5000 ms timeouts as the other steps; an
                    // unset urlPath or a failed request gives null and ends the chain here.
                    String link = path + "PhpFile/latest.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing latestList array or a missing key in any item skips the
                            // store, the reveal and the next step.
                            JSONArray msgArray = jsonObject.getJSONArray("latestList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < msgArray.length(); i++) {
                                    JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                    try {
                                        messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                                jsonObjectDate.getString("ImageUrlHorizontal"),
                                                jsonObjectDate.getString("ImageUrlVertical"),
                                                jsonObjectDate.getString("videoUrl"),
                                                jsonObjectDate.getString("videoUrlSecond"),
                                                jsonObjectDate.getString("downloadUrlOne"),
                                                jsonObjectDate.getString("downloadUrlSecond"),
                                                jsonObjectDate.getString("directOne"),
                                                jsonObjectDate.getString("directSecond"),
                                                jsonObjectDate.getString("movieName"),
                                                jsonObjectDate.getString("imbd"),
                                                jsonObjectDate.getString("catergory"),
                                                jsonObjectDate.getString("rating"),
                                                jsonObjectDate.getString("htmlFile"),
                                                jsonObjectDate.getString("Industry"),
                                                jsonObjectDate.getString("latest"),
                                                jsonObjectDate.getString("latestCatergory"),
                                                jsonObjectDate.getString("keyName"),
                                                jsonObjectDate.getString("pathName"),
                                                jsonObjectDate.getString("driveImageUrlHorizontal"),
                                                jsonObjectDate.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagesList);
                                    editor.putString("latestListShow", json);
                                    // Storing false here is what makes FirstTimeLoaderLayout skip
                                    // the loading screen on later launches.
                                    editor.putBoolean("movieFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                    // The same visibility set as the normal path of
                                    // FirstTimeLoaderLayout, applied as soon as the latest list is
                                    // stored.
                                    silderLinear.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    searchButton.setVisibility(View.VISIBLE);
                                    downloadListButton.setVisibility(View.VISIBLE);
                                    backButton.setVisibility(View.VISIBLE);
                                    loadingLayout.setVisibility(View.GONE);
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // Third step, started after the views are shown.
                                getBannerUrlFromOwnDatabase();
                            } catch (JSONException|NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Third step: caches the movie top banners under MovieHomePoster and starts the just-added
     * fetch.
     */
    private void getBannerUrlFromOwnDatabase(){

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // Same request shape as the other steps, against the movie top-banner
                    // endpoint.
                    String link = path + "PhpFile/movieTopBanner.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing movieTopBannerList or a bad item skips the store and ends
                            // the chain.
                            JSONArray msgArray = jsonObject.getJSONArray("movieTopBannerList"); // array name
                            try {
                                List<JustAddedMessages> messagesList = new ArrayList<>();
                                for (int i = 0; i < msgArray.length(); i++) {
                                    JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                    try {
                                        messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                                jsonObjectDate.getString("ImageUrlHorizontal"),
                                                jsonObjectDate.getString("ImageUrlVertical"),
                                                jsonObjectDate.getString("videoUrl"),
                                                jsonObjectDate.getString("videoUrlSecond"),
                                                jsonObjectDate.getString("downloadUrlOne"),
                                                jsonObjectDate.getString("downloadUrlSecond"),
                                                jsonObjectDate.getString("directOne"),
                                                jsonObjectDate.getString("directSecond"),
                                                jsonObjectDate.getString("movieName"),
                                                jsonObjectDate.getString("imbd"),
                                                jsonObjectDate.getString("catergory"),
                                                jsonObjectDate.getString("rating"),
                                                jsonObjectDate.getString("htmlFile"),
                                                jsonObjectDate.getString("Industry"),
                                                jsonObjectDate.getString("latest"),
                                                jsonObjectDate.getString("latestCatergory"),
                                                jsonObjectDate.getString("keyName"),
                                                jsonObjectDate.getString("pathName"),
                                                jsonObjectDate.getString("driveImageUrlHorizontal"),
                                                jsonObjectDate.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagesList);
                                    editor.putString("MovieHomePoster", json);
                                    editor.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // Called after the store attempt; a parse failure above skips it
                                // and ends the chain.
                                getJustAddedDataFromOwnDatabase();
                            } catch (JSONException|NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Fourth step: caches the just-added list under justAdded and starts the web-series fetch.
     */
    private void getJustAddedDataFromOwnDatabase(){

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // Same request shape as the other steps, against the just-added endpoint.
                    String link = path + "PhpFile/justAdded.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing justAddedList array ends the chain here through the outer
                            // catch.
                            JSONArray msgArray = jsonObject.getJSONArray("justAddedList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            // The loop sits directly in the outer try, so a bad item skips the
                            // store and the next step as in the other steps.
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                try {
                                    messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                            jsonObjectDate.getString("ImageUrlHorizontal"),
                                            jsonObjectDate.getString("ImageUrlVertical"),
                                            jsonObjectDate.getString("videoUrl"),
                                            jsonObjectDate.getString("videoUrlSecond"),
                                            jsonObjectDate.getString("downloadUrlOne"),
                                            jsonObjectDate.getString("downloadUrlSecond"),
                                            jsonObjectDate.getString("directOne"),
                                            jsonObjectDate.getString("directSecond"),
                                            jsonObjectDate.getString("movieName"),
                                            jsonObjectDate.getString("imbd"),
                                            jsonObjectDate.getString("catergory"),
                                            jsonObjectDate.getString("rating"),
                                            jsonObjectDate.getString("htmlFile"),
                                            jsonObjectDate.getString("Industry"),
                                            jsonObjectDate.getString("latest"),
                                            jsonObjectDate.getString("latestCatergory"),
                                            jsonObjectDate.getString("keyName"),
                                            jsonObjectDate.getString("pathName"),
                                            jsonObjectDate.getString("driveImageUrlHorizontal"),
                                            jsonObjectDate.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(messagesList);
                                editor.putString("justAdded", json);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Starts the fifth step once the just-added list has been handled.
                            WebSeriesListFromOwnDatabase();
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Fifth step: caches the web-series list under webSeriesList and starts the series top-banner
     * fetch, but only for a non-empty list.
     */
    private void WebSeriesListFromOwnDatabase(){

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    String result = null;

                    String action = params[0];

                    // Same request shape as the other steps, against the web-series endpoint.
                    String link = path + "PhpFile/webSeriesNew.php";
                    if (action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {

                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing webSeriesList or a bad item throws JSONException, so
                            // nothing is stored and the last step is not started.
                            JSONArray msgArray = jsonObject.getJSONArray("webSeriesList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                try {
                                    messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                            jsonObjectDate.getString("ImageUrlHorizontal"),
                                            jsonObjectDate.getString("ImageUrlVertical"),
                                            jsonObjectDate.getString("videoUrl"),
                                            jsonObjectDate.getString("videoUrlSecond"),
                                            jsonObjectDate.getString("downloadUrlOne"),
                                            jsonObjectDate.getString("downloadUrlSecond"),
                                            jsonObjectDate.getString("directOne"),
                                            jsonObjectDate.getString("directSecond"),
                                            jsonObjectDate.getString("movieName"),
                                            jsonObjectDate.getString("imbd"),
                                            jsonObjectDate.getString("catergory"),
                                            jsonObjectDate.getString("rating"),
                                            jsonObjectDate.getString("htmlFile"),
                                            jsonObjectDate.getString("Industry"),
                                            jsonObjectDate.getString("latest"),
                                            jsonObjectDate.getString("latestCatergory"),
                                            jsonObjectDate.getString("keyName"),
                                            jsonObjectDate.getString("pathName"),
                                            jsonObjectDate.getString("driveImageUrlHorizontal"),
                                            jsonObjectDate.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // An empty list stores nothing, leaves the previous cache and the
                                // WebDetailActivity flag as they were, and ends the chain before
                                // the top banners.
                                if (messagesList.size() > 0) {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagesList);
                                    try {
                                        editor.putString("webSeriesList", json);
                                        editor.apply();
                                        // Cleared only after a non-empty series list was stored.
                                        WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    webSeriesTopBannerFromOwnDatabase();
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException|ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Last step: caches the series top banners under webSeriesTopPoster and closes pDialog with a
     * success toast if it is showing.
     */
    private void webSeriesTopBannerFromOwnDatabase(){

        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        @SuppressLint("StaticFieldLeak")
        final String path = sharedPref.getString("urlPath","false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String result = null;

                    String action = params[0];

                    // Same request shape as the other steps, against the series top-banner
                    // endpoint.
                    String link = path + "PhpFile/webSeriesTopBanner.php";
                    if (path != null && action.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        try {
                            URL url;
                            HttpURLConnection httpURLConnection;
                            url = new URL(link);
                            // Setup HttpURLConnection to send and receive data from php
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);

                            // setup post parameter  sent to php
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();

                            // Get result  from php after execution
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = stringBuilder.toString();

                        } catch (IOException|NullPointerException|IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String string) {
                    if (string != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing webSeriesTopBannerList skips everything below, including
                            // closing pDialog.
                            JSONArray msgArray = jsonObject.getJSONArray("webSeriesTopBannerList"); // array name
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject jsonObjectDate = msgArray.getJSONObject(i);
                                try {
                                    messagesList.add(new JustAddedMessages(jsonObjectDate.getString("activity"),
                                            jsonObjectDate.getString("ImageUrlHorizontal"),
                                            jsonObjectDate.getString("ImageUrlVertical"),
                                            jsonObjectDate.getString("videoUrl"),
                                            jsonObjectDate.getString("videoUrlSecond"),
                                            jsonObjectDate.getString("downloadUrlOne"),
                                            jsonObjectDate.getString("downloadUrlSecond"),
                                            jsonObjectDate.getString("directOne"),
                                            jsonObjectDate.getString("directSecond"),
                                            jsonObjectDate.getString("movieName"),
                                            jsonObjectDate.getString("imbd"),
                                            jsonObjectDate.getString("catergory"),
                                            jsonObjectDate.getString("rating"),
                                            jsonObjectDate.getString("htmlFile"),
                                            jsonObjectDate.getString("Industry"),
                                            jsonObjectDate.getString("latest"),
                                            jsonObjectDate.getString("latestCatergory"),
                                            jsonObjectDate.getString("keyName"),
                                            jsonObjectDate.getString("pathName"),
                                            jsonObjectDate.getString("driveImageUrlHorizontal"),
                                            jsonObjectDate.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // the list saved so far is stored after every item
                                try {
                                    SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagesList);
                                    editor.putString("webSeriesTopPoster", json);
                                    editor.apply();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // Inside the loop, so the first item already closes a showing
                                // dialog; with an empty array nothing is stored and the dialog
                                // stays open.
                                if (pDialog != null) {
                                    try {
                                        if (pDialog.isShowing()) {
                                            pDialog.cancel();
                                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (IllegalArgumentException|IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException|NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * When the app may modify system settings, turns device auto-rotation off and lets this
     * activity's orientation follow the default; otherwise asks the user to allow it. Any
     * exception, such as a refused settings write, shows a not-granted toast.
     */
    private void appPermissionDialogBox(){
        try {
            if (checkSystemWritePermission()) {
                turnOffAutoRotation(this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Toast.makeText(this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(PlayerActivity.this,"Permission NOT Granted",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Explains the rotation permission; Allow opens the system screen for granting settings access
     * to this app, and Deny only closes the dialog.
     */
    private void CallDailogBoxWhenPermissionNotGranted(){
        AlertDialog.Builder builder=new AlertDialog.Builder(PlayerActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Allow Permission");
        builder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    dialogInterface.cancel();
                    openAndroidPermissionsMenu();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    dialogInterface.cancel();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }
}
