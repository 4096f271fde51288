/*
 * A Fragment that builds the web-series tab from the "XoeeAllValues" preferences: onCreateView
 * inflates the rows layout, prepares the poster auto-scroll and fills the tab once through
 * showLists. The same Handler carries the scroll loop, which is posted 5 seconds after each
 * onResume and cleared on onPause. The preference listener is registered with the view and removed
 * in onDestroyView, so rebuilds happen only while posterPager and rowsLayout exist.
 */
package maker.infoforce.xoee.Movies.WebSeries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.Home.ViewPagerAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

/**
 * The "Web Series" tab (a Fragment despite its name): the webSeriesTopPoster carousel above one
 * row per web-series key of FullListAdapter, drawn from webSeriesList. It redraws whenever
 * PlayerActivity stores one of those lists.
 */
public class WebSeriesActivity extends Fragment {

    /**
     * Bound to the main looper, so the scroll runnable changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    private ViewPager posterPager;
    private LinearLayout rowsLayout;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, and unregistering
     * needs this same instance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("webSeriesTopPoster".equals(key) || "webSeriesList".equals(key))
                showLists();
        }
    };

    public WebSeriesActivity() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rows, container, false);
        posterPager = view.findViewById(R.id.posterPager);
        rowsLayout = view.findViewById(R.id.rowsLayout);
        // Kept so onResume can post it again after each pause.
        runnable = MovieFragment.autoScroll(handler, posterPager);
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showLists();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any earlier post first, so a repeated onResume never runs two scroll loops at
        // once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showLists() {
        Activity activity = requireActivity();
        List<JustAddedMessages> webSeries = MovieFragment.getStoredList(activity, "webSeriesList");
        // 1: the poster opens the series screen rather than a player.
        posterPager.setAdapter(new ViewPagerAdapter(activity, MovieFragment.getStoredList(activity, "webSeriesTopPoster"), 1));

        // showLists runs again on every matching preference change; without this the rows would be
        // added a second time.
        rowsLayout.removeAllViews();
        String[] keys = getResources().getStringArray(R.array.web_series_row_keys);
        // Paired with keys by index, so this array needs at least as many entries as keys.
        String[] titles = getResources().getStringArray(R.array.web_series_row_titles);
        for (int i = 0; i < keys.length; i++) {
            // The same lists MoreActivity shows for the name FullListAdapter puts for each key.
            List<JustAddedMessages> list;
            // For example, "WebSeriesLatest" shows webSeries unfiltered, "webSeriespopular" keeps
            // those whose LATEST_CATERGORY is "popular", and any other key keeps those whose
            // CATERGORY equals the key itself.
            if (keys[i].equals("WebSeriesLatest"))
                list = webSeries;
            else if (keys[i].equals("webSeriespopular"))
                list = MovieFragment.filter(webSeries, MovieFragment.LATEST_CATERGORY, "popular");
            else
                list = MovieFragment.filter(webSeries, MovieFragment.CATERGORY, keys[i]);
            MovieFragment.addRow(activity, rowsLayout, titles[i], keys[i], list);
        }
    }
}
