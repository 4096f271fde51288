/*
 * Holds the artwork and identity fields of one web-series entry: vertical and horizontal poster
 * URLs in both plain and drive form, a key, a season name and a language. The three constructors
 * differ only in how many trailing fields they fill, and fields they leave out stay null until a
 * setter is called.
 */
package maker.infoforce.xoee.Movies.WebSeries;

public class WebContact {


    private String posterVerticalUrl;
    private String posterHorizontalUrl;
    /**
     * The drive URLs are separate values from the plain poster URLs, so a caller can choose
     * between the two sources for the same orientation.
     */
    private String drivePosterHorizontalUrl;
    private String drivePosterVerticalUrl;
    /**
     * Every constructor sets this field.
     */
    private String key;
    private String seasonName;


    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getDrivePosterHorizontalUrl() {
        return drivePosterHorizontalUrl;
    }

    public void setDrivePosterHorizontalUrl(String drivePosterHorizontalUrl) {
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
    }

    public String getDrivePosterVerticalUrl() {
        return drivePosterVerticalUrl;
    }

    public void setDrivePosterVerticalUrl(String drivePosterVerticalUrl) {
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
    }

    /**
     * The six-argument form leaves language null.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Only the seven-argument constructor or setLanguage gives this a value. Otherwise it is null.
     */
    private String language;


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * The seven-argument form is the only constructor that sets every field.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName, String language) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
        this.language = language;
    }

    /**
     * The five-argument form leaves both seasonName and language null.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;

    }

    public String getPosterVerticalUrl() {
        return posterVerticalUrl;
    }

    public void setPosterVerticalUrl(String posterVerticalUrl) {
        this.posterVerticalUrl = posterVerticalUrl;
    }

    public String getPosterHorizontalUrl() {
        return posterHorizontalUrl;
    }

    public void setPosterHorizontalUrl(String posterHorizontalUrl) {
        this.posterHorizontalUrl = posterHorizontalUrl;
    }
}
