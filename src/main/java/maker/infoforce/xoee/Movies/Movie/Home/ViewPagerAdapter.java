/*
 * Builds each page of a horizontal pager from a list of JustAddedMessages items, showing either a
 * native ad page or a poster card with quality and language badges, a title and two play buttons.
 * The pager calls instantiateItem for each position, and that method inflates and binds the page,
 * then wires click listeners that lead to playVideo or to a detail screen. The flag value and the
 * optional bottom sheet, both fixed at construction, decide whether a play tap opens a player
 * directly or a detail screen. The poster image comes from one of two loaders, chosen by a value
 * saved in shared preferences.
 */
package maker.infoforce.xoee.Movies.Movie.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Movies.Player.DrivePlayer;
import maker.infoforce.xoee.Movies.Player.VideoPlayer;
import maker.infoforce.xoee.Movies.Player.Youtube;
import maker.infoforce.xoee.Movies.WebSeries.WebDetailActivity;
import maker.infoforce.xoee.R;

/**
 * Binds one JustAddedMessages item per page. Each page view is its own key object, so the pager
 * can match views to items by identity alone.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Used to inflate layouts, start every activity, read shared preferences and scope Glide
     * requests, so all page and click work depends on it.
     */
    private final Activity context;
    /**
     * Backing list read by index in getCount and instantiateItem. If callers change its size, the
     * pager must be told through notifyDataSetChanged, or counts and pages go out of step.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Zero makes the play buttons open a player chosen by the item's activity code; any other
     * value sends them to a detail screen.
     */
    private final int flag;
    /**
     * May be null, which is the case when the three-argument constructor is used; playVideo checks
     * for null before touching it.
     */
    private final BottomSheetBehavior bottomSheetBehavior;


    /**
     * Use this form when the host screen has a bottom sheet that a play tap should close first,
     * while it is expanded, instead of opening a detail screen.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag
                            , BottomSheetBehavior bottomSheetBehavior) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    /**
     * Leaves the bottom sheet null, so in non-zero flag mode playVideo always goes straight to the
     * detail screen.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = null;
    }

    /**
     * The page count is the full list size, and ad items count as pages too.
     */
    @Override public int getCount() {
        return productList.size();
    }

    /**
     * Inflates a fresh page for the position and adds it to the container in every path, including
     * the ad branch and the case where binding throws a caught exception, so the pager always gets
     * back the view it will later pass to destroyItem.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Placed outside the try block, so a missing inflater service escapes as an exception
        // instead of leaving a half-built page.
        Objects.requireNonNull(inflater);
        // Inflated with attachToRoot false because the view is added to the container by hand at
        // the end; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.custom_layout, container, false);

        try {
            final RelativeLayout posterLayout = view.findViewById(R.id.poster_Layout);
            final RelativeLayout bannerContainer = view.findViewById(R.id.banner_container);
            final RelativeLayout bannerContainerLayout =
                    view.findViewById(R.id.banner_container_layout);
            TextView printText = view.findViewById(R.id.printText);
            final TextView language = view.findViewById(R.id.languageText);
            RelativeLayout printLayout = view.findViewById(R.id.printLayout);
            RelativeLayout languageLayout = view.findViewById(R.id.languageLayout);
            final RelativeLayout playLayout = view.findViewById(R.id.playLayout);
            Button button1 = view.findViewById(R.id.button1);
            Button button2 = view.findViewById(R.id.button2);

            // Sets the default poster state on every new page: play overlay hidden, quality and
            // language badges shown. The ad branch below then overrides these defaults.
            playLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.VISIBLE);

            // Shared by every listener below through the final local, so each page's buttons act
            // on the item for that page.
            final JustAddedMessages product = productList.get(position);

            // The first page never shows an ad, even if its item is flagged for one. For example,
            // position 0 with the ad flag set still takes the poster branch.
            if (product.isShowFacbookAd() && position != 0) {
                posterLayout.setVisibility(View.GONE);
                bannerContainerLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                printLayout.setVisibility(View.GONE);
                languageLayout.setVisibility(View.GONE);

                // A new native ad is created and loaded for each ad page that is instantiated, so
                // a page that is destroyed and built again issues a fresh load.
                final NativeAd nativeAd = new NativeAd(context, "NATIVE_AD_PLACEMENT_ID");
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    // Runs once the ad has arrived. It renders it with a fixed colour scheme and
                    // adds it to the banner container, sized to fill that container.
                    @Override public void onAdLoaded(Ad ad) {
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.parseColor("#7b9052"))
                                .setTitleTextColor(Color.BLACK).setDescriptionTextColor(Color.BLACK)
                                .setButtonColor(Color.YELLOW).setButtonTextColor(Color.BLACK);
                        View adView = NativeAdView.render(context, nativeAd, attributes);
                        bannerContainer.addView(adView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    @Override public void onAdClicked(Ad ad) {}

                    // An empty error handler means a failed load leaves the banner container
                    // empty, with the poster already hidden.
                    @Override public void onError(Ad ad, AdError adError) {}

                    @Override public void onLoggingImpression(Ad ad) {}

                    @Override public void onMediaDownloaded(Ad ad) {}
                };
                // Starts an async load. The page is returned right away and the rendered ad is
                // added later from onAdLoaded.
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

                // Returns early, so an ad page never gets a title, button or image listeners, and
                // it skips the image loading further down.
                container.addView(view);
                return view;

            } else {

                // A null or empty rating shows N/A and keeps the layout's default badge
                // background.
                if (product.getRating() == null || product.getRating().equalsIgnoreCase("")) {
                    printText.setText("N/A");
                } else if (product.getRating().equalsIgnoreCase("FALSE") || product.getRating()
                        .equalsIgnoreCase("English") || product.getRating()
                        .equalsIgnoreCase("Hindi")) {
                    // These three rating values all show as HD on a green badge, whatever the
                    // industry.
                    printText.setText("HD");
                    printLayout.setBackground(
                            context.getResources().getDrawable(R.drawable.print_green_layout));

                } else if (product.getIndustry() != null) {
                    // Reached only when the rating is some other non-empty value. A web series is
                    // always shown as HD, and other industries are checked against known rating
                    // strings.
                    if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        printLayout.setBackground(
                                context.getResources().getDrawable(R.drawable.print_green_layout));
                        printText.setText("HD");
                    } else {

                        // A rating that matches none of these values, such as "CAM", leaves the
                        // badge with the layout's default text and background. A null industry
                        // skips this whole block in the same way.
                        if (product.getRating().equalsIgnoreCase("pDVDRip")) {
                            printText.setText("pDVD");
                            printLayout.setBackground(context.getResources()

                                    .getDrawable(R.drawable.print_layout_shadow));
                        } else if (product.getRating().equalsIgnoreCase("HD 720p") || product
                                .getRating().equalsIgnoreCase("HD 1080p")) {
                            printText.setText("HD");
                            printLayout.setBackground(
                                    context.getResources().getDrawable(R.drawable.print_green_layout));
                        }
                    }
                }

                // A null html file leaves the language badge at its layout default, while an empty
                // string shows N/A.
                if (product.getHtmlFile() != null) {
                    if (product.getHtmlFile().equalsIgnoreCase("")) {
                        language.setText("N/A");
                    } else if (product.getIndustry() != null) {
                        // Maps industry to a language label. For example, Bollywood or South gives
                        // Hindi, Hollywood gives Dubbed and HollywoodEnglish gives English.
                        if (product.getIndustry().equalsIgnoreCase("Bollywood") || product
                                .getIndustry().equalsIgnoreCase("South")) {
                            language.setText("Hindi");
                        } else if (product.getIndustry().equalsIgnoreCase("Hollywood")) {
                            language.setText("Dubbed");
                        } else if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish")) {
                            language.setText("English");
                        } else if (product.getIndustry().equalsIgnoreCase("Punjabi")) {
                            language.setText("Punjabi");
                        } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                            // For web series the rating string is shown as the language; this
                            // lines up with the quality branch above, which ignores the rating for
                            // web series.
                            language.setText(product.getRating());
                        } else {
                            language.setText("N/A");
                        }
                    }
                }

                // Only the poster path gets here, so the ad containers stay hidden on ordinary
                // pages.
                posterLayout.setVisibility(View.VISIBLE);
                bannerContainerLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.GONE);
            }

            // Shared page setup that runs only for poster pages, since the ad branch has already
            // returned.
            ImageView imageView = view.findViewById(R.id.information);
            TextView movieName = view.findViewById(R.id.movieName);
            movieName.setText(product.getMovieName());
            final RoundRectCornerImageView img = view.findViewById(R.id.imageView);

            if (flag == 0) {
                imageView.setVisibility(View.GONE);

            } else {
                imageView.setVisibility(View.GONE);
            }

            // Server 1 button. A video URL of "FALSE", in any case, shows a hint to use the other
            // server; any other value, null included, goes to playVideo.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {

                    // Only a stored "FALSE" blocks playback, so a null URL still reaches playVideo
                    // and the target screen has to handle it.
                    if (product.getVideoUrl() != null) {
                        if (product.getVideoUrl().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 2 to Play Video",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            playVideo(product.getVideoUrl(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrl(), product);
                    }

                }
            });

            // Server 2 button. It mirrors server 1 but reads the second URL and points the user
            // back to server 1.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {

                    if (product.getVideoUrlSecond() != null) {
                        if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 1 to Play Video",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            playVideo(product.getVideoUrlSecond(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrlSecond(), product);
                    }

                }
            });

            // Tapping the poster opens the web series detail screen for web series items. For
            // other items it toggles the play overlay that holds the server buttons.
            img.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    MovieFragment movieFragment = new MovieFragment();

                    // The constant is compared first, so a null industry safely takes the movie
                    // branch.
                    if ("webSeries".equalsIgnoreCase(product.getIndustry())) {
                        try {

                            Intent intent = new Intent(context, WebDetailActivity.class);
                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage", product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "1");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("season", product.getPath());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("imageHorizontalPoster",
                                    product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster",
                                    product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster",
                                    product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Showing the overlay also asks the movie fragment to stop auto-scrolling;
                        // hiding it does not restart scrolling here.
                        if (playLayout.getVisibility() == View.GONE) {
                            playLayout.setVisibility(View.VISIBLE);
                            movieFragment.AutoStopScroll();


                        } else {
                            playLayout.setVisibility(View.GONE);
                        }
                    }

                }
            });

            // Opens the movie detail screen with the full set of item fields. The detail screen
            // reads them back by these exact key strings, so renaming a key breaks that handoff.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("url", product.getVideoUrl());
                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                    intent.putExtra("movieName", product.getMovieName());
                    intent.putExtra("imbd", product.getImbd());
                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                    intent.putExtra("Catergory", product.getCatergory());
                    intent.putExtra("activity", product.getActivity());
                    intent.putExtra("shareUrl", product.getHtmlFile());
                    intent.putExtra("rating", product.getRating());
                    intent.putExtra("Industry", product.getIndustry());
                    intent.putExtra("latest", product.getLatest());
                    intent.putExtra("key", product.getKey());
                    intent.putExtra("path", product.getPath());
                    intent.putExtra("latestCatergory", product.getLatestCatergory());
                    context.startActivity(intent);
                }
            });

            // Chooses the poster loader from a saved setting. A missing value defaults to the
            // drive image loader, the same as an explicit "true".
            if (context != null) {
                try {
                    SharedPreferences prefs =
                            context.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
                    // Reads a string, not a boolean, so the stored value must be text such as
                    // "true"; any other text, for example "false", picks the direct URL loader.
                    String driveImageValueInString = prefs.getString("driveImageShowOrNot", null);

                    if (null != driveImageValueInString) {
                        if (driveImageValueInString.equalsIgnoreCase("true")) {
                            driveImageLoad(product, img);
                        } else {
                            myDataLoad(product, img);
                        }
                    } else {
                        driveImageLoad(product, img);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after both the normal path and any caught exception, so a page whose binding failed
        // partway is still added and the pager stays consistent.
        container.addView(view);
        return view;
    }

    /**
     * Opens the screen for an item, given the chosen server URL. In flag zero mode it launches a
     * player; otherwise it opens a detail screen, or first closes an expanded bottom sheet.
     */
    private void playVideo(String url, final JustAddedMessages product) {

        // Flag zero path: the item's activity code picks the player, with "1" for VideoPlayer, "2"
        // for Youtube and anything else for DrivePlayer.
        if (flag == 0) {
            try {
                // A switch on a null String throws, so an item with no activity code is caught
                // below and nothing is launched.
                switch (product.getActivity()) {
                    case "1":
                        Intent videoPlayerIntent = new Intent(context, VideoPlayer.class);
                        videoPlayerIntent.putExtra("url", url);
                        videoPlayerIntent.putExtra("movieName", product.getMovieName());
                        videoPlayerIntent.putExtra("flag", 3);
                        videoPlayerIntent.putExtra("catergoryFlag", 0);
                        videoPlayerIntent.putExtra("key", product.getKey());
                        videoPlayerIntent.putExtra("path", product.getPath());
                        videoPlayerIntent.putExtra("episode", "1");
                        videoPlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        videoPlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        videoPlayerIntent.putExtra("driveImageHorizontalPoster",
                                product.getDriveImageUrlHorizontal());
                        videoPlayerIntent.putExtra("driveImageVerticalPoster",
                                product.getDriveImageUrlVertical());
                        videoPlayerIntent.putExtra("Catergory", product.getCatergory());
                        videoPlayerIntent.putExtra("activity", product.getActivity());
                        videoPlayerIntent.putExtra("rating", product.getRating());
                        videoPlayerIntent.putExtra("Industry", product.getIndustry());
                        videoPlayerIntent.putExtra("latestCatergory", product.getLatestCatergory());
                        videoPlayerIntent.putExtra("latest", product.getLatest());
                        videoPlayerIntent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        videoPlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(videoPlayerIntent);
                        break;

                    case "2":
                        Intent youtubeIntent = new Intent(context, Youtube.class);
                        youtubeIntent.putExtra("url", url);
                        youtubeIntent.putExtra("movieName", product.getMovieName());
                        youtubeIntent.putExtra("flag", 0);
                        youtubeIntent.putExtra("key", product.getKey());
                        youtubeIntent.putExtra("path", product.getPath());
                        youtubeIntent.putExtra("episode", "1");
                        youtubeIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        youtubeIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        youtubeIntent.putExtra("driveImageHorizontalPoster",
                                product.getDriveImageUrlHorizontal());
                        youtubeIntent.putExtra("driveImageVerticalPoster",
                                product.getDriveImageUrlVertical());
                        youtubeIntent.putExtra("Catergory", product.getCatergory());
                        youtubeIntent.putExtra("activity", product.getActivity());
                        youtubeIntent.putExtra("rating", product.getRating());
                        youtubeIntent.putExtra("Industry", product.getIndustry());
                        youtubeIntent.putExtra("latestCatergory", product.getLatestCatergory());
                        youtubeIntent.putExtra("latest", product.getLatest());
                        youtubeIntent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(youtubeIntent);
                        break;

                    // Any unmatched code, such as "3" or an empty string, goes to the drive
                    // player, which gets flag 0 and the item's poster and category data.
                    default:
                        Intent drivePlayerIntent = new Intent(context, DrivePlayer.class);
                        drivePlayerIntent.putExtra("url", url);
                        drivePlayerIntent.putExtra("flag", 0);
                        drivePlayerIntent.putExtra("movieName", product.getMovieName());
                        drivePlayerIntent.putExtra("key", product.getKey());
                        drivePlayerIntent.putExtra("path", product.getPath());
                        drivePlayerIntent.putExtra("episode", "1");
                        drivePlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        drivePlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        drivePlayerIntent.putExtra("driveImageHorizontalPoster",
                                product.getDriveImageUrlHorizontal());
                        drivePlayerIntent.putExtra("driveImageVerticalPoster",
                                product.getDriveImageUrlVertical());
                        drivePlayerIntent.putExtra("Catergory", product.getCatergory());
                        drivePlayerIntent.putExtra("activity", product.getActivity());
                        drivePlayerIntent.putExtra("rating", product.getRating());
                        drivePlayerIntent.putExtra("Industry", product.getIndustry());
                        drivePlayerIntent.putExtra("latestCatergory", product.getLatestCatergory());
                        drivePlayerIntent.putExtra("latest", product.getLatest());
                        drivePlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(drivePlayerIntent);
                        break;
                }
            } catch (NullPointerException e) {
                // A null caught here means the tap does nothing beyond logging the stack trace.
                e.printStackTrace();
            }
        } else {
            // Non-zero flag path. With a bottom sheet present, a tap while the sheet is expanded
            // only hides it; a later tap, with the sheet no longer expanded, opens the detail
            // screen.
            if (bottomSheetBehavior != null) {
                // Only the expanded state counts, so a collapsed or hidden sheet lets the tap go
                // through to navigation.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    try {
                        // Items without a key are ignored, so tapping them does nothing.
                        if (product.getKey() != null) {
                            // A null industry throws here and is caught below, so such an item
                            // opens no screen.
                            if (!product.getIndustry().equalsIgnoreCase("webSeries")) {

                                Intent intent = new Intent(context, DetailActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("urlSecond", product.getVideoUrlSecond());

                                intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond",
                                        product.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                intent.putExtra("movieName", product.getMovieName());
                                intent.putExtra("imbd", product.getImbd());
                                intent.putExtra("imageHorizontalPoster",
                                        product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster",
                                        product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster",
                                        product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster",
                                        product.getDriveImageUrlVertical());

                                // For short movies the industry is sent in the category slot, so
                                // the detail screen treats "short movie" as the category. For
                                // example, industry "Short Movie" sends that same text as
                                // Catergory.
                                if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                    intent.putExtra("Catergory", product.getIndustry());
                                } else {
                                    intent.putExtra("Catergory", product.getCatergory());
                                }
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("shareUrl", product.getHtmlFile());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("Industry", product.getIndustry());
                                intent.putExtra("latest", product.getLatest());
                                intent.putExtra("key", product.getKey());
                                intent.putExtra("path", product.getPath());
                                intent.putExtra("latestCatergory", product.getLatestCatergory());
                                context.startActivity(intent);

                            } else {
                                // Web series open their own detail screen starting at episode 1,
                                // with the path sent as the season and the horizontal poster URL
                                // sent as "url".
                                Intent intent = new Intent(context, WebDetailActivity.class);
                                intent.putExtra("url", product.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                intent.putExtra("verticalImage", product.getImageUrlVertical());
                                intent.putExtra("driveVerticalImage",
                                        product.getDriveImageUrlVertical());
                                intent.putExtra("key", product.getKey());
                                intent.putExtra("episodeNo", "1");
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", product.getMovieName());
                                intent.putExtra("season", product.getPath());

                                intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond",
                                        product.getDownloadUrlSecond());

                                intent.putExtra("imageHorizontalPoster",
                                        product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster",
                                        product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster",
                                        product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster",
                                        product.getDriveImageUrlVertical());

                                intent.putExtra("Catergory", product.getCatergory());
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("Industry", product.getIndustry());
                                intent.putExtra("latestCatergory", product.getLatestCatergory());
                                intent.putExtra("latest", product.getLatest());
                                intent.putExtra("htmlFile", product.getHtmlFile());
                                context.startActivity(intent);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Used when no bottom sheet exists. It follows the same key and industry rules as
                // the branch above, with no sheet check first.
                try {
                    if (product.getKey() != null) {
                        if (!product.getIndustry().equalsIgnoreCase("webSeries")) {

                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("urlSecond", product.getVideoUrlSecond());

                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                            intent.putExtra("movieName", product.getMovieName());
                            intent.putExtra("imbd", product.getImbd());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster",
                                    product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster",
                                    product.getDriveImageUrlVertical());

                            if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                intent.putExtra("Catergory", product.getIndustry());
                            } else {
                                intent.putExtra("Catergory", product.getCatergory());
                            }
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("shareUrl", product.getHtmlFile());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, WebDetailActivity.class);
                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage", product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage",
                                    product.getDriveImageUrlVertical());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "1");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("season", product.getPath());

                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());

                            intent.putExtra("imageHorizontalPoster",
                                    product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster",
                                    product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster",
                                    product.getDriveImageUrlVertical());

                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tries the drive hosted horizontal poster first, using Glide, and falls back to the direct
     * horizontal URL through Picasso if Glide fails.
     */
    private void driveImageLoad(final JustAddedMessages product, final ImageView img) {
        try {
            // Bound to the activity through Glide.with, so requests follow that activity's
            // lifecycle.
            Glide.with(context).load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                // On failure, Picasso loads the direct URL resized to 400 by 400, with the banner
                // drawable as both placeholder and error image, into the same view.
                @Override public boolean onLoadFailed(GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                    try {
                        Picasso.get().load(product.getImageUrlHorizontal())
                                .error(R.drawable.banner_hoirzontal_image).resize(400, 400)
                                .placeholder(R.drawable.banner_hoirzontal_image).into(img);
                    } catch (IllegalArgumentException | NullPointerException error) {
                        error.printStackTrace();
                    }
                    // Returning true marks the failure as handled, so Glide does not apply its own
                    // failure handling to the view and Picasso's result is left in place.
                    return true;
                }

                // Returning false lets Glide set the loaded drawable on the view as usual.
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(img);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the direct horizontal poster URL, with the banner drawable as placeholder and
     * error image and no drive fallback.
     */
    private void myDataLoad(JustAddedMessages product, final ImageView img) {
        try {
            Glide.with(context).load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells Glide this listener handled the failure, which
                        // stops Glide's default failure handling on the view.
                        @Override public boolean onLoadFailed(GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
                            return true;
                        }

                        @Override public boolean onResourceReady(Drawable drawable, Object model,
                                Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object is the page view returned by instantiateItem. The cast requires the root of
     * custom_layout to be a RelativeLayout, or removal throws ClassCastException.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * Identity match works because instantiateItem returns the page view itself as the key object.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
