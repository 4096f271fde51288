package maker.infoforce.xoee.Movies.Player;

/**
 * Plays a video of any activity type other than "1" and "2" (a drive or other web link): the
 * "url" extra is shown in a WebView with JavaScript on, as in Youtube, and the movie goes to the
 * front of the recent list.
 */
public class DrivePlayer extends Youtube {
}
