/*
 * Shows one movie's details from the launching intent and lets the user play it on one of two
 * servers, download it, open its trailer, share a short link and keep it in a Firebase playlist.
 * String flags in one shared-preferences file decide two things: whether the movie's fields and
 * parts are refetched from a PHP backend at "urlPath", and whether the lower area shows
 * same-category suggestions, a backend image-ad pager or a Facebook native ad. Each backend call
 * is a local AsyncTask whose onPostExecute updates fields and views on the main thread. So
 * setXoeeAllValues must fill htmlFile, key and catergory before those requests, the playlist check
 * or the suggestion build run.
 */
package maker.infoforce.xoee.Movies.Movie.Home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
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
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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
import maker.infoforce.xoee.Adapter.MoreListAdapter;
import maker.infoforce.xoee.Adapter.ShortListAdapter;
import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.Movies.Download.InnerDownloadActivity;
import maker.infoforce.xoee.Movies.Movie.JustAdded.InfinitePagerAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.InfiniteViewPager;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Player.DrivePlayer;
import maker.infoforce.xoee.Movies.Player.TrailerPlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Player.Youtube;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the click listener for every control wired in onCreate, so onClick dispatches
 * on the view id. Most handlers first close the server picker (playerServerLayout) and show the
 * back and play buttons again. That same three-line reset appears in the touch, scroll, onStart
 * and click handlers, so a new control that should close the picker needs it as well.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The AdMob interstitial. It is created in onCreate from the saved unit id, or in
     * getMysqlAdmobId from SplashActivity.mixList. The listener attached in FirstadManage shows it
     * as soon as it loads, and closing it can open the download screen.
     */
    private InterstitialAd FirstInterstitialAd;
    private ImageView blurImageView;
    /**
     * Holds the adapter last bound by showImageAdapter. AutoStartScroll reads its count to wrap
     * the auto-advance, so it stays null until a non-empty ad list has been shown.
     */
    private PagerAdapter pageAdapter;
    private RoundRectCornerImageView verticalImageView;
    private ImageView saveGrey, likeGrey, saveBlue, likeBlue;
    private ImageView NewPrintImage, downloadButton;
    private RelativeLayout playButton, backButton, playerServerLayout;
    private AppBarLayout appBarLayout;
    //server 1 player url
    private String videoUrl;
    //server 2 player url
    private String videoUrlSecond;
    //server 1 download url
    private String downloadUrlFirst;
    //server 2 download url
    private String downloadUrlSecond;
    //server 1 direct and trailer url
    private String directLinkFirst, directLinkSecond;
    private String movieName;
    private String imbdRating;
    private String horizontalImage, verticalImage;
    private String driveHorizontalImage, driveVerticalImage;
    /**
     * The category string as it came from the intent or the backend, spelled as stored.
     * recommendedList switches on it exactly, while checkCatergory compares it ignoring case, and
     * "short movie" changes which images are used as the vertical poster.
     */
    private String catergory;
    /**
     * The group key shared by a movie's parts. "FALSE" (the default when the extra is missing)
     * skips every parts lookup; any other value is sent to getMovieParts.php as partName or
     * matched against cached entries.
     */
    private String key;
    /**
     * This movie's part label. Any value other than "FALSE" is shown in the parts row, and part
     * lists are put in order by parsing each part's path as an integer.
     */
    private String path;
    /**
     * Selects the player in playVideo: "1" opens VideoPlayer, "2" opens Youtube, and any other
     * non-empty value opens DrivePlayer. A value of "2" also hides the download icon in
     * setXoeeAllValues.
     */
    private String activity;
    /**
     * Shown as the print label. The values "FALSE", "English" and "Hindi" are shown as "HD 720p"
     * instead.
     */
    private String rating;
    private String Industry;
    /**
     * Read from the "shareUrl" extra and possibly replaced by the backend refetch. It is the
     * target of the share link, the lookup value sent to the backend, and the value matched
     * against playlist entries to save, delete or mark this movie.
     */
    private String htmlFile;
    /**
     * Wait dialog shown while a short link is built. sendInvitation or the failure branch in
     * ShortLink cancels it, and each share tap replaces it with a new dialog.
     */
    private ProgressDialog progressBar;
    private RecyclerView recyclerView, partsRecyclerView;
    private TextView movieNameText, printNameText, languageNameText, IndustryNameText, catergoryNameText, imbdNameText;
    /**
     * The pool that suggestions are filtered from. recommendedList fills it from the first
     * non-empty cached list, and getJustAddedDataFromOwnDatabase fills it from the server when
     * every cache is empty.
     */
    private List<JustAddedMessages> productList;
    /**
     * Entries that share this movie's category, or the short-movie industry, with this movie
     * removed by name. It is rebuilt from scratch by every checkCatergory or checkIndustry call.
     */
    private List<JustAddedMessages> catergoryList;
    /**
     * The final suggestion list: bound to recyclerView and saved as JSON for the player screen.
     * getRandomList makes a new instance on every build.
     */
    private List<JustAddedMessages> randomList;
    private TextView loadDataText;
    private RelativeLayout loadBarLayout;
    private RelativeLayout scrollUpImage;
    /**
     * Current page of the ad pager. Because it is static, its value is shared by every instance
     * and survives the screen closing, so showImageAdapter resumes at the page an earlier visit
     * reached.
     */
    private static int imagePosition;
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Read from the "backFlag" extra. A value of 5 makes back go to PlayerActivity instead of the
     * previous screen, and the value is also handed to MoreListAdapter when the suggestions are
     * bound.
     */
    private int backFlag = 0;
    /**
     * Set by a download tap and cleared in onStart. While it is true, closing the AdMob
     * interstitial also opens the download screen with this movie's extras.
     */
    private boolean downloadActivityFlag = false;
    private LinearLayout videoPlayLayout;
    private ProgressBar videoUrlProgressBar, partsProgressBar;
    /**
     * Ten-second cap on the refresh spinner. It is started only on the online-refresh path, and
     * getRandomList or a successful full fetch cancels it early.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Three-second fallback that shows the play buttons even when the movie refetch has not
     * answered. It is built only when databaseUseOrNot is "true", so it is null on the offline
     * path.
     */
    private CountDownTimer videoUrlTimer;
    /**
     * Retry timer for the parts request. It is non-null only when databaseUseOrNot and
     * movieSuggesionPartsShowOrNot are both "true" and key is not "FALSE".
     */
    private CountDownTimer partsDataTimer;
    /**
     * Public and static, so it counts across instances and screens. Each onStart adds one and 3
     * wraps to 0, so from 0 it runs 1, 2, 0, 1; getMysqlAdmobId adds one more on its path.
     */
    public static int AdCounter;
    /**
     * A scroll-up tap clears this so the next full collapse of the app bar does not bring the
     * button straight back; the offset listener sets it to true again on that collapse.
     */
    private boolean scrollImageView = true;
    /**
     * Auto-advance timer for the ad pager. AutoStopScroll removes every pending post from this
     * handler before AutoStartScroll creates a fresh handler and runnable.
     */
    private Handler handler;
    private SwipeRefreshLayout refreshLayout;
    private Runnable runnable;
    private InfiniteViewPager viewPager;
    /**
     * First holds the listener from checkVideoSaveAlreadyORNot, then, after a save tap, the one
     * from saveVideotoDatabase, which removes itself through this field once it has run.
     */
    private ValueEventListener refListener;
    /**
     * Listener of one delete pass. It removes itself through this field after handling its first
     * snapshot.
     */
    private ValueEventListener refDeleteListener;
    private RelativeLayout trailerButton;
    private TableRow partsTextRow;
    private TextView partText, upperPartText;
    /**
     * Facebook interstitial created in onCreate. It is loaded only from the AdMob failure callback
     * and is destroyed in onDestroy.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window and the inflated layout use
        // it. requestWindowFeature must likewise come before setContentView, or Android throws.
        setTheme(R.style.moveInformation);
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A failed inflation is only logged. The lookups that follow would then return null, and
        // the next try only catches runtime errors inside its own block.
        try {
            setContentView(R.layout.activity_detail);
        } catch (OutOfMemoryError | RuntimeException OM) {
            OM.printStackTrace();
        }
        //find id of all the widget and all the layout
        try {
            loadDataText = findViewById(R.id.dataLoadText);
            loadBarLayout = findViewById(R.id.loadingBarLayout);
            refreshLayout = findViewById(R.id.refreshPage);
            blurImageView = findViewById(R.id.BlurImageView);
            videoUrlProgressBar = findViewById(R.id.videoUrlProgressBar);
            // The spinner starts visible and the play buttons hidden. setXoeeAllValues, the
            // refetch callback, the 3-second timer or a play tap switch them once the movie's URLs
            // can be used.
            videoUrlProgressBar.setVisibility(View.VISIBLE);
            // MULTIPLY blends the color into the drawable's own pixels, tinting the spinner
            // without replacing its shape.
            videoUrlProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            videoPlayLayout = findViewById(R.id.videoPlayLayout);
            videoPlayLayout.setVisibility(View.GONE);
            loadBarLayout.setVisibility(View.GONE);
            loadDataText.setVisibility(View.GONE);
            playButton = findViewById(R.id.playLayout);
            likeGrey = findViewById(R.id.likegrey);
            likeBlue = findViewById(R.id.likeblue);
            saveGrey = findViewById(R.id.savegrey);
            saveBlue = findViewById(R.id.saveblue);
            ImageView shareButton = findViewById(R.id.shareButton);
            RelativeLayout likeLayout = findViewById(R.id.likelayout);
            LinearLayout shareLayout = findViewById(R.id.shareLayout);
            appBarLayout = findViewById(R.id.appBarLayout);
            backButton = findViewById(R.id.crossButton);
            downloadButton = findViewById(R.id.downloadIcon);
            verticalImageView = findViewById(R.id.verticalPoster);
            partText = findViewById(R.id.partText);
            partText.setVisibility(View.GONE);
            partsProgressBar = findViewById(R.id.partsProgressBar);
            partsProgressBar.setVisibility(View.VISIBLE);
            trailerButton = findViewById(R.id.trailerButton);
            trailerButton.setVisibility(View.GONE);
            partsTextRow = findViewById(R.id.row7);
            //hide on first time
            partsTextRow.setVisibility(View.GONE);
            upperPartText = findViewById(R.id.partTxt);

            partsRecyclerView = findViewById(R.id.partsRecyclerView);
            partsRecyclerView.setHasFixedSize(true);
            //parts Layout Manager
            partsRecyclerView.setNestedScrollingEnabled(false);
            // The parts list scrolls horizontally inside the page. Because nested scrolling is off
            // on it, vertical gestures go to the enclosing NestedScrollView instead of the list.
            LinearLayoutManager partsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            partsRecyclerView.setLayoutManager(partsLayoutManager);
            partsLayoutManager.setAutoMeasureEnabled(false);
            partsLayoutManager.setSmoothScrollbarEnabled(true);

            NewPrintImage = findViewById(R.id.newImage);
            movieNameText = findViewById(R.id.nameText);
            printNameText = findViewById(R.id.printText);
            languageNameText = findViewById(R.id.languageText);
            IndustryNameText = findViewById(R.id.IndustryText);
            catergoryNameText = findViewById(R.id.catergoryText);
            imbdNameText = findViewById(R.id.ratingText);
            //show grey like and save images first
            likeGrey.setVisibility(View.VISIBLE);
            likeBlue.setVisibility(View.GONE);
            saveGrey.setVisibility(View.VISIBLE);
            saveBlue.setVisibility(View.GONE);

            //set onclick listener
            downloadButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            likeGrey.setOnClickListener(this);
            likeBlue.setOnClickListener(this);
            saveGrey.setOnClickListener(this);
            saveBlue.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            blurImageView.setOnClickListener(this);
            trailerButton.setOnClickListener(this);
        } catch (RuntimeException RE) {
            RE.printStackTrace();
        }

        // Touches that reach the root, meaning no child consumed them, close the server picker.
        // Returning true consumes them here.
        CoordinatorLayout firstRootLayout = findViewById(R.id.firstRootLayout);
        firstRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // The pager margin and side padding are plain pixel values, not dp.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0, 5, 0);
        viewPager.setScrollDurationFactor(3);

        playerServerLayout = findViewById(R.id.playerServerLayout);
        //hide this layout on first time click play layout show player server option
        playerServerLayout.setVisibility(View.GONE);
        // Both buttons are inside the server picker. onClick maps button1 to videoUrl and button2
        // to videoUrlSecond.
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        // Hidden at start. The app bar listener shows it only when the suggestion list is on and
        // the bar is fully collapsed.
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is off so the suggestion list grows inside the NestedScrollView and the
        // page does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager suggestionLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(suggestionLayoutManager);
        suggestionLayoutManager.setAutoMeasureEnabled(false);
        suggestionLayoutManager.setSmoothScrollbarEnabled(true);
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        //nested to enable smoooth scrollling
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);

        // Both calls put the page at its top when the screen opens.
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // Any scroll of the page closes the server picker, the same reset the touch listeners
        // perform.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayout bottomLayout = findViewById(R.id.bottomLayout);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before expanding so that the offset listener skips the button on the
                // next full collapse, then sets the flag back to true.
                scrollImageView = false;
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // Runs on every app bar offset change and rereads suggestionListShowOrNot each time.
        // Unless that value is exactly "true", the button is never changed here.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLay, int verticalOffset) {
                SharedPreferences sharedpreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                String suggestionList = sharedpreferences.getString("suggestionListShowOrNot", "");
                if (suggestionList != null && suggestionList.equals("true")) {
                    // Full collapse is when the absolute offset equals the total scroll range; for
                    // example offset -600 with a range of 600 gives 600 - 600 = 0.
                    if (Math.abs(verticalOffset) - appBarLay.getTotalScrollRange() == 0) {
                        if (scrollImageView) {
                            scrollUpImage.setVisibility(View.VISIBLE);
                        }
                        // Reset after every full collapse, so only the first collapse after a
                        // scroll-up tap is skipped.
                        scrollImageView = true;
                    } else {
                        scrollUpImage.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Same picker reset as the root layout, for touches inside the bottom area that no child
        // consumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        appBarLayout.setExpanded(true);


        //initialize the firebase client with this context
        try {
            // The legacy com.firebase.client library needs a context before any reference is made.
            // checkVideoSaveAlreadyORNot, the save path and the delete path all create such
            // references later.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }

        // Refresh acts only when either suggestion flag is "true", compared ignoring case.
        // Otherwise the spinner is stopped at once and nothing is loaded.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                String suggestionListShowOrNot = sharedPreferences.getString("suggestionListShowOrNot", "");
                String playerSugggestionList = sharedPreferences.getString("playerSugggestionList", "");
                if (suggestionListShowOrNot != null) {
                    if (suggestionListShowOrNot.equalsIgnoreCase("true") || playerSugggestionList.equalsIgnoreCase("true")) {
                        // While WebDetailActivity.MovieDataOnlineLoadFirstTime is true, the full
                        // movie list is fetched online. A successful fetch clears that flag, so
                        // later refreshes rebuild from the saved lists.
                        if (WebDetailActivity.MovieDataOnlineLoadFirstTime) {
                            //stop the refreshing after ten seconds
                            loadDataTimer = new CountDownTimer(10000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    refreshLayout.setRefreshing(false);
                                }
                            }.start();
                            //get all data from database
                            getAllDataFromDatabase();
                        } else {
                            // recommendedList ends in getRandomList, which stops the spinner. The
                            // exception is a catergory matching none of its cases, which leaves
                            // the spinner running.
                            recommendedList();
                        }
                    } else {
                        // Suggestions are off here, so there is nothing to load.
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        refreshLayout.setColorScheme(R.color.holo_light_primary);

        // Create the interstitial unit with a placement ID.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Both ad containers start hidden. The flag checks below show at most one of them.
        RelativeLayout banner_container_layout = findViewById(R.id.banner_container_layout);
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        banner_container_layout.setVisibility(View.GONE);
        ownBannerLayout.setVisibility(View.GONE);
        TextView recemenderListText = findViewById(R.id.recemenderListText);

        // Fills every movie field and the detail views from the intent. Everything after this
        // point reads those fields.
        setXoeeAllValues();
        // htmlFile is known now, so the save icon can show whether the playlist holds this movie.
        checkVideoSaveAlreadyORNot();

        // When suggestionListShowOrNot is exactly "true", the lower area shows same-category
        // suggestions with pull-to-refresh. Otherwise the list is hidden, refresh is off, and
        // adLayoutShowOrNot picks the backend image pager ("true") or a Facebook native ad (any
        // other non-null value).
        SharedPreferences sharedpreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        String suggestionListShowOrNot = sharedpreferences.getString("suggestionListShowOrNot", "");
        if (suggestionListShowOrNot != null) {
            if (suggestionListShowOrNot.equals("true")) {
                banner_container_layout.setVisibility(View.GONE);
                recemenderListText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);

                recommendedList();
            } else {
                // With the visible list off, the suggestions can still be built. getRandomList
                // then saves them for the player screen while the recycler stays hidden.
                String playerSugggestionList = sharedpreferences.getString("playerSugggestionList", "");
                String AdLayoutShowOrNot = sharedpreferences.getString("adLayoutShowOrNot", "");
                //build the similar movie list for the player
                if (playerSugggestionList != null && playerSugggestionList.equals("true")) {
                    recommendedList();
                }
                if (AdLayoutShowOrNot != null) {
                    if (AdLayoutShowOrNot.equalsIgnoreCase("true")) {
                        //hide layout
                        banner_container_layout.setVisibility(View.GONE);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        // Shows the saved image ads, or fetches them first when nothing is saved.
                        adShowinLayout();
                    } else {
                        //facebook native banner ad
                        ownBannerLayout.setVisibility(View.GONE);
                        banner_container_layout.setVisibility(View.VISIBLE);
                        // dpToPx converts a fixed 500 dp, for example 1000 px at density 2.0. The
                        // top margin of 30 is in pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, dpToPx());
                        layoutParams.setMargins(0, 30, 0, 0);
                        banner_container_layout.setLayoutParams(layoutParams);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        RelativeLayout banner_container = findViewById(R.id.banner_container);
                        // The ad is rendered into banner_container only after it loads. Load
                        // errors are ignored, so on failure the container stays empty but still
                        // visible at its set height.
                        final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        NativeAdListener nativeAdListener = new NativeAdListener() {

                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.parseColor("#7b9052"))
                                        .setTitleTextColor(Color.BLACK)
                                        .setDescriptionTextColor(Color.BLACK)
                                        .setButtonColor(Color.YELLOW)
                                        .setButtonTextColor(Color.BLACK);
                                // Renders the loaded ad with the colors above and adds it at full
                                // width and a fixed height of 1000 pixels.
                                View adView = NativeAdView.render(DetailActivity.this, nativeAd, attributes);
                                banner_container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1000));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };
                        // Starts the native ad load with the listener above. The callbacks arrive
                        // later, after onCreate has returned.
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                    }
                }
            }
        }

        // A saved AdMob unit id is used directly. Without one, getMysqlAdmobId copies the ids from
        // SplashActivity.mixList into preferences and creates the interstitial; a failure there
        // only logs, leaving FirstInterstitialAd null.
        String admobinterstitialId = sharedpreferences.getString("admobinterstitialId", null);
        // AdMob is initialized with the app id before the interstitial requests are built.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        //create interstitial ad admob
        if (admobinterstitialId != null) {
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            try {
                getMysqlAdmobId();
            } catch (NullPointerException NE) {
                NE.printStackTrace();
            }
        }
        // Attaches the show-on-load and fallback listeners to the interstitials created above, so
        // it has to run after them.
        FirstadManage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        // Cleared on every return to the screen, so an ad closed after coming back does not open
        // the download screen unless download is tapped again.
        downloadActivityFlag = false;
        //hide the server options again
        if (playerServerLayout.getVisibility() == View.VISIBLE) {
            playerServerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        //ad logic
        adCountLogic();
    }

    @Override
    protected void onResume() {
        // Applies the slide-up transition whenever the screen comes to the front.
        super.onResume();
        //transition animation
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Auto-advance is stopped so no pager posts run while the screen is hidden. super.onStop
        // is called on both paths because Android requires it.
        internetCheck.ondestory(this);
        try {
            AutoStopScroll();
            super.onStop();
        } catch (IllegalArgumentException IE) {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Facebook interstitial is created in onCreate on every path, so it is released here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Ends the parts request's retries with the screen.
        if (partsDataTimer != null) {
            partsDataTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // A backFlag of 5 sends back to PlayerActivity with FLAG_ACTIVITY_CLEAR_TOP, which
        // finishes the activities above an existing PlayerActivity in the task, and closes this
        // screen. Any other value uses normal back, and both paths use the slide-down transition.
        if (backFlag == 5) {
            Intent intent = new Intent(DetailActivity.this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
        //transition animation
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    //when activity is open then counter will increase
    private void adCountLogic() {
        // Worked sequence from 0: 1, then 2, then 3 wraps to 0.
        AdCounter++;
        if (AdCounter == 3) {
            AdCounter = 0;
        }
    }

    @SuppressLint("ApplySharedPref")
    private void getMysqlAdmobId() {
        try {
            String admobInterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoid = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealid = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerid = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeid = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences mPrefs = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString("admobinterstitialId", admobInterstitialid);
            prefsEditor.putString("admobvideoId", admobVideoid);
            prefsEditor.putString("appodealld", admobAppodealid);
            prefsEditor.putString("bannerId", admobBannerid);
            prefsEditor.putString("nativeId", admobNativeid);
            // apply writes in the background; readers in this process see the new values at once.
            prefsEditor.apply();

            //ad admob
            SplashActivity.ADMOB_BANNER_ID = admobBannerid;
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
            AdRequest adRequest = new AdRequest.Builder().build();
            FirstInterstitialAd.loadAd(adRequest);

            //Ad Counter start
            adCountLogic();
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    /**
     * Listeners are only attached to ads that already exist, so this must follow their creation in
     * onCreate. The Facebook listener is kept in a field so that the AdMob failure callback can
     * pass it to loadAd later.
     */
    private void FirstadManage() {
        if (interstitialAd != null) {
            // The fallback listener shows the Facebook interstitial once it loads, which it only
            // does when AdMob fails.
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the fallback ad as soon as it loads, with no further check.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
        }
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    // Shows the AdMob ad as soon as it loads, over whatever is on screen then.
                    public void onAdLoaded() {
                        //show ad
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        //load the facebook interstitial instead
                        if (interstitialAd != null) {
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        //open the download screen after the ad when download was clicked
                        if (downloadActivityFlag) {
                            // Carries the same extras as the direct download tap in onClick. The
                            // extras "key", "path" and "episode" are always the string "false"
                            // here.
                            Intent downloadIntent = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            downloadIntent.putExtra("videoUrl", videoUrl);
                            downloadIntent.putExtra("movieName", movieName);
                            downloadIntent.putExtra("key", "false");
                            downloadIntent.putExtra("path", "false");
                            downloadIntent.putExtra("episode", "false");
                            downloadIntent.putExtra("imageHorizontalPoster", horizontalImage);
                            downloadIntent.putExtra("imageVericalPoster", verticalImage);
                            downloadIntent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            downloadIntent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            downloadIntent.putExtra("Catergory", catergory);
                            downloadIntent.putExtra("rating", rating);
                            downloadIntent.putExtra("Industry", Industry);
                            downloadIntent.putExtra("latestCatergory", "false");
                            downloadIntent.putExtra("latest", "false");
                            downloadIntent.putExtra("htmlFile", htmlFile);
                            downloadIntent.putExtra("videoUrlSecond", videoUrlSecond);
                            downloadIntent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            downloadIntent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            downloadIntent.putExtra("directLinkFirst", directLinkFirst);
                            downloadIntent.putExtra("directLinkSecond", directLinkSecond);
                            downloadIntent.putExtra("activity", activity);
                            startActivity(downloadIntent);
                        }
                    }
                });
            } catch (NullPointerException NP) {
                NP.printStackTrace();
            }
        }
    }

    /**
     * Fetches image ads from nativeAdLayout.php and saves them under nativeAdLayoutList. When at
     * least one came back, adShowinLayout shows them from that saved copy.
     */
    private void adsLayout() {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        //get value from share preferenes
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                // The only command ever passed is "getAllMovieData", so the request runs whenever
                // urlPath is set to something other than "false".
                String command = strings[0];
                if (finalpath != null) {
                    try {
                        if (command.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")) {
                            String link = finalpath + "PhpFile/nativeAdLayout.php";
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            // A form-encoded POST with 5-second connect and read timeouts. The
                            // body is the single pair referNo=false.
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            // Reads the whole reply and joins its lines with no separator. Any IO
                            // failure returns null, including an error status, which makes
                            // getInputStream throw.
                            InputStream is = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return sb.toString();
                        }
                    } catch (IOException | NullPointerException | IllegalArgumentException AE) {
                        AE.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result leaves the pager with the empty adapter that adShowinLayout bound.
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects an object with a "nativeAdList" array; each item becomes a
                        // JustAddedMessages from imageUrl and advertismentUrl. A missing key
                        // throws JSONException, which the inner catch does not take, so the whole
                        // reply is dropped unsaved.
                        JSONArray jsonArray = jsonObject.getJSONArray("nativeAdList");
                        List<JustAddedMessages> cardList = new ArrayList<>();
                        try {
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject object = jsonArray.getJSONObject(a);
                                try {
                                    cardList.add(new JustAddedMessages(
                                            object.getString("imageUrl"),
                                            object.getString("advertismentUrl")
                                    ));
                                } catch (NullPointerException NE) {
                                    NE.printStackTrace();
                                }
                            }
                            try {
                                //saving data in cardview list
                                SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                Gson gson = new Gson();
                                // Saved even when empty, which replaces any earlier list.
                                String moreAdList = gson.toJson(cardList);
                                editor.putString("nativeAdLayoutList", moreAdList);
                                editor.apply();
                                // Rebuilds the pager from what was just saved. An empty list
                                // would only fetch again, so the pager stays empty instead.
                                if (cardList.size() > 0)
                                    adShowinLayout();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException NE) {
                                NE.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException NE) {
                            NE.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        try {
            // THREAD_POOL_EXECUTOR runs this in parallel with the screen's other requests, instead
            // of queueing it behind them on AsyncTask's default serial executor.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    @SuppressLint("ApplySharedPref")
    private void adShowinLayout() {
        //initialize the pageradapter and list
        List<JustAddedMessages> cardsList = new ArrayList<>();
        // An empty adapter is bound first so the pager always has one, even while a fetch is
        // pending. showImageAdapter replaces it.
        PagerAdapter adapter = new InfinitePagerAdapter(

                new AdlayoutPageAdapter(DetailActivity.this, cardsList)
        );
        viewPager.setAdapter(adapter);
        //read the saved ad list from sharedpreferences
        try {
            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String moreAdList = sharedPref.getString("nativeAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            // A missing key keeps the empty list. Unreadable JSON is logged and also keeps it,
            // because the assignment never happens.
            if (moreAdList != null)
                cardsList = gson.fromJson(moreAdList, type);
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError NE) {
            NE.printStackTrace();
        }
        // Gson returns null for the JSON text "null", so the list is reset to empty before its
        // size is read.
        if (cardsList == null) {
            cardsList = new ArrayList<>();
        }
        // With nothing saved, adsLayout fetches the ads and calls back here only if the reply had
        // entries, so an empty reply does not start another fetch.
        if (cardsList.size() > 0) {
            //show ads list
            showImageAdapter(cardsList.size(), cardsList);
        } else {
            adsLayout();
        }
    }

    //show Image Adapter in viewpager
    private void showImageAdapter(int sizeOfImageList, List<JustAddedMessages> imagelist) {
        //image adapter and viewpager logic
        try {
            // Wraps the ad adapter in InfinitePagerAdapter and keeps it in pageAdapter, whose
            // getCount AutoStartScroll uses to wrap.
            PagerAdapter adapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, imagelist));
            pageAdapter = adapter;

            viewPager.setAdapter(adapter);
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }

        try {
            // Resumes at the static imagePosition, which may have been set on an earlier visit.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException NE) {
            NE.printStackTrace();
        }

        // The listener keeps imagePosition on the selected page, so auto-advance continues from
        // wherever a swipe left off.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-advance pauses while the user drags and resumes once the page starts
                // settling.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });
        // Starts the 5-second auto-advance right after binding.
        AutoStartScroll();

    }

    //Auto start
    private void AutoStartScroll() {
        // Clears any earlier timer first so only one runnable is pending. AutoStopScroll also
        // moves imagePosition back one page, which the first tick moves forward again.
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // Steps one page every 5 seconds and goes back to 0 once imagePosition equals
                    // the adapter's count. With a count of 3, starting at 0, the positions are 1,
                    // 2, 3, 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException NE) {
                    NE.printStackTrace();
                }
                // Reposts itself, so the loop runs until AutoStopScroll clears the handler.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    public void AutoStopScroll() {
        // Moves back one page, never below 0: for example 4 becomes 3 and 0 stays 0.
        imagePosition = imagePosition - 1;
        if (imagePosition < 0)
            imagePosition = 0;
        //Auto stop
        try {
            // removeCallbacksAndMessages(null) removes every pending post on this handler, which
            // covers the two calls before it as well.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three like targets only swap the grey and blue icons. Liking is kept in view
            // visibility alone, and nothing here stores it.
            case R.id.likegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility() == View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                } else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;

            case R.id.likeblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility() == View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                } else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;

            case R.id.likelayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility() == View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                } else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;

            // Save swaps the grey and blue icons and writes the change to the playlist: grey to
            // blue saves this movie, blue to grey deletes it.
            case R.id.savegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGrey.getVisibility() == View.VISIBLE) {
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    // The icons switch before the write starts. The playlist listener from
                    // checkVideoSaveAlreadyORNot then sets them again from the stored data once
                    // the write lands.
                    saveVideotoDatabase();
                } else {
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    // Removes the first playlist entry whose htmlFile equals this movie's.
                    deleteVideoToDatabase(htmlFile);
                }
                break;

            case R.id.saveblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGrey.getVisibility() == View.VISIBLE) {
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                } else {
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;

            case R.id.playLayout:
                // The first tap opens the server picker and hides back and play; a second tap
                // closes it. When databaseUseOrNot is "true" and the URL refetch has not finished,
                // shown by the spinner still being visible, the tap sends the refetch again, and a
                // toast follows its success.
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);

                    SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = sharedPreferences.getString("databaseUseOrNot", "false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("true")) {
                            //video url still loading
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                // Passing true makes a successful refetch show the "ready" toast,
                                // since the user has just asked to play.
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        } else {
                            // Without the backend, the intent's URLs are used as they are, so the
                            // server buttons appear at once.
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.button1:
                // A URL of "FALSE", in any case, means this server has no copy, and a toast points
                // to the other server.
                if (videoUrl != null) {
                    if (videoUrl.equalsIgnoreCase("FALSE")) {
                        Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {
                        playVideo(videoUrl);
                    }
                } else {
                    // A null URL still goes to playVideo, which passes it on to the chosen player.
                    playVideo(videoUrl);
                }

                break;

            case R.id.button2:
                if (videoUrlSecond != null) {
                    if (videoUrlSecond.equalsIgnoreCase("FALSE")) {
                        Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {
                        playVideo(videoUrlSecond);
                    }
                } else {
                    playVideo(videoUrlSecond);
                }
                break;

            case R.id.BlurImageView:
                // Tapping the backdrop image behaves exactly like the play button.
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);

                    SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = sharedPreferences.getString("databaseUseOrNot", "false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("true")) {
                            //video url still loading
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        } else {
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.downloadIcon:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Set before the check below. So even when downloads are off here, the download
                // screen opens after the AdMob interstitial closes, until onStart clears the flag.
                downloadActivityFlag = true;
                SharedPreferences sharedpreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);

                //Downloadbutton showing OR not
                String downloadButtonShowOrNot = sharedpreferences.getString("downloadButtonShowOrNot", "");
                // Only "1" and "2" open the download screen; "3" also hides the icon in
                // setXoeeAllValues, and an empty value does nothing.
                if (downloadButtonShowOrNot != null) {
                    if (!downloadButtonShowOrNot.equals("")) {
                        if (downloadButtonShowOrNot.equalsIgnoreCase("1") || downloadButtonShowOrNot.equalsIgnoreCase("2")) {
                            //The download layout open
                            Intent intent = new Intent(this, InnerDownloadActivity.class);
                            intent.putExtra("videoUrl", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("key", "false");
                            intent.putExtra("path", "false");
                            intent.putExtra("episode", "false");
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", "false");
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("videoUrlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            intent.putExtra("directLinkFirst", directLinkFirst);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("activity", activity);
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.shareButton:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // A new dialog is made on each tap and kept in progressBar so the short-link
                // callbacks can cancel it.
                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                //share a short link
                ShortLink(htmlFile);
                break;

            case R.id.shareLayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                progressBar = new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                //share a short link
                ShortLink(htmlFile);
                break;

            case R.id.crossButton:
                // The cross icon goes through onBackPressed, so backFlag 5 also applies here.
                onBackPressed();
                break;

            case R.id.trailerButton:
                // directLinkSecond is the trailer URL. The button is visible only when that value
                // is non-null and not "FALSE".
                Intent trailerIntent = new Intent(this, TrailerPlayer.class);
                trailerIntent.putExtra("url", directLinkSecond);
                startActivity(trailerIntent);
                break;
        }
    }

    private void setXoeeAllValues() {
        // Hidden first. Only a "latest" extra of "yes", in any case, shows it again further down.
        NewPrintImage.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        String latest = "";
        if (bundle != null) {
            //using bundle show data
            try {
                // Each getString has a default, so a missing extra reads as "", while key and path
                // default to "FALSE".
                videoUrl = bundle.getString("url", "");
                videoUrlSecond = bundle.getString("urlSecond","");
                downloadUrlFirst = bundle.getString("downloadUrlFirst","");
                downloadUrlSecond = bundle.getString("downloadUrlSecond","");
                directLinkFirst = bundle.getString("directLinkFirst","");
                directLinkSecond = bundle.getString("directLinkSecond","");
                movieName = bundle.getString("movieName", "");
                imbdRating = bundle.getString("imbd", "");
                horizontalImage = bundle.getString("imageHorizontalPoster", "");
                verticalImage = bundle.getString("imageVericalPoster", "");
                driveHorizontalImage = bundle.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = bundle.getString("driveImageVerticalPoster", "");
                catergory = bundle.getString("Catergory", "");
                activity = bundle.getString("activity", "");
                rating = bundle.getString("rating", "");
                Industry = bundle.getString("Industry", "");
                htmlFile = bundle.getString("shareUrl", "");
                latest = bundle.getString("latest", "");
                backFlag = bundle.getInt("backFlag", 0);
                // "FALSE" here turns off every parts lookup below.
                key = bundle.getString("key", "FALSE");
                //videoPartsGetonTheBasisOfPath
                path = bundle.getString("path", "FALSE");

                SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                String databaseUseOrNot = sharedPreferences.getString("databaseUseOrNot", "false");
                if (databaseUseOrNot != null) {
                    // With the backend in use, the play buttons wait for
                    // UpdateVideoUrlFromSearchActivity or the 3-second timer, whichever ends
                    // first, and parts come from getMovieParts.php. Otherwise parts are looked up
                    // in the cached AllListMovieData list.
                    if (databaseUseOrNot.equalsIgnoreCase("true")) {
                        videoUrlProgressBar.setVisibility(View.VISIBLE);
                        videoPlayLayout.setVisibility(View.GONE);
                        //show the play layout again after three seconds
                        videoUrlTimer = new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            // Shows the buttons even when the refetch has not answered, so play
                            // then uses the intent's URLs.
                            public void onFinish() {
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        };
                        // Passing false skips the "ready" toast on this automatic call. The call
                        // also starts the 3-second timer built above.
                        UpdateVideoUrlFromSearchActivity(false);
                        //videoPartsGetonTheBasisOfPath
                        if (path != null) {
                            // Any path other than "FALSE", in any case, is shown as the part label
                            // above the details.
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        } else {
                            partsTextRow.setVisibility(View.GONE);
                        }

                        // Parts are looked up only when this flag is "true"; otherwise the parts
                        // label, spinner and list are all hidden.
                        String moviePartsShowOrNot = sharedPreferences.getString("movieSuggesionPartsShowOrNot", "");
                        if (moviePartsShowOrNot != null) {
                            if (moviePartsShowOrNot.equalsIgnoreCase("true")) {
                                if (!key.equalsIgnoreCase("FALSE")) {
                                    // Retry timer: after 3 s it calls getVideoPartsForDataBase
                                    // again, and that call restarts this timer. Requests repeat
                                    // every 3 s until one returns a non-null body, because only
                                    // onPostExecute with a result cancels the timer, or until the
                                    // screen is destroyed.
                                    partsDataTimer = new CountDownTimer(3000, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        // Each finish sends another request, and that request
                                        // starts this timer again.
                                        public void onFinish() {
                                            getVideoPartsForDataBase();
                                        }
                                    };
                                    //get the parts of this movie from the online database
                                    getVideoPartsForDataBase();
                                } else {
                                    // With no key there are no parts to look up, so only the
                                    // spinner is hidden.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        //videoPartsGetonTheBasisOfPath
                        if (path != null) {
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        } else {
                            partsTextRow.setVisibility(View.GONE);
                        }
                        String moviePartsShowOrNot = sharedPreferences.getString("movieSuggesionPartsShowOrNot", "");
                        if (moviePartsShowOrNot != null) {
                            if (moviePartsShowOrNot.equalsIgnoreCase("true")) {
                                if (!key.equalsIgnoreCase("FALSE")) {
                                    //get all movie parts from sharepreferences and find parts from movies
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the main thread after 500 ms, reading the
                                            // cached list and binding the parts list directly.
                                            getVideoPartsForFirebaseOffline();
                                        }
                                    }, 500);
                                } else {
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (NullPointerException NE) {
                NE.printStackTrace();
            }
        }

        // Only "yes", in any case, shows the new-print badge; empty or other values keep it
        // hidden.
        if (!latest.equalsIgnoreCase("")) {
            if (latest.equalsIgnoreCase("yes")) {
                NewPrintImage.setVisibility(View.VISIBLE);
            }
        }

        // An empty name shows "N/A".
        if (!movieName.equalsIgnoreCase("")) {
            String movieData;
            //shorten long names to 50 characters
            if (movieName.length() > 55) {
                // Names over 55 characters keep their first 50 plus "...": a 60-character name
                // shows as 53 characters, while names of 51 to 55 characters show whole.
                StringBuilder resultString = new StringBuilder();
                for (int index = 0; index < 50; index++) {
                    resultString.append(movieName.charAt(index));
                }
                movieData = resultString + "...";
            } else {
                movieData = movieName;
            }
            movieNameText.setText(movieData);
        } else {
            movieNameText.setText("N/A");
        }
        if (!rating.equalsIgnoreCase("")) {
            // These three values show as "HD 720p"; any other non-empty rating is shown as it is.
            if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("English") || rating.equalsIgnoreCase("Hindi")) {
                printNameText.setText("HD 720p");
            } else {
                printNameText.setText(rating);
            }
        } else {
            printNameText.setText("N/A");
        }
        // The language label shows directLinkFirst; "FALSE" or empty shows "N/A".
        if (!directLinkFirst.equalsIgnoreCase("")) {
            if (directLinkFirst.equalsIgnoreCase("FALSE")) {
                languageNameText.setText("N/A");
            } else {
                languageNameText.setText(directLinkFirst);
            }

        } else {
            languageNameText.setText("N/A");
        }
        if (!Industry.equalsIgnoreCase("")) {
            // "HollywoodEnglish", in any case, is shortened to "Hollywood" for display.
            if (Industry.equalsIgnoreCase("HollywoodEnglish")) {
                IndustryNameText.setText("Hollywood");
            } else {
                IndustryNameText.setText(Industry);
            }
        } else {
            IndustryNameText.setText("N/A");
        }
        if (!catergory.equalsIgnoreCase("")) {
            if (catergory.equalsIgnoreCase("FALSE")) {
                catergoryNameText.setText("N/A");
            } else {
                // Short movies use the horizontal images as the vertical poster, both the drive
                // URL and the plain URL. The swap happens before the images load below and before
                // the fields are passed to players and downloads.
                if (catergory.equalsIgnoreCase("short movie")) {
                    driveVerticalImage = driveHorizontalImage;
                    verticalImage = horizontalImage;
                }
                catergoryNameText.setText(catergory);
            }

        } else {
            catergoryNameText.setText("N/A");
        }
        // "7.5" shows as "7.5/10"; "FALSE" or "NA" show "N/A"; an empty rating leaves the layout's
        // text.
        if (!imbdRating.equalsIgnoreCase("")) {
            if (imbdRating.equalsIgnoreCase("FALSE") || imbdRating.equalsIgnoreCase("NA")) {
                imbdNameText.setText("N/A");
            } else {
                imbdNameText.setText(imbdRating + "/10");
            }
        }

        //trailerLayout
        if (directLinkSecond != null) {
            // A null or "FALSE" trailer link hides the trailer button.
            if (!directLinkSecond.equalsIgnoreCase("FALSE")) {
                trailerButton.setVisibility(View.VISIBLE);
            } else {
                trailerButton.setVisibility(View.GONE);
            }
        } else {
            trailerButton.setVisibility(View.GONE);
        }
        //Download Button
        SharedPreferences sharedpreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);

        //Downloadbutton showing OR not
        String downloadButtonShowOrNot = sharedpreferences.getString("downloadButtonShowOrNot", "");
        // "3" hides the icon. Any other non-empty value shows it unless activity is "2". An empty
        // flag or an empty activity leaves the layout's visibility unchanged.
        if (downloadButtonShowOrNot != null) {
            if (!downloadButtonShowOrNot.equals("")) {
                if (downloadButtonShowOrNot.equalsIgnoreCase("3")) {
                    downloadButton.setVisibility(View.GONE);
                } else {
                    try {
                        if (!activity.equalsIgnoreCase("")) {
                            if (activity.equalsIgnoreCase("2")) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        //horizontal image
        try {
            // Glide tries the drive image first. If that fails, Picasso loads the plain URL into
            // the same view, resized to 400 by 400 with placeholder and error images. Returning
            // true from onLoadFailed tells Glide the failure is handled so it sets no error
            // drawable; false from onResourceReady lets Glide set the image itself.
            Glide.with(DetailActivity.this).load(driveHorizontalImage).apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // An empty fallback is skipped because Picasso rejects an empty path
                            // with IllegalArgumentException.
                            if (!horizontalImage.isEmpty()) {
                                try {
                                    Picasso.get().load(horizontalImage).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(blurImageView);
                                } catch (IllegalArgumentException | NullPointerException NE) {
                                    NE.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(blurImageView);
        } catch (IllegalArgumentException | NullPointerException iae) {
            iae.printStackTrace();
        }

        //vertical image
        try {
            // Same fallback for the vertical poster, with Picasso resizing to 200 by 200.
            Glide.with(DetailActivity.this).load(driveVerticalImage).apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!verticalImage.isEmpty()) {
                                try {
                                    Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                } catch (IllegalArgumentException | NullPointerException NE) {
                                    NE.printStackTrace();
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
        } catch (IllegalArgumentException | NullPointerException iae) {
            iae.printStackTrace();
        }
    }

    private void getVideoPartsForDataBase() {
        // The timer is started at each call, so its onFinish sends the next request about 3
        // seconds after this one began, whether or not this one has answered.
        if (partsDataTimer != null) {
            partsDataTimer.start();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        //get value from share preferenes
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String command = strings[0];
                if (finalpath != null) {
                    try {
                        // Sends nothing when urlPath is unset or "false"; the null result then
                        // leaves the retry timer running.
                        if (command.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")) {
                            String link = finalpath + "PhpFile/getMovieParts.php";
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // The body is htmlFile and partName=key, both form-encoded. A null in
                            // either makes encode throw NullPointerException, which is caught
                            // below; null is returned and the timer retries.
                            String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&"
                                    + URLEncoder.encode("partName", "UTF-8") + "=" + URLEncoder.encode(key, "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream is = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return sb.toString();
                        }
                    } catch (IOException | NullPointerException | IllegalArgumentException AE) {
                        AE.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    // Any non-null reply stops the retries and the spinner, even one that fails to
                    // parse below or lists no parts.
                    if (partsDataTimer != null) {
                        partsDataTimer.cancel();
                    }
                    partsProgressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Each partsList item needs all 21 named fields. A missing one throws
                        // JSONException, which the inner catch does not take, so the outer catch
                        // drops the whole list.
                        JSONArray jsonArray = jsonObject.getJSONArray("partsList");
                        try {
                            if (jsonArray.length() >= 0) {
                                List<JustAddedMessages> adapterPartList = new ArrayList<>();
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    try {
                                        JustAddedMessages model = new JustAddedMessages(
                                                object.getString("activity"),
                                                object.getString("ImageUrlHorizontal"),
                                                object.getString("ImageUrlVertical"),
                                                object.getString("videoUrl"),
                                                object.getString("videoUrlSecond"),
                                                object.getString("downloadUrlOne"),
                                                object.getString("downloadUrlSecond"),
                                                object.getString("directOne"),
                                                object.getString("directSecond"),
                                                object.getString("movieName"),
                                                object.getString("imbd"),
                                                object.getString("catergory"),
                                                object.getString("rating"),
                                                object.getString("htmlFile"),
                                                object.getString("Industry"),
                                                object.getString("latest"),
                                                object.getString("latestCatergory"),
                                                object.getString("keyName"),
                                                object.getString("pathName"),
                                                object.getString("driveImageUrlHorizontal"),
                                                object.getString("driveImageUrlVertical")
                                        );
                                        adapterPartList.add(model);
                                    } catch (NullPointerException NE) {
                                        NE.printStackTrace();
                                    }
                                }

                                if (adapterPartList.size() > 0) {
                                    // Part numbers are collected into an array of 20 slots, or one
                                    // per part when there are more. Slots that are not filled stay
                                    // 0, and those zeros take part in the sort and lookup below.
                                    int[] indexNumberOfPaths = new int[Math.max(20, adapterPartList.size())];
                                    int indexNumberOfposition = 0;
                                    for (int a = 0; a < adapterPartList.size(); a++) {
                                        try {
                                            // Parts whose path is not a number are left out of the
                                            // array, so they cannot be matched below and are not
                                            // listed.
                                            indexNumberOfPaths[indexNumberOfposition] = Integer.parseInt(String.valueOf(adapterPartList.get(a).getPath()));
                                            indexNumberOfposition++;
                                        } catch (NumberFormatException NE) {
                                            NE.printStackTrace();
                                        }
                                    }
                                    // With no numeric path at all, the parts label is hidden and
                                    // nothing is bound.
                                    if (indexNumberOfposition > 0) {
                                        List<JustAddedMessages> finalPartList = new ArrayList<>();
                                        //sort the part numbers
                                        for (int k = 0; k < adapterPartList.size(); k++) {
                                            // A swap sort over the first adapterPartList.size()
                                            // slots only. Example with paths "3", "1", "2": the
                                            // array starts as [3, 1, 2, 0, ...], is sorted to [1,
                                            // 2, 3, 0, ...], and the parts are listed as 1, 2, 3.
                                            for (int l = k + 1; l < adapterPartList.size(); l++) {
                                                if (indexNumberOfPaths[k] > indexNumberOfPaths[l]) {
                                                    int temp = indexNumberOfPaths[k];
                                                    indexNumberOfPaths[k] = indexNumberOfPaths[l];
                                                    indexNumberOfPaths[l] = temp;
                                                }
                                            }
                                        }
                                        //create an array for path
                                        String[] myPathArray = new String[indexNumberOfPaths.length];
                                        // All slots are turned into strings, including the unused
                                        // ones, which become "0".
                                        for (int k = 0; k < myPathArray.length; k++) {
                                            myPathArray[k] = String.valueOf(indexNumberOfPaths[k]);
                                        }
                                        //add the parts in the sorted order
                                        for (int k = 0; k < myPathArray.length; k++) {
                                            // For each slot, takes the first part whose path
                                            // string equals it. Two parts with the same path both
                                            // map to the first of them, so that one is listed
                                            // twice and the other not at all.
                                            for (int l = 0; l < adapterPartList.size(); l++) {
                                                if (myPathArray[k].equalsIgnoreCase(adapterPartList.get(l).getPath())) {
                                                    finalPartList.add(adapterPartList.get(l));
                                                    break;
                                                }
                                            }
                                        }

                                        //saving parts of the movie in sharepreferences
                                        try {
                                            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            Gson gson = new Gson();
                                            String partsList = gson.toJson(finalPartList);
                                            // Overwrites movieParts with this movie's parts,
                                            // replacing the parts of any movie shown before.
                                            editor.putString("movieParts", partsList);
                                            editor.apply();
                                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError NE) {
                                            NE.printStackTrace();
                                        }

                                        //show movie parts
                                        ShortListAdapter partsListAadpter = new ShortListAdapter(DetailActivity.this, finalPartList, 1, false, true);
                                        // The list includes the current movie as well, since this
                                        // reply is not filtered by htmlFile.
                                        partsRecyclerView.setAdapter(partsListAadpter);
                                        partText.setVisibility(View.VISIBLE);
                                    } else {
                                        partText.setVisibility(View.GONE);
                                    }
                                    // Hidden again here, although it was already hidden when the
                                    // reply arrived.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException | NullPointerException NE) {
                            NE.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        try {
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    private void UpdateVideoUrlFromSearchActivity(boolean progressDialogShowStatus) {
        // The timer exists only when databaseUseOrNot was "true" at open. Starting it here begins
        // the 3-second fallback that shows the play buttons.
        if (videoUrlTimer != null) {
            videoUrlTimer.start();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        //get value from share preferenes
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String command = strings[0];
                if (finalpath != null) {
                    try {
                        if (command.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")) {
                            String link = finalpath + "PhpFile/notificationMovie.php";
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // The only parameter is the current htmlFile, which identifies the
                            // movie on the backend.
                            String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream is = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return sb.toString();
                        }
                    } catch (IOException | NullPointerException | IllegalArgumentException AE) {
                        AE.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    if (videoUrlTimer != null) {
                        videoUrlTimer.cancel();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only the first movieList entry is used. It replaces every movie field,
                        // including htmlFile, key and path, so later shares, downloads and
                        // playlist writes use the backend's values. The views filled in
                        // setXoeeAllValues are not refreshed here.
                        JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                        try {
                            if (jsonArray.length() > 0) {
                                JSONObject object = jsonArray.getJSONObject(0);
                                activity = object.getString("activity");
                                videoUrl = object.getString("videoUrl");
                                videoUrlSecond = object.getString("videoUrlSecond");
                                downloadUrlFirst = object.getString("downloadUrlOne");
                                downloadUrlSecond = object.getString("downloadUrlSecond");
                                directLinkFirst = object.getString("directOne");
                                directLinkSecond = object.getString("directSecond");
                                movieName = object.getString("movieName");
                                imbdRating = object.getString("imbd");
                                catergory = object.getString("catergory");
                                horizontalImage = object.getString("ImageUrlHorizontal");
                                verticalImage = object.getString("ImageUrlVertical");
                                rating = object.getString("rating");
                                htmlFile = object.getString("htmlFile");
                                Industry = object.getString("Industry");
                                driveHorizontalImage = object.getString("driveImageUrlHorizontal");
                                driveVerticalImage = object.getString("driveImageUrlVertical");
                                //videoPlayerOnTheBasisOfKey
                                key = object.getString("keyName");
                                //videoPlayerOnTheBasisOfPath
                                path = object.getString("pathName");

                                // "FALSE", in any case, becomes an empty name for players and
                                // shares.
                                if (movieName.equalsIgnoreCase("FALSE"))
                                    movieName = "";

                                // The toast only appears on a tap-triggered refetch, not on the
                                // automatic one from setXoeeAllValues.
                                if (progressDialogShowStatus) {
                                    Toast.makeText(DetailActivity.this, "Your Video is Ready Go and Play", Toast.LENGTH_SHORT).show();
                                }
                                // An empty movieList skips this, leaving the spinner for the timer
                                // to clear.
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | NullPointerException NE) {
                            NE.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        try {
            // RejectedExecutionException is caught here as well, for when the pool refuses another
            // task.
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException | RejectedExecutionException NE) {
            NE.printStackTrace();
        }
    }


    /**
     * Finds this movie's other parts in the cached AllListMovieData list, orders them by numeric
     * path the same way the online path does, saves them under movieParts and binds them to the
     * parts list. Unlike the online reply, the current movie is excluded by its htmlFile.
     */
    private void getVideoPartsForFirebaseOffline() {
        //get all saved movies from sharepreferences and find the other parts of this movie
        List<JustAddedMessages> movieListMainClass = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing key keeps the empty list, and unreadable JSON is logged and also keeps it.
            String savedJson = sharedPreferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (savedJson != null) {
                movieListMainClass = gson.fromJson(savedJson, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError NE) {
            NE.printStackTrace();
        }
        if (movieListMainClass == null) {
            movieListMainClass = new ArrayList<>();
        }
        //same key but a different html file means another part
        if (movieListMainClass.size() > 0) {
            // An empty cache skips all of this, so none of the parts views change and the spinner
            // keeps its state.
            List<JustAddedMessages> adapterPartList = new ArrayList<>();
            for (int a = 0; a < movieListMainClass.size(); a++) {
                if (movieListMainClass.get(a).getKey().equalsIgnoreCase(key)) {
                    // Case-insensitive on both key and htmlFile; entries whose getKey or
                    // getHtmlFile returns null would throw here.
                    if (!movieListMainClass.get(a).getHtmlFile().equalsIgnoreCase(htmlFile)) {
                        adapterPartList.add(movieListMainClass.get(a));
                    }
                }
            }
            if (adapterPartList.size() > 0) {
                // Same ordering scheme as the online path: numeric part paths in at least 20 slots,
                // sorted ascending, with unused slots left at 0.
                int[] indexNumberOfPaths = new int[Math.max(20, adapterPartList.size())];
                int indexNumberOfposition = 0;
                for (int a = 0; a < adapterPartList.size(); a++) {
                    try {
                        indexNumberOfPaths[indexNumberOfposition] = Integer.parseInt(String.valueOf(adapterPartList.get(a).getPath()));
                        indexNumberOfposition++;
                    } catch (NumberFormatException NE) {
                        NE.printStackTrace();
                    }
                }
                if (indexNumberOfposition > 0) {
                    List<JustAddedMessages> finalPartList = new ArrayList<>();
                    //sort the part numbers
                    for (int k = 0; k < adapterPartList.size(); k++) {
                        for (int l = k + 1; l < adapterPartList.size(); l++) {
                            if (indexNumberOfPaths[k] > indexNumberOfPaths[l]) {
                                int temp = indexNumberOfPaths[k];
                                indexNumberOfPaths[k] = indexNumberOfPaths[l];
                                indexNumberOfPaths[l] = temp;
                            }
                        }
                    }
                    //create an array for path
                    String[] myPathArray = new String[indexNumberOfPaths.length];
                    for (int k = 0; k < myPathArray.length; k++) {
                        myPathArray[k] = String.valueOf(indexNumberOfPaths[k]);
                    }
                    //add the parts in the sorted order
                    for (int k = 0; k < myPathArray.length; k++) {
                        for (int l = 0; l < adapterPartList.size(); l++) {
                            if (myPathArray[k].equalsIgnoreCase(adapterPartList.get(l).getPath())) {
                                finalPartList.add(adapterPartList.get(l));
                                break;
                            }
                        }
                    }

                    //saving parts of the movie in sharepreferences
                    try {
                        SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        Gson gson = new Gson();
                        String partsList = gson.toJson(finalPartList);
                        editor.putString("movieParts", partsList);
                        editor.apply();
                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError NE) {
                        NE.printStackTrace();
                    }

                    //show movie parts
                    ShortListAdapter partsListAadpter = new ShortListAdapter(DetailActivity.this, finalPartList, 1, false, true);
                    partsRecyclerView.setAdapter(partsListAadpter);
                    partText.setVisibility(View.VISIBLE);
                } else {
                    // No numeric path among the matches hides the label; the spinner is hidden
                    // just below either way.
                    partText.setVisibility(View.GONE);
                }
                partsProgressBar.setVisibility(View.GONE);
            } else {
                // No other part shares this key, so the whole parts area is hidden.
                partText.setVisibility(View.GONE);
                partsProgressBar.setVisibility(View.GONE);
                partsRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Picks the first non-empty cached list among AllListMovieData, latestListShow and justAdded
     * as productList, or fetches justAdded.php when all three are empty. It then filters
     * productList by catergory.
     */
    private void recommendedList() {
        //set the visibility of load text to gone
        loadDataText.setVisibility(View.GONE);
        //collect Movie Data Offline From Shared Preferences
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String savedJson = sharedPreferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (savedJson != null) {
                productList = gson.fromJson(savedJson, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError JE) {
            JE.printStackTrace();
        }

        if (productList == null) {
            productList = new ArrayList<>();
        }

        // Records whether AllListMovieData gave any entries; it is recomputed below after the two
        // fallbacks.
        boolean firebaseOfflineStatus = productList.size() >= 1;
        //fall back to the saved latest list
        if (productList.size() < 1) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                // Gson can return null or throw here; both leave productList checked again just
                // below.
                String savedJson = sharedPreferences.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                if (savedJson != null)
                    productList = gson.fromJson(savedJson, type);
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError JE) {
                JE.printStackTrace();
            }

            if (productList == null) {
                productList = new ArrayList<>();
            }

            //then to the saved just added list
            if (productList.size() < 1) {
                try {
                    SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String savedJson = sharedPreferences.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();
                    if (savedJson != null)
                        productList = gson.fromJson(savedJson, type);
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError JE) {
                    JE.printStackTrace();
                }
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
            // True when any of the three caches had at least one entry.
            firebaseOfflineStatus = productList.size() >= 1;
        }
        //nothing saved, collect the data online
        if (!firebaseOfflineStatus) {
            // The online reply is not saved, so while every cache stays empty each build asks the
            // server again.
            loadDataText.setVisibility(View.GONE);
            getJustAddedDataFromOwnDatabase();

        } else {
            // A switch on a String compares exactly, so only the listed spellings build
            // suggestions; any other catergory, such as "ACTION", leaves the list and any refresh
            // spinner as they are. catergory must be non-null here, or the switch throws.
            switch (catergory) {
                case "Action":
                    checkCatergory("Action");
                    break;
                case "action":
                    checkCatergory("action");
                    break;
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "drama":
                    checkCatergory("drama");
                    break;
                case "Comedy":
                    checkCatergory("Comedy");
                    break;
                case "comedy":
                    checkCatergory("comedy");
                    break;
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "romance":
                    checkCatergory("romance");
                    break;
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "thriller":
                    checkCatergory("thriller");
                    break;
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "horror":
                    checkCatergory("horror");
                    break;
                case "motivational":
                    checkCatergory("motivational");
                    break;
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "animation":
                    checkCatergory("animation");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "fantacy":
                    checkCatergory("fantacy");
                    break;
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "fantasy":
                    checkCatergory("fantasy");
                    break;
                case "Adult":
                    checkCatergory("Adult");
                    break;
                // Short movies are matched on industry rather than category.
                case "short movie":
                    //move into short movie section
                    checkIndustry();
                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "punjabi":
                    checkCatergory("punjabi");
                    break;
                case "South":
                    checkCatergory("South");
                    break;
                case "south":
                    checkCatergory("south");
                    break;
            }
        }
    }


    /**
     * The online fallback for an empty cache. It fetches justAdded.php, replaces productList with
     * its justAddedList and runs the same category switch as recommendedList.
     */
    private void getJustAddedDataFromOwnDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        //get value from share preferenes
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String command = strings[0];
                if (finalpath != null) {
                    try {
                        if (command.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")) {
                            // Same POST shape as the ad request: a 5-second connect and read
                            // timeout and the single pair referNo=false.
                            String link = finalpath + "PhpFile/justAdded.php";
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream is = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return sb.toString();
                        }
                    } catch (IOException | NullPointerException | IllegalArgumentException AE) {
                        AE.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                        // productList is replaced once the reply parses as an object with
                        // justAddedList. A missing item field throws JSONException to the outer
                        // catch, which leaves productList holding the items read so far and builds
                        // no suggestions.
                        productList = new ArrayList<>();
                        for (int a = 0; a < jsonArray.length(); a++) {
                            JSONObject object = jsonArray.getJSONObject(a);
                            try {
                                productList.add(new JustAddedMessages(
                                        object.getString("activity"),
                                        object.getString("ImageUrlHorizontal"),
                                        object.getString("ImageUrlVertical"),
                                        object.getString("videoUrl"),
                                        object.getString("videoUrlSecond"),
                                        object.getString("downloadUrlOne"),
                                        object.getString("downloadUrlSecond"),
                                        object.getString("directOne"),
                                        object.getString("directSecond"),
                                        object.getString("movieName"),
                                        object.getString("imbd"),
                                        object.getString("catergory"),
                                        object.getString("rating"),
                                        object.getString("htmlFile"),
                                        object.getString("Industry"),
                                        object.getString("latest"),
                                        object.getString("latestCatergory"),
                                        object.getString("keyName"),
                                        object.getString("pathName"),
                                        object.getString("driveImageUrlHorizontal"),
                                        object.getString("driveImageUrlVertical")
                                ));
                            } catch (NullPointerException NE) {
                                NE.printStackTrace();
                            }
                        }
                        try {
                            // The same exact-spelling switch as in recommendedList; any other
                            // category builds nothing.
                            switch (catergory) {
                                case "Action":
                                    checkCatergory("Action");
                                    break;
                                case "action":
                                    checkCatergory("action");
                                    break;
                                case "Drama":
                                    checkCatergory("Drama");
                                    break;
                                case "drama":
                                    checkCatergory("drama");
                                    break;
                                case "Comedy":
                                    checkCatergory("Comedy");
                                    break;
                                case "comedy":
                                    checkCatergory("comedy");
                                    break;
                                case "Romance":
                                    checkCatergory("Romance");
                                    break;
                                case "romance":
                                    checkCatergory("romance");
                                    break;
                                case "Thriller":
                                    checkCatergory("Thriller");
                                    break;
                                case "thriller":
                                    checkCatergory("thriller");
                                    break;
                                case "Horror":
                                    checkCatergory("Horror");
                                    break;
                                case "horror":
                                    checkCatergory("horror");
                                    break;
                                case "motivational":
                                    checkCatergory("motivational");
                                    break;
                                case "Motivational":
                                    checkCatergory("Motivational");
                                    break;
                                case "Animation":
                                    checkCatergory("Animation");
                                    break;
                                case "animation":
                                    checkCatergory("animation");
                                    break;
                                case "Animated":
                                    checkCatergory("Animated");
                                    break;
                                case "Fantacy":
                                    checkCatergory("Fantacy");
                                    break;
                                case "fantacy":
                                    checkCatergory("fantacy");
                                    break;
                                case "Fantasy":
                                    checkCatergory("Fantasy");
                                    break;
                                case "fantasy":
                                    checkCatergory("fantasy");
                                    break;
                                case "Adult":
                                    checkCatergory("Adult");
                                    break;
                                case "short movie":
                                    //move into short movie section
                                    checkIndustry();
                                    break;
                                case "Punjabi":
                                    checkCatergory("Punjabi");
                                    break;
                                case "punjabi":
                                    checkCatergory("punjabi");
                                    break;
                                case "South":
                                    checkCatergory("South");
                                    break;
                                case "south":
                                    checkCatergory("south");
                                    break;
                            }
                        } catch (NullPointerException NE) {
                            NE.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        try {
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    /**
     * Keeps entries whose category matches, ignoring case, and whose movieName differs from this
     * movie's, also ignoring case. An entry with a null category fails equalsIgnoreCase and is
     * skipped.
     */
    private void checkCatergory(String checkCatergory) {
        catergoryList = new ArrayList<>();
        for (int a = 0; a < productList.size(); a++) {
            JustAddedMessages list = productList.get(a);
            if (checkCatergory.equalsIgnoreCase(list.getCatergory())) {
                // Excluding by name, not htmlFile, also drops any other entry that carries the
                // same title.
                if (!movieName.equalsIgnoreCase(list.getMovieName())) {
                    catergoryList.add(list);
                }
            }
        }
        getRandomList();
    }

    /**
     * Short movies are grouped by industry: the pool is every entry whose Industry is "short
     * movie", ignoring case, other than this movie by name.
     */
    private void checkIndustry() {
        catergoryList = new ArrayList<>();
        for (int a = 0; a < productList.size(); a++) {
            JustAddedMessages list = productList.get(a);
            if ("short movie".equalsIgnoreCase(list.getIndustry())) {
                if (!movieName.equalsIgnoreCase(list.getMovieName())) {
                    catergoryList.add(list);
                }
            }
        }
        getRandomList();
    }

    /**
     * Builds the suggestion list from catergoryList, saves it for the player screen, and
     * binds it to the vertical recycler. It always ends by hiding the loading bar and stopping the
     * refresh spinner, whichever band was taken.
     */
    private void getRandomList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // Each call builds the suggestions from an empty list, so a refresh does not repeat them.
        randomList = new ArrayList<>();

        // Three bands by pool size: over 40 draws 40 random indices, 21 to 39 draws 30, and a pool
        // of exactly 40, or of 20 or fewer, takes every entry in order.
        if (catergoryList.size() > 40) {
            int[] myRandomNumber = new int[40];
            int a = 0;
            for (int b = 0; b < 40; b++) {
                //random index between 1 and the last index of the list
                int MaxNumber = catergoryList.size() - 1;
                int MinNumber = 1;
                // nextInt(max - min + 1) + min gives values from 1 to size - 1. For a pool of 50
                // that is nextInt(49) + 1, so indices 1 to 49, and entry 0 is never drawn in these
                // bands.
                int RandomNumber = new Random().nextInt((MaxNumber - MinNumber) + 1) + MinNumber;
                // Each draw is written at slot a before the duplicate check. A repeat lowers a
                // again, so the next draw overwrites the repeated slot.
                myRandomNumber[a] = RandomNumber;
                a = a + 1;
                //checking the generate random number is already avilable in myRandomNumber
                boolean alreadyExist = false;
                // The draw at b = 0 only seeds myRandomNumber; entries are added from b = 1 on, so
                // at most 39 of the 40 draws add a movie.
                if (b > 0) {
                    // Compares only against the slots filled before this draw, which are indices 0
                    // to a - 2.
                    for (int k = 0; k < a - 1; k++) {
                        if (myRandomNumber[k] == RandomNumber) {
                            //number already exist
                            alreadyExist = true;
                            break;
                        }
                    }
                    // A repeated index adds nothing, so the list ends up shorter than the number
                    // of draws.
                    if (alreadyExist) {
                        a = a - 1;
                    } else {
                        //new unique number, take that movie
                        JustAddedMessages list = catergoryList.get(RandomNumber);
                        if (!list.getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(list);
                        }
                    }
                }
            }
        } else if (catergoryList.size() > 20 && catergoryList.size() < 40) {
            // With 25 entries only 24 indices, 1 to 24, can be drawn, so repeats are common and
            // fewer than 30 entries result.
            int[] myRandomNumber = new int[30];
            int a = 0;
            for (int b = 0; b < 30; b++) {
                //random index between 1 and the last index of the list
                int MaxNumber = catergoryList.size() - 1;
                int MinNumber = 1;
                int RandomNumber = new Random().nextInt((MaxNumber - MinNumber) + 1) + MinNumber;
                myRandomNumber[a] = RandomNumber;
                a = a + 1;
                //checking the generate random number is already avilable in myRandomNumber
                boolean alreadyExist = false;
                if (b > 0) {
                    for (int k = 0; k < a - 1; k++) {
                        if (myRandomNumber[k] == RandomNumber) {
                            //number already exist
                            alreadyExist = true;
                            break;
                        }
                    }
                    if (alreadyExist) {
                        a = a - 1;
                    } else {
                        //new unique number, take that movie
                        JustAddedMessages list = catergoryList.get(RandomNumber);
                        if (!list.getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(list);
                        }
                    }
                }
            }
        } else {
            // Small pools are shown whole, in stored order.
            for (int k = 0; k < catergoryList.size(); k++) {
                JustAddedMessages list = catergoryList.get(k);
                if (!list.getMovieName().equalsIgnoreCase(movieName)) {
                    randomList.add(list);
                }
            }
        }

        try {
            //Saving data in playeractivity sharedpreferences
            SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Gson gson = new Gson();
            String moreList = gson.toJson(randomList);
            // Each build replaces the previously saved list.
            editor.putString("playerSuggestionList", moreList);
            editor.apply();

            //set a SuggestionList
            MoreListAdapter gridListAdapter = new MoreListAdapter(this, randomList, backFlag, true);
            // Binding a new adapter replaces the previous suggestions in the recycler.
            recyclerView.setAdapter(gridListAdapter);
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
        //show Suggestion List
        loadBarLayout.setVisibility(View.GONE);
        // The spinner stops here, so its 10-second cap is no longer needed.
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Opens the player that matches activity, with the given URL and the movie's fields. A null or
     * empty activity opens nothing.
     */
    private void playVideo(String playerUrl) {
        try {
            if (activity != null) {
                if (!activity.equalsIgnoreCase("")) {
                    //choose the player by the activity type
                    switch (activity) {
                        case "2":
                            //youtube video play
                            Intent intentYoutube = new Intent(DetailActivity.this, Youtube.class);
                            intentYoutube.putExtra("url", playerUrl);
                            intentYoutube.putExtra("movieName", movieName);
                            intentYoutube.putExtra("imageHorizontalPoster", horizontalImage);
                            intentYoutube.putExtra("imageVericalPoster", verticalImage);
                            intentYoutube.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intentYoutube.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intentYoutube.putExtra("Catergory", catergory);
                            intentYoutube.putExtra("activity", activity);
                            intentYoutube.putExtra("rating", rating);
                            intentYoutube.putExtra("Industry", Industry);
                            intentYoutube.putExtra("htmlFile", htmlFile);
                            intentYoutube.putExtra("flag", 0);
                            startActivity(intentYoutube);
                            break;

                        // Only VideoPlayer also receives key, path, directLinkSecond and
                        // catergoryFlag 0.
                        case "1":
                            //inner video play
                            Intent intentInside = new Intent(DetailActivity.this, VideoPlayer.class);
                            intentInside.putExtra("url", playerUrl);
                            intentInside.putExtra("movieName", movieName);
                            intentInside.putExtra("imageHorizontalPoster", horizontalImage);
                            intentInside.putExtra("imageVericalPoster", verticalImage);
                            intentInside.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intentInside.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intentInside.putExtra("Catergory", catergory);
                            intentInside.putExtra("activity", activity);
                            intentInside.putExtra("rating", rating);
                            intentInside.putExtra("Industry", Industry);
                            intentInside.putExtra("catergoryFlag", 0);
                            intentInside.putExtra("htmlFile", htmlFile);
                            intentInside.putExtra("key", key);
                            intentInside.putExtra("path", path);
                            intentInside.putExtra("directLinkSecond", directLinkSecond);
                            intentInside.putExtra("flag", 0);
                            startActivity(intentInside);
                            break;

                        default:
                            //other drive link
                            Intent uploadMovieIntent = new Intent(DetailActivity.this, DrivePlayer.class);
                            // Every value other than "1" and "2" lands here, including unexpected
                            // ones.
                            uploadMovieIntent.putExtra("url", playerUrl);
                            uploadMovieIntent.putExtra("movieName", movieName);
                            uploadMovieIntent.putExtra("imageHorizontalPoster", horizontalImage);
                            uploadMovieIntent.putExtra("imageVericalPoster", verticalImage);
                            uploadMovieIntent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            uploadMovieIntent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            uploadMovieIntent.putExtra("Catergory", catergory);
                            uploadMovieIntent.putExtra("activity", activity);
                            uploadMovieIntent.putExtra("rating", rating);
                            uploadMovieIntent.putExtra("Industry", Industry);
                            uploadMovieIntent.putExtra("htmlFile", htmlFile);
                            uploadMovieIntent.putExtra("flag", 0);
                            startActivity(uploadMovieIntent);
                            break;
                    }
                }
            }
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    /**
     * Cancels the wait dialog, then opens a chooser to share plain text naming the movie with the
     * short link.
     */
    private void sendInvitation(String urlShort) {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
        }
        // movieName appears twice in the message, so an empty name leaves both spots blank.
        String share = "Watch Amazing Movies & WebSeries from Xoee App" + " \n\nMovie Name : " + movieName + "\nLink : " + urlShort + " \n\nUse this Link to Watch -" + movieName;
        Intent intentSend = new Intent(Intent.ACTION_SEND);
        intentSend.setType("text/plain");
        String subject = "Watch Amazing Movies & WebSeries from Xoee App";
        intentSend.putExtra(Intent.EXTRA_SUBJECT, subject);
        intentSend.putExtra(Intent.EXTRA_TEXT, share);
        intentSend.putExtra(Intent.EXTRA_HTML_TEXT, share);
        // The chooser asks every time, even when the user has a default app for plain-text
        // sharing.
        startActivity(Intent.createChooser(intentSend, "Share With"));
    }

    /**
     * Builds a long Dynamic Link whose deep link is sharelink, URI-encoded, and asks Firebase
     * Dynamic Links to shorten it.
     */
    private void ShortLink(String sharelink) {
        //package name of the app
        String Package = "maker.infoforce.xoee";
        //link parameters
        String linkParameters = "&apn=" + Package + "&amv=1&efr=1";

        //long link built from the shared html file
        String CustomLink = "https://shortlink.example/?link=" + Uri.encode(sharelink) + linkParameters;
        // The listener is registered with this activity, so the Task API removes it if the
        // activity stops before the link is ready.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(CustomLink))
                .setDomainUriPrefix("shortlink.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @SuppressLint("ApplySharedPref")
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only the short link is used on success. Below KitKat both links stay
                        // null, so no share sheet opens.
                        if (task.isSuccessful()) {
                            //short Link
                            Uri shortLink = null;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            // Preview Link
                            Uri previewLink = null;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // A null short link sends nothing.
                            if (shortLink != null) {
                                //send link
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            // On failure the dialog is closed and a toast asks the user to try
                            // again.
                            if (progressBar != null && progressBar.isShowing()) {
                                progressBar.cancel();
                            }
                            Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Fetches the full movie list from allData.php, saves it as AllListMovieData together with a
     * name list under searchNameList, clears WebDetailActivity.MovieDataOnlineLoadFirstTime, and
     * rebuilds the suggestions from the new cache.
     */
    private void getAllDataFromDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        //get value from share preferenes
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String command = strings[0];
                if (finalpath != null) {
                    try {
                        if (command.equals("getAllMovieData") && !finalpath.equalsIgnoreCase("false")) {
                            // No timeouts are set on this request, so it runs with the
                            // connection's default timeouts.
                            String link = finalpath + "PhpFile/allData.php";
                            URL url = new URL(link);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream is = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return sb.toString();
                        }
                    } catch (IOException | NullPointerException | IllegalArgumentException AE) {
                        AE.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                        String[] movieNames;
                        // movieNames is sized to the reply and aVal counts its filled slots. A
                        // missing field in any item throws JSONException to the outer catch, so
                        // neither list is saved and the flag stays true.
                        movieNames = new String[jsonArray.length()];
                        List<JustAddedMessages> allListMovie = new ArrayList<>();

                        try {
                            int aVal = 0;
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject object = jsonArray.getJSONObject(a);
                                try {
                                    //search movie name list add here
                                    movieNames[aVal] = object.getString("movieName");
                                    aVal = aVal + 1;

                                    // Unlike the other parsers, each entry here also carries "id"
                                    // as its first field.
                                    allListMovie.add(new JustAddedMessages(
                                            object.getString("id"),
                                            object.getString("activity"),
                                            object.getString("ImageUrlHorizontal"),
                                            object.getString("ImageUrlVertical"),
                                            object.getString("videoUrl"),
                                            object.getString("videoUrlSecond"),
                                            object.getString("downloadUrlOne"),
                                            object.getString("downloadUrlSecond"),
                                            object.getString("directOne"),
                                            object.getString("directSecond"),
                                            object.getString("movieName"),
                                            object.getString("imbd"),
                                            object.getString("catergory"),
                                            object.getString("rating"),
                                            object.getString("htmlFile"),
                                            object.getString("Industry"),
                                            object.getString("latest"),
                                            object.getString("latestCatergory"),
                                            object.getString("keyName"),
                                            object.getString("pathName"),
                                            object.getString("driveImageUrlHorizontal"),
                                            object.getString("driveImageUrlVertical")
                                    ));
                                } catch (NullPointerException NE) {
                                    NE.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                Gson gson = new Gson();

                                // The names array is saved alongside the full entries under its
                                // own key.
                                String allList = gson.toJson(allListMovie);
                                String nameList = gson.toJson(movieNames);
                                editor.putString("AllListMovieData", allList);
                                editor.putString("searchNameList", nameList);
                                editor.apply();

                                // Cleared only after a successful save, so a failed fetch is tried
                                // again on the next refresh.
                                WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                if (loadDataTimer != null)
                                    loadDataTimer.cancel();
                                refreshLayout.setRefreshing(false);
                                // recommendedList now finds AllListMovieData filled and builds
                                // from it.
                                recommendedList();

                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException NE) {
                                NE.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException NE) {
                            NE.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
            }
        }
        try {
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
    }

    /**
     * Converts a fixed 500 dp to pixels with the system display density; density 3.0 gives 1500.
     */
    private int dpToPx() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (500 * density);
    }


    /**
     * The reverse conversion, truncated: 1000 px at density 3.0 gives 333 dp.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows a one-time spotlight on the download icon until the user taps it.
     */
    private void firstTimeShowTapTarget() {
        final SharedPreferences sharedPref = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        // Defaults to true, so the first call with no stored value shows the spotlight.
        boolean firstTimeStatus = sharedPref.getBoolean("movieDownloadTarget", true);
        if (firstTimeStatus) {
            // The target is the download icon looked up again by id. With cancelable set to false,
            // tapping outside the circle does not dismiss the spotlight.
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.downloadIcon), "Download", "One Click to Download Any Movies & WebSeries")
                    .outerCircleColor(R.color.colorPrimaryDark)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white_light)   // Specify a color for the target circle
                    .titleTextSize(25)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white_light)      // Specify the color of the title text
                    .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                    .descriptionTextColor(R.color.light_gray)  // Specify the color of the description text
                    .textColor(R.color.white_light)            // Specify a color for both the title and description text
                    .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                    .dimColor(R.color.colorPrimaryDark)            // If set, will dim behind the view with 30% opacity of the given color
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                    .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {
                        boolean doubleTapFlag = true;

                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            //show the target only once
                            SharedPreferences.Editor editor = sharedPref.edit();
                            // Storing false makes later calls skip the spotlight.
                            editor.putBoolean("movieDownloadTarget", false);
                            editor.apply();
                        }
                    });
        }
    }

    /**
     * Capitalizes the first letter of each space-separated word and lowercases the rest; for
     * example "hello WORLD" becomes "Hello World".
     */
    private String firstLetterCaps(String data) {
        String[] strings = data.split(" ");
        StringBuilder upperString = new StringBuilder();
        // An input starting with a space yields an empty first word, and the result is then "".
        if (strings[0].length() > 0) {
            upperString.append(Character.toUpperCase(strings[0].charAt(0))).append(strings[0].subSequence(1, strings[0].length()).toString().toLowerCase());
            for (int i = 1; i < strings.length; i++) {
                // Each later word must be non-empty; two spaces in a row give an empty word, and
                // charAt(0) on it throws.
                upperString.append(" ").append(Character.toUpperCase(strings[i].charAt(0))).append(strings[i].subSequence(1, strings[i].length()).toString().toLowerCase());
            }
        }
        return upperString.toString();
    }

    /**
     * Adds this movie to the user's Firebase playlist with a one-time read, using a new key one
     * above the last. Once there are more than 50 entries it first removes the lowest key.
     */
    private void saveVideotoDatabase() {
        saveGrey.setClickable(true);
        saveBlue.setClickable(true);

        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        String myRefer = sharedPreferences.getString("myRefer", "USR00001");
        String recent = "false";
        boolean firebaseStatus = false;
        try {
            recent = sharedPreferences.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    firebaseStatus = true;
                }
            }
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
        // recent holds the Firebase database URL with a trailing slash. An unset or "false" value
        // turns the playlist off, so nothing is written.
        if (recent == null || firebaseStatus || recent.equalsIgnoreCase("false")) {
            return;
        }

        // The legacy client reads from the full path: database URL, then xoeePlaylist, then the
        // user's id.
        final String playlistUrl = recent + "xoeePlaylist/" + myRefer;
        final Firebase playlistRef = new Firebase(playlistUrl);
        String finalrecent = recent;
        // addValueEventListener delivers the current snapshot first. The listener removes itself
        // at the end of onDataChange, so this acts as a single read.
        refListener = playlistRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                int numberOfVideoStored = (int) dataSnapshot.getChildrenCount();
                // Firebase returns children in key order, with keys that parse as integers first,
                // sorted numerically. So AllIndexNumber[0] is the lowest key and the loop ends on
                // the highest.
                if (numberOfVideoStored > 50) {
                    //more than 50 saved videos: remove the first record and add the new one
                    String[] AllIndexNumber = new String[numberOfVideoStored];
                    int k = 0;
                    String named = "false";
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        named = ds.getKey();
                        AllIndexNumber[k] = named;
                        k = k + 1;
                        //Increase the existing key number by one Example : name=1 NewNumber=2
                        try {
                            // With keys 1 to 51 the loop ends with named = "52". Entry "1" is
                            // removed and the new entry is written as "52", keeping the count at
                            // 51.
                            named = Integer.toString(Integer.parseInt(named) + 1);
                        } catch (NumberFormatException NE) {
                            NE.printStackTrace();
                        }
                    }
                    //saving and update data video storing
                    Map playlistEntry = new HashMap();
                    // The same fields are written on both branches; key, path, latest and
                    // latestCatergory are always empty strings.
                    playlistEntry.put("catergory", catergory);
                    playlistEntry.put("activity", activity);
                    playlistEntry.put("htmlFile", htmlFile);
                    playlistEntry.put("ImageUrlHorizontal", horizontalImage);
                    playlistEntry.put("ImageUrlVerical", verticalImage);
                    playlistEntry.put("driveImageUrlHorizontal", driveHorizontalImage);
                    playlistEntry.put("driveImageUrlVertical", driveVerticalImage);
                    playlistEntry.put("movieName", movieName);
                    playlistEntry.put("rating", rating);
                    playlistEntry.put("videoUrl", videoUrl);
                    playlistEntry.put("videoUrlSecond", videoUrlSecond);
                    playlistEntry.put("Industry", Industry);
                    playlistEntry.put("latest", "");
                    playlistEntry.put("latestCatergory", "");
                    //videoPlayerOnTheBasisOfKey
                    playlistEntry.put("key", "");
                    //videoPlayerOnTheBasisOfPath
                    playlistEntry.put("path", "");

                    //drop the trailing slash of the database url
                    StringBuilder sb = new StringBuilder(finalrecent);
                    // FirebaseDatabase.getInstance takes the database URL without a trailing
                    // slash, while the legacy client above took the full path string.
                    sb.deleteCharAt(finalrecent.length() - 1);
                    DatabaseReference reference = FirebaseDatabase.getInstance(sb.toString()).getReference();
                    // Removing the lowest key keeps the playlist from growing past 51 entries.
                    reference.child("xoeePlaylist").child(myRefer).child(AllIndexNumber[0]).removeValue();
                    reference.child("xoeePlaylist").child(myRefer).child(named).setValue(playlistEntry).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            saveGrey.setClickable(true);
                            saveBlue.setClickable(true);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            saveGrey.setClickable(true);
                            saveBlue.setClickable(true);
                        }
                    });
                } else {
                    String named = "0";
                    //take the last index number
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        // Ends on the highest key, given Firebase's key ordering.
                        named = ds.getKey();
                    }
                    //the new record gets the last index number plus one
                    try {
                        // An empty playlist leaves named at "0", so the first entry is written as
                        // "1". A last key that is not a number stays as it is, and the write then
                        // replaces that entry.
                        named = Integer.toString(Integer.parseInt(named) + 1);
                    } catch (NumberFormatException NE) {
                        NE.printStackTrace();
                    }
                    //saving and update data video storing
                    Map playlistEntry = new HashMap();
                    playlistEntry.put("catergory", catergory);
                    playlistEntry.put("activity", activity);
                    playlistEntry.put("htmlFile", htmlFile);
                    playlistEntry.put("ImageUrlHorizontal", horizontalImage);
                    playlistEntry.put("ImageUrlVerical", verticalImage);
                    playlistEntry.put("driveImageUrlHorizontal", driveHorizontalImage);
                    playlistEntry.put("driveImageUrlVertical", driveVerticalImage);
                    playlistEntry.put("movieName", movieName);
                    playlistEntry.put("rating", rating);
                    playlistEntry.put("videoUrl", videoUrl);
                    playlistEntry.put("videoUrlSecond", videoUrlSecond);
                    playlistEntry.put("Industry", Industry);
                    playlistEntry.put("latest", "");
                    playlistEntry.put("latestCatergory", "");
                    //videoPlayerOnTheBasisOfKey
                    playlistEntry.put("key", "");
                    //videoPlayerOnTheBasisOfPath
                    playlistEntry.put("path", "");

                    //drop the trailing slash of the database url
                    StringBuilder sb = new StringBuilder(finalrecent);
                    sb.deleteCharAt(finalrecent.length() - 1);
                    DatabaseReference reference = FirebaseDatabase.getInstance(sb.toString()).getReference();

                    // A null myRefer skips the write.
                    if (myRefer != null) {
                        reference.child("xoeePlaylist").child(myRefer).child(named).setValue(playlistEntry).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                saveGrey.setClickable(true);
                                saveBlue.setClickable(true);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                saveGrey.setClickable(true);
                                saveBlue.setClickable(true);
                            }
                        });
                    }
                }
                // Self-removal through refListener is what makes this a single read; the field
                // holds this listener by the time the callback runs.
                playlistRef.removeEventListener(refListener);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }

    /**
     * Removes the first playlist entry whose htmlFile equals this movie's htmlFile field, in a
     * single read like saveVideotoDatabase.
     */
    private void deleteVideoToDatabase(final String videoHtmlFile) {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        String myRefer = sharedPreferences.getString("myRefer", "USR00001");
        String recent = "false";
        boolean firebaseStatus = false;
        try {
            recent = sharedPreferences.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    firebaseStatus = true;
                }
            }
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
        // Same guard as saving: an unset or "false" database URL means there is no playlist to
        // delete from.
        if (firebaseStatus || recent.equalsIgnoreCase("false")) {
            return;
        }
        final String playlistUrl = recent + "xoeePlaylist/" + myRefer;
        final Firebase playlistRef = new Firebase(playlistUrl);
        String finalrecent = recent;
        refDeleteListener = playlistRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children arrive in key order, so the lowest-keyed match is the one removed.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    try {
                        // Entries with an empty htmlFile are skipped. An entry with no htmlFile
                        // child gives getValue() null, and toString then throws
                        // NullPointerException, which is caught and also skipped.
                        if (ds.child("htmlFile").getValue().toString().equalsIgnoreCase("")
                                || !ds.child("htmlFile").getValue().toString().equals(htmlFile)) {
                            continue;
                        }
                        // This key is the child's playlist key and shadows the movie's key field.
                        String key = ds.getKey();
                        StringBuilder sb = new StringBuilder(finalrecent);
                        sb.deleteCharAt(finalrecent.length() - 1);
                        // The delete goes through the newer client, at the database URL with its
                        // trailing slash dropped.
                        DatabaseReference ref = FirebaseDatabase.getInstance(sb.toString()).getReference().child("xoeePlaylist");
                        ref.child(Objects.requireNonNull(myRefer)).child(key).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                saveGrey.setClickable(true);
                                saveBlue.setClickable(true);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                saveGrey.setClickable(true);
                                saveBlue.setClickable(true);
                                Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (NullPointerException NE) {
                        NE.printStackTrace();
                        continue;
                    }
                    // Stops after the first match, so duplicate entries for the same movie stay in
                    // the playlist.
                    break;
                }
                // Removes itself after one snapshot, so a later change does not trigger another
                // delete.
                playlistRef.removeEventListener(refDeleteListener);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Turns the save icon blue when any playlist entry's htmlFile equals this movie's, and grey
     * when none does.
     */
    private void checkVideoSaveAlreadyORNot() {
        SharedPreferences sharedPreferences = getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        String myRefer = sharedPreferences.getString("myRefer", "USR00001");
        String recent = "false";
        boolean firebaseStatus = false;
        try {
            recent = sharedPreferences.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    firebaseStatus = true;
                }
            }
        } catch (NullPointerException NE) {
            NE.printStackTrace();
        }
        // With the playlist off, the save icon keeps the grey state set in onCreate.
        if (firebaseStatus || recent.equalsIgnoreCase("false")) {
            return;
        }

        final String playlistUrl = recent + "xoeePlaylist/" + myRefer;
        final Firebase playlistRef = new Firebase(playlistUrl);
        // This listener is not removed in this code. It stays attached and runs again on every
        // later change to the playlist, including this screen's own saves and deletes, keeping the
        // icon in step with the stored data.
        refListener = playlistRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Starts false on each snapshot, so removing the last matching entry turns the
                // icon grey again.
                boolean saved = false;
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    try {
                        // An entry with no htmlFile child throws on toString; it is caught and
                        // counted as not matching.
                        String htmlvideoUrl = ds.child("htmlFile").getValue().toString();
                        if (!htmlvideoUrl.equalsIgnoreCase("")) {
                            // An exact, case-sensitive comparison, unlike the case-insensitive
                            // empty check above.
                            if (htmlvideoUrl.equals(htmlFile)) {
                                saved = true;
                            }
                        }
                    } catch (NullPointerException NE) {
                        NE.printStackTrace();
                    }
                }
                // Either way both icons are set, so the state shown always follows the latest
                // snapshot.
                if (saved) {
                    //Save Video View
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                } else {
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

}
