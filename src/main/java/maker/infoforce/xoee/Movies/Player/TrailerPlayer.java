package maker.infoforce.xoee.Movies.Player;

/**
 * Shows the trailer link (the "url" extra, a movie's directLinkSecond) in a WebView with
 * JavaScript on, as Youtube does. Callers put no movie data with it, so nothing is added to the
 * recent list.
 */
public class TrailerPlayer extends Youtube {

    @Override
    protected void recordPlaying() {
    }
}
