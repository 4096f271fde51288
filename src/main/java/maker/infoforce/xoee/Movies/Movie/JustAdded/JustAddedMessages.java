package maker.infoforce.xoee.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

/**
 * One entry of every list in the app: a movie or episode (the 21 server keys, with "id" in front
 * for allData.php), an own ad (imageUrl and advertismentUrl), a share target (icon, app name and
 * package), a search-history text, or a recently-watched movie with its play times.
 * Lists of it are stored in the preferences with Gson, so the field names are the JSON keys, the
 * same as the server's. The icon is transient: Gson never writes or reads a Drawable.
 */
public class JustAddedMessages {

    private String id;
    private String activity;
    private String ImageUrlHorizontal;
    private String ImageUrlVertical;
    private String videoUrl;
    private String videoUrlSecond;
    private String downloadUrlOne;
    private String downloadUrlSecond;
    private String directOne;
    private String directSecond;
    private String movieName;
    private String imbd;
    private String catergory;
    private String rating;
    private String htmlFile;
    private String Industry;
    private String latest;
    private String latestCatergory;
    private String keyName;
    private String pathName;
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;

    private String imageUrl;
    private String advertismentUrl;

    private transient Drawable icon;
    private String appName;
    private String packageName;

    private String searchText;
    // Play position and length of a recently-watched movie, as the player stores them. They stay
    // null until set, which the recent list treats as no progress.
    private String currentTime;
    private String totalTime;
    // Never set by the app itself; false unless a stored entry carries "showFacbookAd": true.
    private boolean showFacbookAd;

    /**
     * An own ad: its image and the address a tap opens.
     */
    public JustAddedMessages(String imageUrl, String advertismentUrl) {
        this.imageUrl = imageUrl;
        this.advertismentUrl = advertismentUrl;
    }

    /**
     * A movie or episode, in the order of the server keys.
     */
    public JustAddedMessages(String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl,
                             String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne,
                             String directSecond, String movieName, String imbd, String catergory, String rating,
                             String htmlFile, String Industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
        this.movieName = movieName;
        this.imbd = imbd;
        this.catergory = catergory;
        this.rating = rating;
        this.htmlFile = htmlFile;
        this.Industry = Industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    /**
     * A movie from allData.php: its id, then the same keys in the same order.
     */
    public JustAddedMessages(String id, String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl,
                             String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne,
                             String directSecond, String movieName, String imbd, String catergory, String rating,
                             String htmlFile, String Industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond,
                directOne, directSecond, movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory,
                keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        this.id = id;
    }

    /**
     * An app that can receive a share.
     */
    public JustAddedMessages(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    /**
     * A search-history entry.
     */
    public JustAddedMessages(String searchText) {
        this.searchText = searchText;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return ImageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return ImageUrlVertical;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlSecond() {
        return videoUrlSecond;
    }

    public String getDownloadUrlFirst() {
        return downloadUrlOne;
    }

    public String getDownloadUrlSecond() {
        return downloadUrlSecond;
    }

    public String getDirectLinkFirst() {
        return directOne;
    }

    public String getDirectLinkSecond() {
        return directSecond;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImbd() {
        return imbd;
    }

    public String getCatergory() {
        return catergory;
    }

    public String getRating() {
        return rating;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    public String getKey() {
        return keyName;
    }

    public String getPath() {
        return pathName;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdverstimentUrl() {
        return advertismentUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isShowFacbookAd() {
        return showFacbookAd;
    }
}
