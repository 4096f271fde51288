package maker.infoforce.xoee.Movies.Search;

/**
 * One suggestion of the search box: a movie name with its image and its drive image.
 */
public class SearchList {

    private final String name;
    private final String imageUrl;
    private final String driveImageUrl;

    public SearchList(String name, String imageUrl, String driveImageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.driveImageUrl = driveImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDriveImageUrl() {
        return driveImageUrl;
    }
}
