/*
 * Shows the detail page of one web-series season or episode. onCreate reads posters, key, season
 * path and episode number from the launching intent, draws the posters with Glide (falling back to
 * Picasso), and after a short delay starts the episode request and the lower panel. getInnerKey
 * and getWebSeriesEpisodeList post key and season to a server script and repeat every 3 seconds on
 * a CountDownTimer until a body arrives; the parsed list goes to getDataFromAllDataAndWebSeries.
 * That method picks this key's entries, fills the labels and both rows, and copies the current
 * episode's URLs into the fields that playback, download, share and the playlist read later.
 * recommenderList uses stored preferences to choose a random grid of cached series, an
 * auto-scrolling pager of server-fetched ad images, or a native ad, and the saved-playlist state
 * lives in a realtime database under a stored base URL and refer id.
 */
package maker.infoforce.xoee.Movies.WebSeries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import maker.infoforce.xoee.Adapter.AdlayoutPageAdapter;
import maker.infoforce.xoee.Adapter.ShortListAdapter;
import maker.infoforce.xoee.Lib.MyTouchListener;
import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.Movies.Download.InnerDownloadActivity;
import maker.infoforce.xoee.Movies.Movie.Home.DetailActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.InfinitePagerAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.InfiniteViewPager;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Player.DrivePlayer;
import maker.infoforce.xoee.Movies.Player.TrailerPlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Player.Youtube;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view registered with this listener is handled in onClick's switch on view id. The string
 * fields below describe the episode on screen and are overwritten whenever a list is built or
 * startEpisodeList switches to another episode, so readers always see the latest choice.
 */
public class WebDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Checked in onStart, its dialog dismissed in onPause and released in onStop, so the
     * connectivity prompt follows the visible life of the screen.
     */
    private final NetworkError internetCheck = new NetworkError();
    public static boolean MovieDataOnlineLoadFirstTime = true;
    private static List<JustAddedMessages> allEpisodeList;
    private Runnable runnable;
    private Handler handler;
    public static boolean webSeriesDataOnlineLoadFirsTime = true;
    /**
     * Static, so the value outlives this screen and carries into the next one opened.
     * getDataFromAllDataAndWebSeries sets it false after the first list is built. The branches
     * that test it in onCreate and startEpisodeList make the same two calls either way.
     */
    public static boolean firstTimeLoadData = true;
    public static boolean allEpisodeListFlag = true;
    /**
     * Static index of the ad pager page, shared by showImageAdapter, the page listener,
     * AutoStartScroll and AutoStopScroll. Because it is static, a newly opened screen starts its
     * pager from wherever the last one stopped.
     */
    private static int imagePosition;
    /**
     * loadDataTimer caps the pull-to-refresh spinner at 10 seconds and is cancelled early once
     * data arrives. webSeriesEpisodeCountTimer is the 3-second retry timer that calls the episode
     * request again until a response comes back.
     */
    private CountDownTimer loadDataTimer,webSeriesEpisodeCountTimer;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Per-episode state. The intent fills it first, then getDataFromAllDataAndWebSeries replaces
     * the playback, download and image values with the matching list entry. A value of "FALSE" in
     * a URL field means that server or link is absent. horizontalPoster and driveHorizontalPoster
     * feed the header image; horizontalImage and driveHorizontalImage go to other screens and the
     * playlist.
     */
    private String driveHorizontalPoster,horizontalPoster,horizontalImage,driveHorizontalImage,episodeNo,verticalImage,
            driveVerticalImage,key,path,catergory,activity,videoUrl,saveMovieName,videoUrlSecond,
            downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond,savePath,htmlFile;
    private ImageView saveBlueButton,saveGreyButton,likeBlueButton,likeGreyButton,imageView,downloadButton;
    /**
     * Read from the "recentBackFlag" extra with 1 as default. The value 5 makes the back action
     * reopen PlayerActivity with the back stack above it cleared instead of simply returning.
     */
    private int homeBackFlag;
    private RoundRectCornerImageView verticalImageView;
    private TextView movieText,episodeText,seasonText,episodeNameText,seasonNameText,languageText,ratingText
            ,catergoryText;
    private RelativeLayout loadingLayout,likeLayout,crossButton,playButton,playerServerLayout,trailerButton,scrollUpImage;
    private LinearLayout buttonLayout,bottomLayout;
    private TableLayout detailListLayout;
    private ProgressBar movieProgressBar;
    /**
     * downloadActivityFlag is set by the download icon and cleared on every onStart, and the
     * interstitial close handler reads it. scrollImageView lets one app-bar callback pass without
     * showing the scroll-up button right after that button was tapped.
     */
    private boolean downloadActivityFlag = false,scrollImageView = true;
    private InfiniteViewPager viewPager;
    /**
     * Set only in showImageAdapter. AutoStartScroll reads its page count to decide when the
     * auto-scroll index wraps back to 0.
     */
    private PagerAdapter pageAdapter;
    private ProgressDialog progressBar;
    private RecyclerView recomendedList;
    private RecyclerView.Adapter adapter;
    /**
     * Kept in fields so each listener can detach itself after handling a snapshot.
     * checkVideoSaveAlreadyORNot also writes refListener, so the later of the two registrations
     * owns the field.
     */
    private ValueEventListener refListener,refDeleteListener;
    private RecyclerView episodeList,seasonList;
    private LinearLayoutManager episodeLayoutManager;
    /**
     * Rebuilt from scratch on each list load: episodeMessage holds this season's episodes in
     * server order, and seasonMessage holds the other seasons of the same key.
     */
    private List<JustAddedMessages> seasonMessage,episodeMessage;
    private RelativeLayout facebookBannerLayout;
    /**
     * Both interstitials are prepared here; the first is destroyed in onDestroy, the second is
     * loaded in onCreate or getMysqlAdmobId and shown from the listener set in FirstadManage.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private com.google.android.gms.ads.InterstitialAd FirstInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts requestWindowFeature before content is added, so the no-title and
        // fullscreen setup has to come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // onCreate already runs on the UI thread, and runOnUiThread runs its Runnable at once
            // in that case, so the layout is set before the findViewById calls that follow. An
            // OutOfMemoryError while inflating the layout is printed instead of ending the
            // activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setContentView(R.layout.activity_web_detail);
                }
            });
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        try {
            // The loading overlay stays up until getRandomList or one of the ad branches of
            // recommenderList hides it. The catch covers a layout that lacks these views.
            loadingLayout = findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);

            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        trailerButton = findViewById(R.id.trailerButton);
        refreshLayout = findViewById(R.id.refreshPage);
        buttonLayout = findViewById(R.id.buttonLayout);
        imageView = findViewById(R.id.BlurImageView);
        playButton = findViewById(R.id.playLayout);
        movieText = findViewById(R.id.nameText);
        episodeText = findViewById(R.id.episodeTxt);
        seasonText = findViewById(R.id.seasonTxt);
        episodeNameText = findViewById(R.id.episodeText);
        seasonNameText = findViewById(R.id.seasonText);
        languageText = findViewById(R.id.languageText);
        ratingText = findViewById(R.id.ratingText);
        catergoryText = findViewById(R.id.catergoryText);
        verticalImageView = findViewById(R.id.verticalPoster);
        downloadButton = findViewById(R.id.downloadIcon);
        detailListLayout = findViewById(R.id.detailListLayout);

        // Tinted to the light color and kept visible until getDataFromAllDataAndWebSeries hides it
        // once an episode list has been parsed.
        movieProgressBar = findViewById(R.id.movieNameProgresBar);
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(
                R.color.white_light), PorterDuff.Mode.MULTIPLY);
        movieProgressBar.setVisibility(View.VISIBLE);

        // These views stay hidden until the first episode list arrives, so the screen never shows
        // buttons without URLs behind them. getDataFromAllDataAndWebSeries makes them visible
        // again.
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        trailerButton.setVisibility(View.GONE);
        detailListLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);

        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        ImageView shareButton = findViewById(R.id.shareButton);

        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);

        // All taps are routed to onClick, which switches on the view id; the poster view is also a
        // tap target and toggles the server chooser.
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        trailerButton.setOnClickListener(this);

        // Both horizontal rows leave nested scrolling off so the enclosing NestedScrollView takes
        // the vertical scroll. Auto-measure is disabled and the size is fixed, so the rows keep
        // their layout size.
        episodeList = findViewById(R.id.episodeList);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        // Kept in a field because getDataFromAllDataAndWebSeries later scrolls it to place the
        // current episode near the start of the row.
        episodeLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);

        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonLayoutManager.setAutoMeasureEnabled(false);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);

        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        // A three-column grid. GridLayoutManager extends LinearLayoutManager, which is why it can
        // be held in the wider type and share the same setup calls.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recomendedList.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);

        // Hidden until recommenderList picks the native ad branch, which shows it and gives it a
        // fixed height.
        facebookBannerLayout = findViewById(R.id.banner_container_layout);
        facebookBannerLayout.setVisibility(View.GONE);

        // The ad pager shows a sliver of neighbouring pages through its 5-pixel padding and page
        // margin. setScrollDurationFactor belongs to the InfiniteViewPager class.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0, 5, 0);
        viewPager.setScrollDurationFactor(3);

        // A banner ad is requested on every create, independent of the preferences that steer the
        // lower panel.
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        try {
            // The realtime-database client needs an Android context before any Firebase reference
            // is built; the playlist methods build those references.
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Pull-to-refresh shows the spinner, starts a 10-second timer that hides it if nothing
        // arrives, and sends the episode request again. A successful response hides the spinner
        // earlier and cancels that timer.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // 10000 ms total with 1000 ms ticks; only onFinish does anything, so this is a
                // plain 10-second timeout.
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }

                };
                loadDataTimer.start();
                // Replaces the retry timer before the request, so this refresh runs its own
                // 3-second retry chain; the one it replaces is cancelled.
                if (webSeriesEpisodeCountTimer != null){
                    webSeriesEpisodeCountTimer.cancel();
                }
                webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish() {
                        getWebSeriesEpisodeList();
                    }
                };
                // Sends the first attempt now; the request method also starts the new retry timer.
                getWebSeriesEpisodeList();
            }
        });
        refreshLayout.setColorScheme(R.color.holo_light_primary);

        // Created here and released in onDestroy.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        // An interstitial unit id already cached in preferences lets the ad load at once. Without
        // it, getMysqlAdmobId reads the ids from SplashActivity.mixList, stores them for the next
        // visit and loads the ad itself.
        SharedPreferences prefs = getSharedPreferences("XoeeAllValues",MODE_PRIVATE);
        String admoInterstitialId = prefs.getString("admobinterstitialId",null);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The ad is shown from the listener that FirstadManage sets in onStart, when loading
        // completes.
        if (admoInterstitialId != null){
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admoInterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            // getMysqlAdmobId catches its own null errors, so this outer catch only adds a second
            // guard.
            try {
                getMysqlAdmobId();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        // The catch-all touch handlers here, on the bottom layout and on scroll all follow one
        // pattern: close the server chooser and bring back the cross and play buttons. Returning
        // true consumes the touch.
        CoordinatorLayout firstLayout = findViewById(R.id.firstRootLayout);

        firstLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Assigned after the touch listener above is registered. That works because the listener
        // reads the field only when a touch arrives, by which time it is set.
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);

        // The two server buttons play videoUrl and videoUrlSecond respectively; onClick handles
        // both.
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        // Shown only by the app-bar listener below, when the bar is fully collapsed and the
        // suggestion list is enabled.
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        // Gives focus to the scroll view and jumps it to the top so a newly opened page always
        // starts at the header.
        NestedScrollView nestedScrollView = this.findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // Any scroll closes the server chooser, like the touch handlers.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // The app bar is final because the scroll-up click handler below expands it.
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);

        // Tapping scroll-up returns both the scroll view and the app bar to the top.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first offset callback of the expand animation can still report a fully
                // collapsed bar. With this flag false that callback does not show the button
                // again; it then resets the flag to true for later collapses.
                scrollImageView = false;
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true,true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // Fires on every app-bar offset change. The scroll-up button matters only when the
        // suggestion grid is shown, so other panel modes skip this work.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Re-read on each callback, so a change to the preference takes effect without
                // reopening the screen.
                SharedPreferences preferences = WebDetailActivity.this.getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
                Objects.requireNonNull(preferences);
                String showList = preferences.getString("suggestionListShowOrNot","");
                if (showList.equals("true")){
                    // The bar is fully collapsed when the absolute offset equals the total scroll
                    // range, for example an offset of -600 with a range of 600. Any partial offset
                    // hides the button.
                    if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                        if (scrollImageView){
                            scrollUpImage.setVisibility(View.VISIBLE);
                        }
                        scrollImageView = true;
                    } else {
                        scrollUpImage.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Consumes touches on the bottom layout and closes the server chooser.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Starts with the header fully expanded.
        appBarLayout.setExpanded(true);

        // The intent carries either full episode data (flag "0") or only the season data from a
        // listing.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            try {
                String flag = bundle.getString("flag");
                // A missing "flag" extra throws here; the catch at the end of onCreate then skips
                // all poster loading and the delayed fetch, leaving the progress views up.
                Objects.requireNonNull(flag);
                // Flag "0" means the caller already knows the episode, so its playback, download
                // and direct links come in the intent and "path" names the season.
                // Bundle.getString with a default returns that default both for an absent key and
                // for a null value, so these fields are never null here.
                if (flag.equalsIgnoreCase("0")){
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    verticalImage = bundle.getString("verticalImage", "");
                    driveVerticalImage = bundle.getString("driveVerticalImage", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");
                    activity = bundle.getString("activity", "");
                    videoUrl = bundle.getString("videoUrl", "");
                    videoUrlSecond = bundle.getString("urlSecond", "");

                    downloadUrlFirst = bundle.getString("downloadUrlFirst","");
                    downloadUrlSecond= bundle.getString("downloadUrlSecond", "");
                    directLinkFirst = bundle.getString("directLinkFirst", "");
                    directLinkSecond = bundle.getString("directLinkSecond","");
                    // Defaults to 1, so only a caller that passes 5 gets the special back
                    // behaviour.
                    homeBackFlag = bundle.getInt("recentBackFlag",1);
                    path = bundle.getString("path","");
                    // The episode fetch and lower panel are posted 100 ms later on the main thread
                    // instead of running inside onCreate.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    if (firstTimeLoadData){
                                        getInnerKey();
                                        recommenderList();
                                    }else {
                                        getInnerKey();
                                        recommenderList();
                                    }
                                }
                            }, 100);
                }else {
                    // Any other flag comes from a season listing: the video URLs start empty and
                    // are filled from the episode list, and the season arrives under the "season"
                    // key instead of "path".
                    videoUrl = "";
                    videoUrlSecond = "";
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    verticalImage = bundle.getString("verticalImage", "");
                    driveVerticalImage = bundle.getString("driveVerticalImage", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");
                    // The season is read from the "season" extra on this path, while the flag "0"
                    // path reads it from "path".
                    path = bundle.getString("season", "");
                    homeBackFlag = bundle.getInt("recentBackFlag",1);
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    if (firstTimeLoadData){
                                        getInnerKey();
                                        recommenderList();
                                    }else {
                                        getInnerKey();
                                        recommenderList();
                                    }
                                }
                            }, 100);
                }

                // Glide loads the drive poster first. On failure, Picasso loads horizontalPoster
                // resized to 400 by 400, but only when that URL is non-empty. Returning true from
                // onLoadFailed tells Glide the failure has been handled, so it does not apply its
                // own error handling to the view.
                try {
                    Glide.with(this)
                            .load(driveHorizontalPoster)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                // Runs on any Glide failure, including an empty drive URL, so an
                                // empty drive field simply falls through to the second source.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!horizontalPoster.isEmpty()){
                                        try {
                                            Picasso.get()
                                                    .load(horizontalPoster)
                                                    .error(R.drawable.banner_hoirzontal_image)
                                                    .resize(400,400)
                                                    .placeholder(R.drawable.banner_hoirzontal_image)
                                                    .into(imageView);
                                        }catch (IllegalArgumentException | NullPointerException picassoError){
                                            picassoError.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                // Returning false lets Glide put the loaded drawable into the view
                                // as usual.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }

                // Same fallback chain for the vertical poster, with a 200 by 200 resize and a
                // different default drawable.
                try {
                    Glide.with(this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!verticalImage.isEmpty()){
                                        try {
                                            Picasso.get()
                                                    .load(verticalImage)
                                                    .error(R.drawable.bannerimage)
                                                    .resize(200,200)
                                                    .placeholder(R.drawable.bannerimage)
                                                    .into(verticalImageView);
                                        }catch (IllegalArgumentException | NullPointerException picassoError){
                                            picassoError.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(verticalImageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity is checked every time the screen becomes visible, not only on create.
        internetCheck.checkInternet(WebDetailActivity.this);
        // Clearing the flag means an interstitial closing later opens the download screen only if
        // the icon is tapped again during this visible period.
        downloadActivityFlag = false;
        if (playerServerLayout.getVisibility() == View.VISIBLE){
            playerServerLayout.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        // Attaches the interstitial listeners and then advances the shared ad counter.
        FirstadManage();
        adCountLogic();
        // A tap in the episode row switches to that episode inside this screen instead of opening
        // a new activity.
        episodeList.addOnItemTouchListener(new MyTouchListener(this, episodeList, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                if (position >= 0) {
                    try {
                        // Stays 0 when episodeNo is not a whole number, such as "" or "Complete",
                        // and the test below then ignores the tap.
                        int NumberOfEpisode = 0;
                        try {
                            NumberOfEpisode = Integer.parseInt(episodeNo);
                        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        // Row position p is episode p+1, so a tap on the episode already shown
                        // does nothing. For example, with episode 3 on screen, position 2 is
                        // ignored and position 4 loads episode 5.
                        if ( NumberOfEpisode > 0){
                            if (NumberOfEpisode != position + 1){
                                // episodeMessage is null until the first list arrives; the
                                // resulting NullPointerException is caught below and the tap is
                                // dropped.
                                final JustAddedMessages data = episodeMessage.get(position);
                                if (data != null){
                                    startEpisodeList(data.getImageUrlHorizontal(), data.getDriveImageUrlHorizontal(), data.getKey(),
                                            data.getPath(),Integer.toString(position + 1));
                                }
                            }
                        }
                    }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up transition as the screen comes forward.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // The connectivity helper is released first, then the ad pager's auto-scroll loop is
        // stopped so it does not keep posting while the screen is not visible.
        internetCheck.ondestory(WebDetailActivity.this);
        try {
            // Stopping the scroll also steps the shared page index back by one; see
            // AutoStopScroll.
            AutoStopScroll();
            super.onStop();
        }catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Ends the episode request's retries with the screen.
        if (webSeriesEpisodeCountTimer != null){
            webSeriesEpisodeCountTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Flag 5 reopens PlayerActivity and clears the activities above it, then finishes this
        // one. Every other value uses the default back behaviour. The slide-down transition
        // applies in both cases.
        if (homeBackFlag == 5){
            Intent intent = new Intent(WebDetailActivity.this,PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Cycles the counter shared with DetailActivity through 0, 1 and 2: from 2 it becomes 3 and is
     * reset to 0 at once. Nothing in this class reads it.
     */
    private void adCountLogic() {
        DetailActivity.AdCounter++;
        if (DetailActivity.AdCounter == 3) {
            DetailActivity.AdCounter = 0;
        }
    }

    /**
     * Attaches ad listeners. It runs from onStart, which follows onCreate, where the interstitial
     * load was started.
     */
    private void FirstadManage() {
        if (FirstInterstitialAd != null){
            try {
                // Shows the interstitial as soon as it has loaded.
                FirstInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        FirstInterstitialAd.show();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                    }

                    // After the ad closes, opens the download screen only if the download icon set
                    // the flag. The extras match the direct download intent in onClick.
                    public void onAdClosed() {
                        if (downloadActivityFlag){
                            Intent intent = new Intent(WebDetailActivity.this,InnerDownloadActivity.class);
                            intent.putExtra("activity",activity);
                            intent.putExtra("videoUrl",videoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("key",key);
                            intent.putExtra("path",path);
                            intent.putExtra("imageHorizontalPoster",horizontalImage);
                            intent.putExtra("imageVericalPoster",verticalImage);
                            intent.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            intent.putExtra("Catergory",catergory);
                            intent.putExtra("rating","false");
                            intent.putExtra("Industry","webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("latest","false");
                            intent.putExtra("htmlFile",htmlFile);
                            intent.putExtra("videoUrlSecond",videoUrlSecond);
                            intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent.putExtra("directLinkFirst",directLinkFirst);
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("activity",activity);
                            startActivity(intent);
                        }
                    }

                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        // Builds a listener for the second interstitial, keeps it in the field and leaves all its
        // callbacks empty.
        if (interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
        }
    }

    /**
     * Used when no interstitial id is cached. Reads five ad ids from the splash screen's shared
     * list, caches them in preferences for later visits, publishes the banner id on
     * SplashActivity, and loads the interstitial. A null list throws and is caught, leaving no
     * interstitial.
     */
    private void getMysqlAdmobId() {
        try {
            String admobInterstitialid, admobVideoid, admobAppodealid, admobBannerid, admobNativeid;
            // SplashActivity.mixList is static state filled elsewhere; if it is null the first
            // getter throws and nothing is stored.
            admobInterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            admobVideoid = SplashActivity.mixList.getAdmobVideoid();
            admobAppodealid = SplashActivity.mixList.getAdmobAppodealid();
            admobBannerid = SplashActivity.mixList.getAdmobBannerid();
            admobNativeid = SplashActivity.mixList.getAdmobNativeid();

            // apply() writes in the background, so the cache may not be on disk yet when this
            // method returns; the in-memory preferences already hold the values.
            SharedPreferences myPrefs = getSharedPreferences("XoeeAllValues",MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putString("admobinterstitialId",admobInterstitialid);
            editor.putString("admobvideoId",admobVideoid);
            editor.putString("appodealld",admobAppodealid);
            editor.putString("bannerId",admobBannerid);
            editor.putString("nativeId",admobNativeid);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = admobBannerid;
            // Loaded here directly because onCreate skipped the load when no id was cached.
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
            AdRequest adRequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequest);
            // On this path the ad counter advances here and once more in onStart.
            adCountLogic();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Switches the page to another episode of the same season without a new activity. It stores
     * the new key, season and episode number, redraws the header, and after 200 ms fetches the
     * list again so getDataFromAllDataAndWebSeries picks the entry for the new episode number.
     */
    private void startEpisodeList(final String horizontalImage, final String driveHorizontalPoster, final String key,final String path
            ,final String episodeNo) {
        // The progress bar shows and the bottom panel hides until the new list has been applied.
        movieProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        this.horizontalImage = horizontalImage;
        this.driveHorizontalPoster = driveHorizontalPoster;
        this.key = key;
        this.path = path;
        this.episodeNo = episodeNo;

        // The Glide source is the new drive poster, but the Picasso fallback still reads
        // horizontalPoster, which this method leaves unchanged.
        try {
            Glide.with(this)
                    .load(this.driveHorizontalPoster)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!horizontalPoster.isEmpty()){
                                try {
                                    Picasso.get()
                                            .load(horizontalPoster)
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(400,400)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(imageView);
                                }catch (IllegalArgumentException | NullPointerException picassoError){
                                    picassoError.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
        // Both branches post the same fetch and lower-panel refresh after 200 ms.
        if (firstTimeLoadData){
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            getInnerKey();
                            recommenderList();
                        }
                    }, 200);
        }else {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            getInnerKey();
                            recommenderList();
                        }
                    }, 200);
        }
    }

    /**
     * Fills the lower panel according to two preferences. "suggestionListShowOrNot" equal to
     * "true" shows the random grid. Otherwise "adLayoutShowOrNot" equal to "true" (ignoring case)
     * shows the ad-image pager, and any other value shows a native ad.
     */
    private void recommenderList() {
        RelativeLayout adLayout = findViewById(R.id.ownBannerLayout);
        adLayout.setVisibility(View.GONE);
        TextView recomendedList = findViewById(R.id.recemenderListText);
        // requireNonNull only guards the preferences object; getSharedPreferences returns a
        // non-null instance.
        final SharedPreferences preferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        Objects.requireNonNull(preferences);
        String showList = preferences.getString("suggestionListShowOrNot","");
        if (showList != null){
            // An exact "true" is needed here, while the ad preference below is compared ignoring
            // case.
            if (showList.equals("true")){
                facebookBannerLayout.setVisibility(View.GONE);
                recomendedList.setVisibility(View.VISIBLE);
                this.recomendedList.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The cached series list is stored as JSON under "webSeriesList". Gson returns
                // null for a null string, so with no cache the grid stays empty and the loading
                // overlay is not hidden here.
                String json = preferences.getString("webSeriesList",null);
                Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
                List<JustAddedMessages> arrayList =gson.fromJson(json,type);
                if (arrayList != null){
                    try {
                        // Only the leading run of entries whose activity is "FALSE" (ignoring
                        // case) is kept; the first other entry ends the scan. For example,
                        // activities FALSE, FALSE, 1, FALSE keep the first two.
                        if (arrayList.size() > 0){
                            List<JustAddedMessages> mainarrayList = new ArrayList<>();
                            for (int i = 0; i < arrayList.size(); i++){
                                JustAddedMessages justAddedMessages = arrayList.get(i);
                                // A null activity throws here; the catch drops the whole list, so
                                // no grid appears.
                                if (justAddedMessages.getActivity().equalsIgnoreCase("FALSE")){
                                    mainarrayList.add(arrayList.get(i));
                                }else {
                                    break;
                                }
                            }
                            getRandomList(mainarrayList);
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }else {
                // The recommendation grid is off, so the panel shows ads instead and the loading
                // overlay is hidden at once.
                String adShow = preferences.getString("adLayoutShowOrNot","");
                if (adShow != null){
                    // Ad-image pager: the refresh timer is cancelled and adShowinLayout shows
                    // cached images or fetches them.
                    if (adShow.equalsIgnoreCase("true")){
                        facebookBannerLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                        recomendedList.setVisibility(View.GONE);
                        this.recomendedList.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null){
                            loadDataTimer.cancel();
                        }
                        adShowinLayout();
                    }else {
                        // Native ad branch: the banner container gets a fixed height and the
                        // rendered ad is added once it loads.
                        try {
                            adLayout.setVisibility(View.GONE);
                            facebookBannerLayout.setVisibility(View.VISIBLE);
                            recomendedList.setVisibility(View.GONE);
                            this.recomendedList.setVisibility(View.GONE);
                            try {
                                // Height is 500 dp converted to pixels by dpToPx. The 30 top
                                // margin is in raw pixels. A ClassCastException from incompatible
                                // layout params is caught and the size is left as it was.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpToPx());
                                layoutParams.setMargins(0,30,0,0);
                                facebookBannerLayout.setLayoutParams(layoutParams);
                            }catch (ClassCastException e){
                                e.printStackTrace();
                            }

                            loadingLayout.setVisibility(View.GONE);
                            if (loadDataTimer != null){
                                loadDataTimer.cancel();
                            }

                            // The inner container that receives the rendered native ad view.
                            final RelativeLayout facebookLayout = findViewById(R.id.banner_container);
                            // The native ad is a local object, so only the listener below keeps a
                            // reference to it while it loads.
                            NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                            NativeAdListener nativeAdListener = new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The native ad is rendered from a template with fixed colors
                                    // and added at 1000 pixels high, filling the container's
                                    // width.
                                    final NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                            .setBackgroundColor(Color.parseColor("#7b9052"))
                                            .setTitleTextColor(Color.BLACK)
                                            .setDescriptionTextColor(Color.BLACK)
                                            .setButtonColor(Color.YELLOW)
                                            .setButtonTextColor(Color.BLACK);

                                    final View adView = NativeAdView.render(WebDetailActivity.this, nativeAd, viewAttributes);
                                    facebookLayout.addView(adView, new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,1000));
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            // Starts loading with the listener attached through the load config;
                            // the panel stays empty if the load fails, because onError does
                            // nothing.
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                        }catch (ClassCastException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the ad-image list from the server on a background thread and, when the list is
     * non-empty, caches it and calls adShowinLayout again to display it.
     */
    private void adsLayout() {
        final SharedPreferences prefs_url = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // "false" is the stored marker for no server base URL; with it the request is skipped and
        // null comes back.
        final String urlPath = prefs_url.getString("urlPath","false");
        try {
            // A local AsyncTask class: doInBackground runs the HTTP request off the main thread
            // and onPostExecute parses and stores the result back on the main thread.
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String paramflag;
                    paramflag = params[0];
                    // The request runs only for the "getAllMovieData" parameter and a configured
                    // base URL; otherwise the method returns null without a network call.
                    if (urlPath != null && paramflag.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")){
                        // The base URL is used as a prefix, so it needs its trailing slash.
                        String link = urlPath + "PhpFile/nativeAdLayout.php";
                        try {
                            String data = "";
                            URL url = new URL(link);
                            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                            httpUrlConnection.setRequestMethod("POST");
                            httpUrlConnection.setDoOutput(true);
                            httpUrlConnection.setDoInput(true);
                            // 5-second connect and read timeouts; a timeout is an IOException,
                            // caught below, and gives null.
                            httpUrlConnection.setReadTimeout(5000);
                            httpUrlConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpUrlConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // Sends one form-encoded field, referNo=false.
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpUrlConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder builder = new StringBuilder();
                            String line;
                            // readLine drops line breaks, so the body is joined into a single
                            // line; JSON parses the same either way.
                            while ((line = bufferedReader.readLine()) != null) {
                                builder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpUrlConnection.disconnect();
                            // The streams and connection are closed only on this success path.
                            return builder.toString();
                        } catch (IOException | NullPointerException| IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // Null signals no base URL or a failed request, and onPostExecute then does
                    // nothing.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result leaves the pager with the empty adapter set by adShowinLayout.
                    if (result != null){
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects an object with a "nativeAdList" array whose items each hold
                            // "imageUrl" and "advertismentUrl". A missing field throws
                            // JSONException, which the outer catch handles, ending the whole loop
                            // and dropping the items already read.
                            JSONArray menuItemArray = jsonObject.getJSONArray("nativeAdList");
                            List<JustAddedMessages> allMovieList = new ArrayList<>();
                            JSONObject adObject;
                            try {
                                for (int i = 0; i < menuItemArray.length(); i++) {
                                    adObject = menuItemArray.getJSONObject(i);
                                    try {
                                        JustAddedMessages ad = new JustAddedMessages(adObject.getString("imageUrl"),
                                                adObject.getString("advertismentUrl"));
                                        allMovieList.add(ad);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences myPrefs = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = myPrefs.edit();
                                    Gson gson = new Gson();
                                    // The list is stored before adShowinLayout runs, so that
                                    // second pass reads it from the cache instead of fetching
                                    // again. An empty list would only fetch again, so it is not
                                    // shown.
                                    String json = gson.toJson(allMovieList);
                                    editor.putString("nativeAdLayoutList", json);
                                    editor.apply();
                                    if (allMovieList.size() > 0)
                                        adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Runs on the shared thread pool instead of AsyncTask's default serial executor, so it
            // does not wait behind other tasks.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Shows ad images from the cache when it holds any; otherwise asks adsLayout to fetch them,
     * and adsLayout calls back here once it has stored a non-empty list.
     */
    private void adShowinLayout() {
        // An empty adapter is installed first so the pager has an adapter while the cache is read
        // or the fetch runs.
        List<JustAddedMessages> allMovieList = new ArrayList<>();
        InfinitePagerAdapter anotherAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this,
                allMovieList));
        viewPager.setAdapter(anotherAdapter);
        try {
            SharedPreferences sharedPreferencesFirst = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferencesFirst.getString("nativeAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() { }.getType();
            // With no cache the list stays empty and the fetch below runs.
            if (json != null) {
                allMovieList = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException| OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Gson can return null, for instance for a stored "null" text, so the list is replaced
        // with an empty one.
        if (allMovieList == null){
            allMovieList = new ArrayList<>();
        }
        if (allMovieList.size() > 0){
            showImageAdapter(allMovieList.size(),allMovieList);
        }else {
            adsLayout();
        }
    }

    /**
     * Installs the images in an endlessly wrapping adapter, restores the shared page index, tracks
     * page changes, and starts the 5-second auto-scroll.
     */
    private void showImageAdapter(int size,List<JustAddedMessages> imagelist) {
        try {
            InfinitePagerAdapter anotherAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this,
                    imagelist));
            // Kept in the field because AutoStartScroll reads its count.
            pageAdapter = anotherAdapter;
            viewPager.setAdapter(anotherAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            // Resumes at the page the static index recorded, which can come from an earlier
            // screen.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException| ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // The listener of an earlier load is replaced, not added to.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // User swipes move the shared index, so auto-scroll continues from the page the
                // user chose.
                imagePosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-advance pauses while the user drags and restarts once the page settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING){
                    AutoStopScroll();
                }else if (state == ViewPager.SCROLL_STATE_SETTLING){
                    AutoStartScroll();
                }
            }
        });
        // Starts the loop once the adapter and listener are in place.
        AutoStartScroll();
    }

    /**
     * Restarts the page loop: the old one is stopped first, so only one runnable is ever queued.
     * Each tick moves one page on and queues itself again 5 seconds later.
     */
    private void AutoStartScroll() {
        // Stopping also steps the index back by one, so the first tick after a restart lands on
        // the page already shown; the next visible change comes about 10 seconds after the
        // restart.
        AutoStopScroll();
        // Created on the main thread, so the runnable runs there and may touch the pager.
        handler = new android.os.Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // The wrap test compares with the adapter count itself, so with a count of 4
                    // the index runs 0, 1, 2, 3, 4 and then 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException| ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Queues itself again, which keeps the loop going until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        // Start runnable
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Called from onStop, before every restart, and when the user starts dragging. It steps the
     * index back by one with a floor of 0 (an index of 0 stays 0) and removes queued callbacks.
     */
    public void AutoStopScroll() {
        --imagePosition;
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            // A null token clears every pending callback and message on this handler, and only the
            // scroll loop posts to it. The first call, before any start, finds no handler and only
            // adjusts the index.
            if (handler != null && runnable != null){
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a fixed 500 dp to pixels with the system display density; a density of 2.0 gives
     * 1000.
     */
    private int dpToPx() {
        return (int) (500 * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Fills the recommendation grid. A list of 32 or more entries gives up to 30 random picks that
     * leave out the current key; a shorter list is shown whole and in order, current key included.
     * Either way the loading overlay then hides.
     */
    private void getRandomList(List<JustAddedMessages> arrayList) {
        List<Integer> newListnumber;
        List<JustAddedMessages> randomList = new ArrayList<>();
        // listSize is the entry count minus one: 40 entries give 39, which passes the test, and 31
        // entries give 30, which does not.
        int listSize = arrayList.size() - 1;
        if (listSize > 30) {
            try{
                // The candidates are the indexes 0 to listSize minus one, so the last entry of the
                // list is never drawn.
                newListnumber = new ArrayList<>(listSize);
                for (int i = 0; i < listSize; i++) {
                    newListnumber.add(i);
                }
                Random r = new Random();
                int i = 0;
                // Draws without replacement. A drawn entry with the current key is discarded
                // without counting, so fewer than 30 come out only when the candidates run out
                // first.
                while (newListnumber.size() > 0 && i != 30) {
                    int randomIndex = r.nextInt(newListnumber.size());
                    // Every draw takes and removes a candidate, so the loop ends once 30 are
                    // picked or the candidates run out.
                    if (newListnumber.size() > randomIndex) {
                        int randomNumber = newListnumber.remove(randomIndex);
                        try {
                            // An entry with a null key throws here; the outer catch ends the
                            // draws, and the entries picked so far are still shown below.
                            if (!arrayList.get(randomNumber).getKey().equals(key)){
                                randomList.add(arrayList.get(randomNumber));
                                i++;
                            }
                        }catch (ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                e.printStackTrace();
            }
            try {
                adapter = new ShortListAdapter(this,randomList,0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }else {
            // Short lists are shown as they are, including the series currently open.
            try {
                adapter = new ShortListAdapter(this,arrayList,0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // Also cancels the 10-second refresh timer, like the other branches that finish the lower
        // panel.
        loadingLayout.setVisibility(View.GONE);
        if (loadDataTimer != null){
            loadDataTimer.cancel();
        }
    }

    /**
     * Starts a fresh retry chain for the current key and season and sends the first request at
     * once.
     */
    private void getInnerKey() {
        // The old timer is cancelled so only one 3-second chain runs, even when startEpisodeList
        // or a refresh starts another.
        if (webSeriesEpisodeCountTimer != null){
            webSeriesEpisodeCountTimer.cancel();
        }
        // The timer only fires onFinish after 3 seconds; the ticks do nothing.
        webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                getWebSeriesEpisodeList();
            }
        };
        // The request itself starts this timer, so it counts down while the request is under way.
        getWebSeriesEpisodeList();
    }

    private void getWebSeriesEpisodeList() {
        // Each call restarts the 3-second timer, and the timer's onFinish calls this method again.
        // The request therefore repeats every 3 seconds until onPostExecute gets a non-null body
        // and cancels the timer, or until the screen is destroyed. A null body keeps the retries
        // going; that happens when there is no stored base URL, when it is "false", or on any IO
        // error.
        if (webSeriesEpisodeCountTimer != null){
            webSeriesEpisodeCountTimer.start();
        }

        // The same "urlPath" base URL as the ad request, with "false" meaning none is stored.
        final SharedPreferences prefs_url = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        final String urlPath = prefs_url.getString("urlPath","false");
        try {
            try {
                class ServerRequest extends AsyncTask<String, Void, String> {

                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        String paramflag;
                        paramflag = params[0];
                        // Without a usable base URL the task returns null, and the running timer
                        // sends the request again 3 seconds later.
                        if (urlPath != null && paramflag.equals("getAllMovieData") && !urlPath.equalsIgnoreCase("false")) {
                            String link = urlPath + "PhpFile/webSeriesEpisodeList.php";
                            try {
                                String data = "";

                                URL url = new URL(link);
                                HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                                httpUrlConnection.setRequestMethod("POST");
                                httpUrlConnection.setDoOutput(true);
                                httpUrlConnection.setDoInput(true);
                                httpUrlConnection.setReadTimeout(5000);
                                httpUrlConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpUrlConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Form body key=<key>&season=<path>, both URL-encoded. A null key
                                // or path makes URLEncoder throw; that is caught below and counts
                                // as a failed attempt.
                                data =
                                        URLEncoder.encode("key", "UTF-8") + "=" + URLEncoder.encode(key, "UTF-8") + "&" +
                                                URLEncoder.encode("season", "UTF-8") + "=" + URLEncoder.encode(path, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpUrlConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder builder = new StringBuilder();
                                String line;
                                // The body lines are joined without separators before JSON
                                // parsing.
                                while ((line = bufferedReader.readLine()) != null) {
                                    builder.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpUrlConnection.disconnect();
                                return builder.toString();
                            } catch (IOException | NullPointerException| IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // Null from any failed attempt leaves the timer running, so a retry
                        // follows.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // Any non-null body ends the retries, even one that later fails to parse.
                        if (result != null){
                            // The timer is cancelled before parsing, so a body that is not the
                            // expected JSON ends the retries with the progress bar still showing
                            // and no list applied.
                            if (webSeriesEpisodeCountTimer != null){
                                webSeriesEpisodeCountTimer.cancel();
                            }
                            try {
                                // Expects an object whose "webSeriesEpisodeList" array holds 21
                                // named string fields per item. A missing field throws
                                // JSONException, which aborts the whole list.
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray menuItemArray = jsonObject.getJSONArray("webSeriesEpisodeList");
                                List<JustAddedMessages> allMovieList = new ArrayList<>();
                                JSONObject episodeObject;
                                try {
                                    for (int i = 0; i < menuItemArray.length(); i++) {
                                        episodeObject = menuItemArray.getJSONObject(i);
                                        try {
                                            // getString returns text even for numeric JSON values,
                                            // so every field reaches the message object as a
                                            // string.
                                            JustAddedMessages episode = new JustAddedMessages(episodeObject.getString("activity"), episodeObject.getString("ImageUrlHorizontal"),
                                                    episodeObject.getString("ImageUrlVertical"), episodeObject.getString("videoUrl"), episodeObject.getString("videoUrlSecond")
                                                    , episodeObject.getString("downloadUrlOne"), episodeObject.getString("downloadUrlSecond"),
                                                    episodeObject.getString("directOne"), episodeObject.getString("directSecond"),
                                                    episodeObject.getString("movieName"), episodeObject.getString("imbd"), episodeObject.getString("catergory"),
                                                    episodeObject.getString("rating"), episodeObject.getString("htmlFile"),
                                                    episodeObject.getString("Industry"), episodeObject.getString("latest"),
                                                    episodeObject.getString("latestCatergory"), episodeObject.getString("keyName"),
                                                    episodeObject.getString("pathName"), episodeObject.getString("driveImageUrlHorizontal"), episodeObject.getString("driveImageUrlVertical"));
                                            allMovieList.add(episode);
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        // Data has arrived, so the refresh timeout and the spinner
                                        // are both stopped here.
                                        if (loadDataTimer != null){
                                            loadDataTimer.cancel();
                                        }
                                        if (refreshLayout.isRefreshing()) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                        // Passes the current season field; the method compares
                                        // each entry's path with it.
                                        getDataFromAllDataAndWebSeries(WebDetailActivity.this.path,allMovieList);
                                    } catch (OutOfMemoryError | NullPointerException |NoSuchMethodError| JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Runs on the shared thread pool. If the pool rejects it, the exception is caught
                // and the retry timer tries again.
                new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
            }catch (RejectedExecutionException e){
                e.printStackTrace();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Turns the server list into the page. It stores the list, reads the season summary entry for
     * rating and category, collects the episodes and other seasons of this key, picks the current
     * episode's URLs, fills the labels, builds the rows, redraws the posters and checks the
     * playlist. Any null field in an entry throws out to the outer catch, leaving the views as set
     * so far.
     */
    private void getDataFromAllDataAndWebSeries(final String path, List<JustAddedMessages> allList) {
        try {
            // Counts the episodes whose key and path match, in list order, and doubles as each
            // episode's 1-based number while scanning.
            short NumberOfEpisode = 0;
            // Both lists start empty on each call, so switching episodes or refreshing does not
            // accumulate entries.
            this.seasonMessage = new ArrayList<>();
            savePath = path;
            this.episodeMessage = new ArrayList<>();
            // The detail controls become visible before any entry is examined, so they show even
            // when nothing in the list matches.
            this.movieProgressBar.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            trailerButton.setVisibility(View.VISIBLE);
            detailListLayout.setVisibility(View.VISIBLE);
            episodeText.setVisibility(View.VISIBLE);
            seasonText.setVisibility(View.VISIBLE);
            // The whole list is stored as JSON under "playerSuggestionList" for later reading
            // through preferences.
            SharedPreferences myPrefs = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(allList);
            editor.putString("playerSuggestionList", json);
            editor.apply();
            // Marks that a list has been built at least once.
            firstTimeLoadData = false;
            // Defaults are empty strings so the later comparisons run safely when no entry
            // matches.
            String latestCatergory = "",episodePath = "",rating = "";
            if (allList != null) {
                // With a null key nothing matches: both rows stay empty and the labels below run
                // with the defaults.
                if (key != null){
                    boolean firstTime = true;
                    for (int i = 0; i < allList.size(); i++) {
                        JustAddedMessages dataMessage = allList.get(i);
                        // Only the first matching summary entry (latest "FALSE", same key and
                        // season) sets the rating and category line.
                        if (firstTime){
                            if (dataMessage.getLatest().equalsIgnoreCase("FALSE")) {
                                if (dataMessage.getKey().equalsIgnoreCase(key)) {
                                    if (dataMessage.getPath().equalsIgnoreCase(path)){
                                        // The category text comes from the summary entry's
                                        // directLinkFirst value, with a space added after each
                                        // comma, so "Drama,Action" shows as "Drama, Action".
                                        String directLinkFirst = allList.get(i).getDirectLinkFirst();
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int j = 0; j < directLinkFirst.length(); j++) {
                                            char c = directLinkFirst.charAt(j);
                                            stringBuilder.append(c);
                                            if (c == ',') {
                                                stringBuilder.append(" ");
                                            }
                                        }
                                        // The rating label is the entry's imbd value followed by
                                        // "/10", for example "8/10".
                                        ratingText.setText(allList.get(i).getImbd() + "/10");
                                        catergoryText.setText(stringBuilder.toString());
                                        firstTime = false;
                                    }
                                }
                            }
                        }
                        // Entries with any latest value other than "FALSE" and the same key and
                        // season are episodes, numbered by the order in which the list delivers
                        // them.
                        if (!dataMessage.getLatest().equalsIgnoreCase("FALSE")) {
                            if (dataMessage.getKey().equalsIgnoreCase(key)) {
                                if (dataMessage.getPath().equalsIgnoreCase(path)){
                                    // The short counter is enough for any real season; a list
                                    // longer than 32767 matches would wrap it negative.
                                    NumberOfEpisode = (short) (NumberOfEpisode + 1);
                                    // Ends as the latest value of the last matching episode, which
                                    // the "Complete" test below reads.
                                    latestCatergory = dataMessage.getLatest();
                                    episodePath = path;
                                    try {
                                        episodeMessage.add(allList.get(i));
                                        // With no episode number, the first episode supplies the
                                        // URLs; otherwise the episode whose position equals
                                        // episodeNo does. For example, episodeNo "3" takes the
                                        // third matching entry. A number beyond the count leaves
                                        // the intent values in place.
                                        if (episodeNo.equalsIgnoreCase("") && NumberOfEpisode == 1) {
                                            activity = dataMessage.getActivity();
                                            videoUrl = dataMessage.getVideoUrl();
                                            videoUrlSecond = dataMessage.getVideoUrlSecond();
                                            htmlFile = dataMessage.getHtmlFile();
                                            horizontalImage = dataMessage.getImageUrlHorizontal();
                                            verticalImage = dataMessage.getImageUrlVertical();
                                            driveHorizontalImage = dataMessage.getDriveImageUrlHorizontal();
                                            driveVerticalImage = dataMessage.getDriveImageUrlVertical();

                                            downloadUrlFirst = dataMessage.getDownloadUrlFirst();
                                            downloadUrlSecond = dataMessage.getDownloadUrlSecond();
                                            directLinkFirst = dataMessage.getDirectLinkFirst();
                                            directLinkSecond = dataMessage.getDirectLinkSecond();
                                            catergory = dataMessage.getCatergory();
                                            rating = dataMessage.getRating();
                                        }else if (episodeNo.equalsIgnoreCase(Short.toString(NumberOfEpisode))){
                                            activity = dataMessage.getActivity();
                                            videoUrl = dataMessage.getVideoUrl();
                                            videoUrlSecond = dataMessage.getVideoUrlSecond();
                                            htmlFile = dataMessage.getHtmlFile();
                                            horizontalImage = dataMessage.getImageUrlHorizontal();
                                            verticalImage = dataMessage.getImageUrlVertical();
                                            driveHorizontalImage = dataMessage.getDriveImageUrlHorizontal();
                                            driveVerticalImage = dataMessage.getDriveImageUrlVertical();

                                            downloadUrlFirst = dataMessage.getDownloadUrlFirst();
                                            downloadUrlSecond = dataMessage.getDownloadUrlSecond();
                                            directLinkFirst = dataMessage.getDirectLinkFirst();
                                            directLinkSecond = dataMessage.getDirectLinkSecond();
                                            catergory = dataMessage.getCatergory();
                                            rating = dataMessage.getRating();
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Other seasons of this series are the webSeries entries with videoUrl
                        // "FALSE", the same key, and a path that is neither this season nor
                        // "Complete".
                        if (dataMessage.getIndustry().equalsIgnoreCase("webSeries")){
                            if (dataMessage.getVideoUrl().equalsIgnoreCase("FALSE")){
                                if (dataMessage.getKey().equalsIgnoreCase(key)) {
                                    if (!dataMessage.getPath().equalsIgnoreCase(path) && !dataMessage.getPath().equalsIgnoreCase("Complete")){
                                        try {
                                            seasonMessage.add(allList.get(i));
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // From here the labels depend on whether the season has fewer than two episodes (a
            // single or complete entry) or a full episode list.
            episodeText.setVisibility(View.VISIBLE);
            // Below two episodes the episode row label is hidden and the page is labeled as one
            // item.
            if (NumberOfEpisode < 2) {
                episodeText.setVisibility(View.GONE);
                // The key "GOT" gets a fixed longer title; any other key is shown as it is.
                if (key.equalsIgnoreCase("GOT")) {
                    movieText.setText("Game of Thrones");
                } else {
                    movieText.setText(key);
                }
                // A season counts as complete when the last matching episode's latest value is
                // "Complete", or when the season path itself is "Complete".
                if (latestCatergory.equalsIgnoreCase("Complete") || episodePath.equalsIgnoreCase("Complete")) {
                    // Turns a path such as "S2" into "Season-2" by inserting after the first
                    // character; an empty path is left as it is.
                    String seasonLabel = path;
                    if (path.length() > 0) {
                        try {
                            StringBuilder stringBuilder = new StringBuilder(path);
                            stringBuilder.insert(1, "eason-");
                            seasonLabel = stringBuilder.toString();
                        } catch (StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                    // This name is used by the players, the share text and the playlist; for key K
                    // and path "S2" it is "K Season-2 Complete".
                    saveMovieName = key + " " + seasonLabel + " Complete";
                    // A rating of "FALSE" or empty leaves the season number and language labels
                    // untouched.
                    if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                        episodeNameText.setText("Complete");
                    } else {
                        // Keeps only the digits of the path, so "S2" shows as "2".
                        seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                        episodeNameText.setText("Complete");
                        languageText.setText(rating);
                    }
                } else {
                    // A null path leaves every label as it is and moves on with the count at 2.
                    if (path == null){
                        NumberOfEpisode = 2;
                    }else {
                        try {
                            String seasonLabel = path;
                            if (path.length() > 0) {

                                try {
                                    StringBuilder stringBuilder = new StringBuilder(path);
                                    stringBuilder.insert(1, "eason-");
                                    seasonLabel = stringBuilder.toString();
                                } catch (StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A single non-complete entry is named Episode 1; for key K and path
                            // "S1" it is "K Season-1 Episode 1".
                            saveMovieName = key + " " + seasonLabel + " Episode 1";
                            seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                            if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                                episodeNameText.setText("Episode-1");
                            } else {
                                episodeNameText.setText("Episode-1");
                                languageText.setText(rating);
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        // Raising the count to 2 lets the episode-row block below build the row
                        // for this short list as well.
                        NumberOfEpisode = 2;
                    }
                }
            } else {
                // Two or more episodes with a known episode number: the title, season and episode
                // labels come from the intent or the last row tap.
                if (episodeNo.equalsIgnoreCase("") == false) {
                    if (key.equalsIgnoreCase("GOT")) {
                        movieText.setText("Game of Thrones");
                    } else {
                        movieText.setText(key);
                    }
                    // Unlike the branches above, an empty path is not checked here, and insert(1)
                    // needs at least one character.
                    StringBuilder stringBuilder = new StringBuilder(path);
                    stringBuilder.insert(1, "eason-");
                    String seasonLabel = stringBuilder.toString();
                    saveMovieName = key + " " + seasonLabel + " Episode " + episodeNo;
                    seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                    // An episode number of "Complete" replaces the episode label and the saved
                    // name with the complete-season form.
                    if (episodeNo.equalsIgnoreCase("Complete")) {
                        episodeText.setVisibility(View.GONE);
                        saveMovieName = key + " " + seasonLabel + " Complete";
                        episodeNameText.setText("Complete");
                    } else {
                        if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                            episodeNameText.setText(episodeNo);
                        } else {
                            episodeNameText.setText(episodeNo);
                            languageText.setText(rating);
                        }
                    }
                } else {
                    // Without an episode number the labels are left as they are.
                    NumberOfEpisode = 2;
                }
            }
            try {
                downloadButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                // The row is built for any count above 1, which includes the short lists raised to
                // 2 above, but not for a complete season.
                if (NumberOfEpisode > 1) {
                    if (!episodeNo.equalsIgnoreCase("Complete")) {
                        try {
                            // EpisodeAdapter receives the episode list and the current number.
                            adapter = new EpisodeAdapter(this, episodeMessage, episodeNo);
                            episodeList.setAdapter(adapter);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Stays 0 for a non-numeric episode number, and the row then starts at its
                        // beginning.
                        int position = 0;
                        try {
                            position = Integer.parseInt(episodeNo);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Episode n above 3 scrolls to index n-2, so episode 6 (index 5) is second
                        // in view behind episode 5; episodes 1 to 3 start the row at index 0.
                        if (position > 3) {
                            position = position - 2;
                        }else {
                            position = 0;
                        }
                        if (episodeMessage != null){
                            if (episodeMessage.size() > 0){
                                // The second scroll call passes the list size as a pixel offset
                                // from the row's start.
                                episodeLayoutManager.scrollToPosition(position);
                                episodeLayoutManager.scrollToPositionWithOffset(position, episodeMessage.size());
                                episodeLayoutManager.setSmoothScrollbarEnabled(true);
                            }
                        }
                    }
                }

                // The other-seasons row appears only when the preference is "true" (ignoring case)
                // and at least one other season exists.
                String webSeriesSuggestion = myPrefs.getString("webSeriesSeasonShowOrNot", "");
                if (webSeriesSuggestion != null) {
                    if (webSeriesSuggestion.equalsIgnoreCase("true")) {
                        if (seasonMessage != null) {
                            if (seasonMessage.size() > 0) {
                                seasonText.setVisibility(View.VISIBLE);
                                try {
                                    sortSeasonList();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                seasonText.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        seasonText.setVisibility(View.GONE);
                    }
                }else {
                    seasonText.setVisibility(View.GONE);
                }

                // Redraws the header. This source is driveHorizontalPoster, which this method does
                // not change, while the vertical image below uses the value just taken from the
                // selected episode.
                try {
                    Glide.with(this)
                            .load(driveHorizontalPoster)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!horizontalPoster.isEmpty()){
                                        try {
                                            Picasso.get()
                                                    .load(horizontalPoster)
                                                    .error(R.drawable.banner_hoirzontal_image)
                                                    .resize(400,400)
                                                    .placeholder(R.drawable.banner_hoirzontal_image)
                                                    .into(imageView);
                                        }catch (IllegalArgumentException | NullPointerException picassoError){
                                            picassoError.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }

                // driveVerticalImage and verticalImage may now hold the selected episode's images
                // instead of the intent's.
                try {
                    Glide.with(this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!verticalImage.isEmpty()){
                                        try {
                                            Picasso.get()
                                                    .load(verticalImage)
                                                    .error(R.drawable.bannerimage)
                                                    .resize(200,200)
                                                    .placeholder(R.drawable.bannerimage)
                                                    .into(verticalImageView);
                                        }catch (IllegalArgumentException | NullPointerException picassoError){
                                            picassoError.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(verticalImageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }

                // htmlFile now names the episode on screen, so the save icon can show whether the
                // playlist holds it.
                checkVideoSaveAlreadyORNot();

                // directLinkSecond of the selected episode is the trailer source; "FALSE" or null
                // hides the trailer button.
                if (this.directLinkSecond != null){
                    if (!this.directLinkSecond.equalsIgnoreCase("FALSE")){
                        trailerButton.setVisibility(View.VISIBLE);
                    }else {
                        trailerButton.setVisibility(View.GONE);
                    }
                }else {
                    trailerButton.setVisibility(View.GONE);
                }

                // Setting "3" hides the download icon; any other non-empty value shows it; an
                // empty setting keeps it as set above.
                final String downloadAppSetting = myPrefs.getString("downloadButtonShowOrNot","");
                if (downloadAppSetting != null){
                    if (!downloadAppSetting.equals("")){
                        if (downloadAppSetting.equalsIgnoreCase("3")){
                            downloadButton.setVisibility(View.GONE);
                        }else {
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Orders the other-season entries by season number and expects paths shaped like "S3" or
     * "S12". The number array has one slot per season.
     */
    private void sortSeasonList() {
        // Entries whose path does not parse keep 0 and sort first, but then rebuild to "S0" and
        // drop out of the row. A null path throws and the caller catches it.
        int[] seasonNumbers = new int[seasonMessage.size()];
        List<JustAddedMessages> mainList = new ArrayList<>();
        // Two or more seasons are sorted; a single season is shown as is.
        if (seasonMessage.size() > 1){
            String[] seasonLabels = new String[seasonMessage.size()];
            for (int i = 0; i < seasonMessage.size(); i++) {
                JustAddedMessages message = seasonMessage.get(i);
                try {
                    // Reads the number after the leading letter: "S3" gives 3, "S12" gives 12.
                    seasonNumbers[i] = Integer.parseInt(message.getPath().substring(1));
                }catch (NumberFormatException e){
                    // A failed parse leaves this slot at 0.
                    e.printStackTrace();
                }
            }
            // Sort season numbers ascending
            int temp, j, seasonCount = 0;
            seasonCount = seasonMessage.size();

            // Exchange sort: each slot is compared with every later one and swapped when larger,
            // so 3, 1, 2 ends as 1, 2, 3.
            for (int i = 0; i < seasonMessage.size(); i = i + 1) {
                for (j = i + 1; j < seasonMessage.size(); j++) {
                    if (seasonNumbers[i] > seasonNumbers[j]) {
                        temp = seasonNumbers[i];
                        seasonNumbers[i] = seasonNumbers[j];
                        seasonNumbers[j] = temp;
                    }
                }
            }
            // Rebuilds an upper-case label from each sorted number, for example 12 becomes "S12".
            for (int i = 0;i<seasonMessage.size();i++) {
                try {
                    seasonLabels[i] = "S" + seasonNumbers[i];
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
            // Entries that share one season number each rebuild the same label and match the same
            // first entry, so that entry appears once per duplicate.
            for (int i = 0;i<seasonCount;i++) {
                String path = seasonLabels[i];
                // For each label, the first entry whose path matches ignoring case is taken. A
                // path that does not rebuild to the same text, such as "S01" (which rebuilds to
                // "S1"), finds no match and does not appear in the sorted row.
                for (int k = 0;k<seasonMessage.size();k++) {
                    JustAddedMessages data = seasonMessage.get(k);
                    if (path.equalsIgnoreCase(data.getPath())){
                        mainList.add(seasonMessage.get(k));
                        break;
                    }
                }
            }
            try {
                adapter = new ShortListAdapter(this,mainList,1,true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }else {
            // A single other season needs no ordering.
            try {
                adapter = new ShortListAdapter(this,seasonMessage,1,true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a player for the chosen URL. The activity code picks the class: "1" opens VideoPlayer,
     * "2" the second player class, and anything else non-empty DrivePlayer. A null or empty code
     * opens nothing.
     */
    private void playVideo(String url) {
        if (activity != null){
            try {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        // Only this player also receives catergoryFlag and the trailer link.
                        case "1":
                            Intent videoPlay = new Intent(WebDetailActivity.this, VideoPlayer.class);
                            videoPlay.putExtra("url", url);
                            videoPlay.putExtra("movieName", saveMovieName);
                            // All three players get flag 0 and the same episode identity: key,
                            // savePath as the season, and the episode number under both "episode"
                            // and "latest".
                            videoPlay.putExtra("flag", 0);
                            videoPlay.putExtra("catergoryFlag", 1);
                            videoPlay.putExtra("key", key);
                            videoPlay.putExtra("path", savePath);
                            videoPlay.putExtra("episode", episodeNo);
                            videoPlay.putExtra("imageHorizontalPoster", horizontalImage);
                            videoPlay.putExtra("imageVericalPoster", verticalImage);
                            videoPlay.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            videoPlay.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            videoPlay.putExtra("Catergory", catergory);
                            videoPlay.putExtra("activity", activity);
                            videoPlay.putExtra("rating", "false");
                            videoPlay.putExtra("Industry", "webSeries");
                            videoPlay.putExtra("latestCatergory", "false");
                            videoPlay.putExtra("directLinkSecond", directLinkSecond);
                            videoPlay.putExtra("latest", episodeNo);
                            videoPlay.putExtra("htmlFile",htmlFile);
                            startActivity(videoPlay);
                            break;
                        case "2":
                            Intent youtubePlay = new Intent(WebDetailActivity.this, Youtube.class);
                            youtubePlay.putExtra("url", url);
                            youtubePlay.putExtra("movieName", saveMovieName);
                            youtubePlay.putExtra("flag", 0);
                            youtubePlay.putExtra("key", key);
                            youtubePlay.putExtra("path", savePath);
                            youtubePlay.putExtra("episode", episodeNo);
                            youtubePlay.putExtra("imageHorizontalPoster", horizontalImage);
                            youtubePlay.putExtra("imageVericalPoster", verticalImage);
                            youtubePlay.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            youtubePlay.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            youtubePlay.putExtra("Catergory", catergory);
                            youtubePlay.putExtra("activity", activity);
                            youtubePlay.putExtra("rating", "false");
                            youtubePlay.putExtra("Industry", "webSeries");
                            youtubePlay.putExtra("latestCatergory", "false");
                            youtubePlay.putExtra("latest", episodeNo);
                            youtubePlay.putExtra("htmlFile",htmlFile);
                            startActivity(youtubePlay);
                            break;
                        // Any code other than "1" and "2", for example "3", falls through to the
                        // drive player.
                        default:
                            Intent drivePlay = new Intent(WebDetailActivity.this, DrivePlayer.class);
                            drivePlay.putExtra("url", url);
                            drivePlay.putExtra("movieName", saveMovieName);
                            drivePlay.putExtra("flag", 0);
                            drivePlay.putExtra("key", key);
                            drivePlay.putExtra("path", savePath);
                            drivePlay.putExtra("episode", episodeNo);
                            drivePlay.putExtra("imageHorizontalPoster", horizontalImage);
                            drivePlay.putExtra("imageVericalPoster", verticalImage);
                            drivePlay.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            drivePlay.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            drivePlay.putExtra("Catergory", catergory);
                            drivePlay.putExtra("activity", activity);
                            drivePlay.putExtra("rating", "false");
                            drivePlay.putExtra("Industry", "webSeries");
                            drivePlay.putExtra("latestCatergory", "false");
                            drivePlay.putExtra("latest", episodeNo);
                            drivePlay.putExtra("htmlFile",htmlFile);
                            startActivity(drivePlay);
                            break;
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap except the cross, trailer and server buttons first closes an open server
        // chooser, so only one control layer is visible at a time.
        switch (v.getId()) {
            // The like icon only swaps between its grey and blue forms; nothing in this class
            // stores the choice.
            case R.id.likegrey:
            case R.id.likeblue:
            case R.id.likelayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            // Tapping the poster or the play button toggles the server chooser, hiding the cross
            // and play controls while the chooser is open.
            case R.id.BlurImageView:
                if (playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }else {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            // The cross button follows the same path as the system back action, including the flag
            // 5 case.
            case R.id.crossButton:
                onBackPressed();
                break;
            case R.id.playLayout:
                if (playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }else {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            // "FALSE" means this server has no video and a toast points to the other server. A
            // null URL is passed to playVideo as it is.
            case R.id.button1:
                if (this.videoUrl != null){
                    if (this.videoUrl.equalsIgnoreCase("FALSE")){
                        Toast.makeText(WebDetailActivity.this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(this.videoUrl);
                    }
                }else {
                    playVideo(this.videoUrl);
                }

                break;
            // The mirror of button1 for the second server's URL.
            case R.id.button2:
                if (this.videoUrlSecond != null){
                    if (this.videoUrlSecond.equalsIgnoreCase("FALSE")){
                        Toast.makeText(WebDetailActivity.this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(this.videoUrlSecond);
                    }
                }else {
                    playVideo(this.videoUrlSecond);
                }

                break;
            case R.id.saveblue:
            case R.id.savegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // A save tap switches the icon and writes the change to the playlist: grey to blue
                // saves this episode, blue to grey deletes it.
                if (saveGreyButton.getVisibility() == View.VISIBLE){
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }else {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;
            // Shows a blocking wait dialog, then builds a short link for the current htmlFile;
            // sendInvitation or the failure path closes the dialog.
            case R.id.shareButton:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                progressBar = new ProgressDialog(WebDetailActivity.this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
                break;
            // Opens the trailer player with directLinkSecond, the link that also decided the
            // button's visibility.
            case R.id.trailerButton:
                Intent intent = new Intent(WebDetailActivity.this,TrailerPlayer.class);
                intent.putExtra("url",directLinkSecond);
                startActivity(intent);
                break;
            // Sets the flag so the interstitial close handler can also open the download screen,
            // then opens it directly when the setting is "1" or "2".
            case R.id.downloadIcon:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                downloadActivityFlag = true;
                SharedPreferences preferences = WebDetailActivity.this.getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
                Objects.requireNonNull(preferences);
                String downloadAppSetting = preferences.getString("downloadButtonShowOrNot","");
                if (downloadAppSetting != null){
                    if (!downloadAppSetting.equals("")){
                        // Setting "3" already hid the icon; any other value sets the flag without
                        // opening the screen here.
                        if (downloadAppSetting.equalsIgnoreCase("1") || downloadAppSetting.equalsIgnoreCase("2")){
                            Intent downloadIntent = new Intent(WebDetailActivity.this,InnerDownloadActivity.class);
                            downloadIntent.putExtra("activity",activity);
                            downloadIntent.putExtra("videoUrl",videoUrl);
                            downloadIntent.putExtra("movieName",saveMovieName);
                            downloadIntent.putExtra("key",key);
                            downloadIntent.putExtra("path",path);
                            downloadIntent.putExtra("imageHorizontalPoster",horizontalImage);
                            downloadIntent.putExtra("imageVericalPoster",verticalImage);
                            downloadIntent.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                            downloadIntent.putExtra("driveImageVerticalPoster",driveVerticalImage);
                            downloadIntent.putExtra("Catergory",catergory);
                            downloadIntent.putExtra("rating","false");
                            downloadIntent.putExtra("Industry","webSeries");
                            downloadIntent.putExtra("latestCatergory","false");
                            downloadIntent.putExtra("latest","false");
                            downloadIntent.putExtra("htmlFile",htmlFile);
                            downloadIntent.putExtra("videoUrlSecond",videoUrlSecond);
                            downloadIntent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            downloadIntent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            downloadIntent.putExtra("directLinkFirst",directLinkFirst);
                            downloadIntent.putExtra("directLinkSecond",directLinkSecond);
                            downloadIntent.putExtra("activity",activity);
                            startActivity(downloadIntent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Closes the wait dialog and opens the system share chooser with a plain-text message naming
     * the episode and carrying the short link.
     */
    private void sendInvitation(String deepLink) {
        if (progressBar != null){
            if (progressBar.isShowing()){
                progressBar.cancel();
            }
        }
        String content = "Watch Amazing Movies & WebSeries from Xoee App \n\nWebSeries Name : "
                + saveMovieName + "\nLink : " + deepLink + " \n\nUse this Link to Watch -" + saveMovieName;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Watch Amazing Movies & WebSeries from Xoee App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        // The same text is also sent as the HTML extra, for receivers that prefer it.
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, content );
        startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    /**
     * Requests a short dynamic link whose deep link is htmlFileUrl. In the long link, apn names
     * the Android package, amv the minimum app version code and efr=1 skips the preview page.
     */
    private void ShortLink(String htmlFileUrl) {
        String sharelinkText = "https://share.example/?"
                + "link=" + htmlFileUrl
                + "&apn=" + "maker.infoforce.xoee"
                + "&amv=" + "1"
                + "&efr=" +"1";
        // The callback is bound to this activity, so it is dropped if the activity stops first.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(sharelinkText))
                .setDomainUriPrefix("share.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the short link is shared; on failure the dialog closes and a
                        // toast asks the user to try again.
                        if (task.isSuccessful()) {
                            Uri shortLink = null;
                            // The result is read only from API 19 upward; below that shortLink
                            // stays null and nothing is shared.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Uri previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink != null){
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            if (progressBar != null){
                                if (progressBar.isShowing()){
                                    progressBar.cancel();
                                }
                            }
                            Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Adds the current episode to the user's playlist in the realtime database. It reads the list
     * once through the legacy client, picks the next numeric key, writes the entry through the
     * newer client, and, when the list is over 50 entries, deletes its first entry.
     */
    private void saveVideotoDatabase() {
        final SharedPreferences shared = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // The refer id identifies the user's playlist node; without a stored one a fixed default
        // id is used.
        String refer = shared.getString("myRefer", "PRI98036");
        boolean short_url_flag = true;
        String short_url = "false";
        try{
            // "recent" holds the database base URL. Absent, "false" or null (the
            // NullPointerException is caught) leaves the flag true and nothing is saved.
            short_url = shared.getString("recent", "false");
            short_url_flag = short_url.equalsIgnoreCase("false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (short_url != null){
            if (!short_url_flag){
                if (!short_url.equalsIgnoreCase("false")){
                    // The list lives at <base>xoeePlaylist/<refer>, so the stored base is expected
                    // to end with a slash.
                    String link = short_url + "xoeePlaylist/" + refer;
                    final Firebase playlistRef = new Firebase(link);
                    final String finalShort_url = short_url;
                    // A value listener fires with the current data first. It removes itself at the
                    // end of that first call, so one save writes one entry.
                    refListener = playlistRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Children arrive ordered by key, and keys that parse as integers sort
                            // numerically, so the last child holds the highest number.
                            int n = (int) dataSnapshot.getChildrenCount();
                            // Above 50 entries the first entry is removed as the new one is
                            // written: with keys 0 to 50, key 0 goes and key 51 is added.
                            if (n > 50){
                                String keyName = "false";
                                String[] entryKeys = new String[n];
                                int k = 0;
                                // Each pass records the key and ends with keyName set to that key
                                // plus one, so after the loop it is the last key plus one. A
                                // non-numeric last key is kept as it is, and that entry is
                                // overwritten.
                                for (DataSnapshot entry : dataSnapshot.getChildren()) {
                                    keyName = entry.getKey();
                                    entryKeys[k] = keyName;
                                    k = k + 1;
                                    try{
                                        int w = Integer.parseInt(keyName);
                                        w = w + 1;
                                        keyName = Integer.toString(w);
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                                // The entry mirrors the current episode fields; "latest" carries
                                // the episode number and "path" the season of the last built list.
                                Map<String, Object> stringObjectMap = new HashMap<>();
                                stringObjectMap.put("catergory",catergory);
                                stringObjectMap.put("activity",activity);
                                stringObjectMap.put("htmlFile",htmlFile);
                                stringObjectMap.put("ImageUrlHorizontal",horizontalImage);
                                stringObjectMap.put("ImageUrlVerical",verticalImage);

                                stringObjectMap.put("driveImageUrlHorizontal",driveHorizontalImage);
                                stringObjectMap.put("driveImageUrlVertical",driveVerticalImage);

                                stringObjectMap.put("movieName",saveMovieName);
                                stringObjectMap.put("rating","false");
                                stringObjectMap.put("videoUrl",videoUrl);
                                stringObjectMap.put("secondUrl",videoUrlSecond);
                                stringObjectMap.put("Industry","webSeries");

                                stringObjectMap.put("latest",episodeNo);
                                stringObjectMap.put("latestCatergory","");
                                stringObjectMap.put("key",key);
                                stringObjectMap.put("path",savePath);
                                // The newer client takes the database URL without the trailing
                                // slash, so the last character of the base is dropped.
                                StringBuilder str = new StringBuilder(finalShort_url);
                                str.deleteCharAt(finalShort_url.length() - 1);
                                DatabaseReference databaseReference = FirebaseDatabase.getInstance(str.toString()).getReference();

                                if (refer != null){
                                    databaseReference.child("xoeePlaylist").child(refer).child(entryKeys[0]).removeValue();
                                }

                                if (refer != null){
                                    // Both outcomes make the save icons clickable again.
                                    databaseReference.child("xoeePlaylist").child(refer).child(keyName).setValue(stringObjectMap)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            });
                                }
                            }else {
                                // With 50 entries or fewer, the new key is the last key plus one:
                                // an empty list gives "1", and keys 1 to 7 give "8".
                                String keyName = "0";
                                for (DataSnapshot entry : dataSnapshot.getChildren()) {
                                    keyName = entry.getKey();
                                }
                                try{
                                    int w = Integer.parseInt(keyName);
                                    w = w + 1;
                                    keyName = Integer.toString(w);
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }
                                Map<String, Object> stringObjectMap = new HashMap<>();
                                stringObjectMap.put("catergory",catergory);
                                stringObjectMap.put("activity",activity);
                                stringObjectMap.put("htmlFile",htmlFile);
                                stringObjectMap.put("ImageUrlHorizontal",horizontalImage);
                                stringObjectMap.put("ImageUrlVerical",verticalImage);

                                stringObjectMap.put("driveImageUrlHorizontal",driveHorizontalImage);
                                stringObjectMap.put("driveImageUrlVertical",driveVerticalImage);

                                stringObjectMap.put("movieName",saveMovieName);
                                stringObjectMap.put("rating","false");
                                stringObjectMap.put("videoUrl",videoUrl);
                                stringObjectMap.put("secondUrl",videoUrlSecond);
                                stringObjectMap.put("Industry","webSeries");

                                stringObjectMap.put("latest",episodeNo);
                                stringObjectMap.put("latestCatergory","");
                                stringObjectMap.put("key",key);
                                stringObjectMap.put("path",savePath);
                                StringBuilder str = new StringBuilder(finalShort_url);
                                str.deleteCharAt(finalShort_url.length() - 1);
                                DatabaseReference databaseReference = FirebaseDatabase.getInstance(str.toString()).getReference();

                                if (refer != null){
                                    databaseReference.child("xoeePlaylist").child(refer).child(keyName).setValue(stringObjectMap)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            });
                                }
                            }
                            // Detaching here makes this a one-time read even though a continuous
                            // listener was registered.
                            playlistRef.removeEventListener(refListener);
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });

                }
            }
        }
    }

    /**
     * Removes the first playlist entry whose htmlFile equals the current field exactly; the
     * comparison uses the htmlFile field. The listener reads the list once and detaches itself.
     */
    private void deleteVideoToDatabase(final String htmlFileUrl) {
        final SharedPreferences shared = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // Same refer id and base URL checks as the save path, so a missing base URL leaves the
        // playlist untouched.
        final String refer = shared.getString("myRefer", "PRI98036");
        String short_url = "false";
        boolean short_url_flag = true;
        try {
            short_url = shared.getString("recent", "false");
            short_url_flag = short_url.equalsIgnoreCase("false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (short_url != null){
            if (!short_url_flag){
                if (!short_url.equalsIgnoreCase("false")){
                    String link = short_url + "xoeePlaylist/" + refer;
                    final Firebase playlistRef = new Firebase(link);
                    final String finalShort_url = short_url;
                    refDeleteListener = playlistRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Entries without an htmlFile value throw NullPointerException, which
                            // is caught per entry, and the scan continues.
                            for (DataSnapshot entry : dataSnapshot.getChildren()) {
                                try{
                                    if (!entry.child("htmlFile").getValue().toString().equalsIgnoreCase("")){
                                        // The match here is case-sensitive, while
                                        // checkVideoSaveAlreadyORNot compares ignoring case.
                                        if (entry.child("htmlFile").getValue().toString().equals(htmlFile)){
                                            String keyvalue = entry.getKey();
                                            StringBuilder str = new StringBuilder(finalShort_url);
                                            str.deleteCharAt(finalShort_url.length() - 1);
                                            DatabaseReference databaseReference = FirebaseDatabase.getInstance(str.toString()).getReference();
                                            if (refer != null){
                                                // Deletes by the matching entry's key; a failure
                                                // restores clickability and shows a toast.
                                                databaseReference.child("xoeePlaylist").child(refer).child(keyvalue).removeValue()
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                saveGreyButton.setClickable(true);
                                                                saveBlueButton.setClickable(true);
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(Exception e) {
                                                                saveGreyButton.setClickable(true);
                                                                saveBlueButton.setClickable(true);
                                                                Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again",
                                                                        Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                            // Only the first match is removed; later duplicates of
                                            // the same file stay.
                                            break;
                                        }
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                            // Detached after one pass, so later playlist changes do not trigger
                            // more deletions.
                            playlistRef.removeEventListener(refDeleteListener);
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });

                }
            }
        }

    }

    /**
     * Shows the blue save icon when the playlist already holds an entry with this htmlFile,
     * compared ignoring case, and the grey one when it does not.
     */
    private void checkVideoSaveAlreadyORNot() {
        // Reads the same refer id and base URL as the save and delete paths.
        final SharedPreferences shared = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        final String refer = shared.getString("myRefer", "PRI98036");

        String short_url = "false";
        boolean short_url_flag = true;
        // A null base URL throws inside the try and leaves the flag true, so no listener is
        // attached.
        try {
            short_url = shared.getString("recent", "false");
            short_url_flag = short_url.equalsIgnoreCase("false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (!short_url_flag){
            if (!short_url.equalsIgnoreCase("false")){
                String link = short_url + "xoeePlaylist/" + refer;
                final Firebase playlistRef = new Firebase(link);
                // This listener is never removed, so the icons keep following later playlist
                // changes, including the saves and deletes made from this screen.
                refListener = playlistRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Holds the last non-empty htmlFile seen; it stays "false" for an empty
                        // playlist.
                        String savedHtmlFile = "false";
                        for (DataSnapshot entry : dataSnapshot.getChildren()) {
                            try{
                                if (!entry.child("htmlFile").getValue().toString().equalsIgnoreCase("")){
                                    savedHtmlFile = entry.child("htmlFile").getValue().toString();
                                    // The first entry whose file matches ignoring case turns the
                                    // icon blue and ends the scan.
                                    if (savedHtmlFile.equalsIgnoreCase(htmlFile)){
                                        saveBlueButton.setVisibility(View.VISIBLE);
                                        saveGreyButton.setVisibility(View.GONE);
                                        break;
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                        // Without a match, savedHtmlFile differs from htmlFile and the icon turns
                        // grey; a null htmlFile never compares equal, so it always shows grey.
                        if (!savedHtmlFile.equalsIgnoreCase(htmlFile)){
                            saveBlueButton.setVisibility(View.GONE);
                            saveGreyButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });

            }
        }
    }
}
