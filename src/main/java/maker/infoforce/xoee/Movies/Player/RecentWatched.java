package maker.infoforce.xoee.Movies.Player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * The recently-watched list the players fill: pref "recentAllList" in "XoeeAllValues", a Gson list
 * of JustAddedMessages that WatchLaterActivity and RecentListAdapter show. WatchLaterActivity shows
 * the list reversed, so the last stored entry is the first one on screen.
 */
final class RecentWatched {

    private RecentWatched() {
    }

    /**
     * Builds the played item from the extras the callers put. An extra a caller does not put (for
     * example urlSecond from DetailActivity, or imbd from every caller) is stored as "FALSE", the
     * catalogue's "none".
     */
    static JustAddedMessages fromExtras(Bundle extras) {
        if (extras == null)
            extras = new Bundle();
        return new JustAddedMessages(
                extras.getString("activity", "FALSE"),
                extras.getString("imageHorizontalPoster", "FALSE"),
                extras.getString("imageVericalPoster", "FALSE"),
                extras.getString("url", "FALSE"),
                extras.getString("urlSecond", "FALSE"),
                extras.getString("downloadUrlFirst", "FALSE"),
                extras.getString("downloadUrlSecond", "FALSE"),
                extras.getString("directLinkFirst", "FALSE"),
                extras.getString("directLinkSecond", "FALSE"),
                extras.getString("movieName", "FALSE"),
                extras.getString("imbd", "FALSE"),
                extras.getString("Catergory", "FALSE"),
                extras.getString("rating", "FALSE"),
                extras.getString("htmlFile", "FALSE"),
                extras.getString("Industry", "FALSE"),
                extras.getString("latest", "FALSE"),
                extras.getString("latestCatergory", "FALSE"),
                extras.getString("key", "FALSE"),
                extras.getString("path", "FALSE"),
                extras.getString("driveImageHorizontalPoster", "FALSE"),
                extras.getString("driveImageVerticalPoster", "FALSE"));
    }

    /**
     * Puts the item at the front of the recent list, dropping the earlier entries of the same
     * movie (same htmlFile, ignoring case, as WatchLaterActivity compares them), and sets
     * playVideoFirstTime, which lets PlayerActivity offer its share dialog.
     */
    static void save(Context ctx, JustAddedMessages item) {
        SharedPreferences prefs = ctx.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
        List<JustAddedMessages> recentList = MovieFragment.getStoredList(ctx, "recentAllList");
        for (int i = recentList.size() - 1; i >= 0; i--) {
            if (item.getHtmlFile().equalsIgnoreCase(recentList.get(i).getHtmlFile()))
                recentList.remove(i);
        }
        // Stored last, so it is shown first.
        recentList.add(item);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("recentAllList", new Gson().toJson(recentList));
        editor.putBoolean("playVideoFirstTime", true);
        editor.apply();
    }
}
