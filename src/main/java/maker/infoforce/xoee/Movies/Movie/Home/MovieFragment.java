package maker.infoforce.xoee.Movies.Movie.Home;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Adapter.FullListAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

/**
 * The "Movies" tab: the MovieHomePoster carousel, advancing by itself, above one poster row per
 * category key of FullListAdapter, drawn from latestListShow and AllListMovieData. It redraws
 * whenever PlayerActivity stores one of those lists, so the first launch fills it too.
 */
public class MovieFragment extends Fragment {

    // The field a row filter compares.
    public static final int CATERGORY = 0, INDUSTRY = 1, RATING = 2, LATEST = 3, LATEST_CATERGORY = 4;

    // Static, because ViewPagerAdapter stops the scroll through a new MovieFragment of its own:
    // this way that call also stops the carousel on screen.
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable runnable;

    private ViewPager posterPager;
    private LinearLayout rowsLayout;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("MovieHomePoster".equals(key) || "latestListShow".equals(key) || "AllListMovieData".equals(key))
                showLists();
        }
    };

    public MovieFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rows, container, false);
        posterPager = view.findViewById(R.id.posterPager);
        rowsLayout = view.findViewById(R.id.rowsLayout);
        runnable = autoScroll(handler, posterPager);
        // The scroll pauses while the user drags and starts again once the page settles.
        posterPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    AutoStopScroll();
                else if (state == ViewPager.SCROLL_STATE_SETTLING)
                    AutoStartScroll();
            }
        });
        // SharedPreferences keeps its listeners weakly, so the field holds this one.
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showLists();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoStartScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        AutoStopScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Stops the carousel; ViewPagerAdapter calls it when a poster's play buttons open.
     */
    public void AutoStopScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    private void AutoStartScroll() {
        AutoStopScroll();
        if (runnable != null)
            handler.postDelayed(runnable, 5000);
    }

    private void showLists() {
        Activity activity = requireActivity();
        List<JustAddedMessages> latest = getStoredList(activity, "latestListShow");
        List<JustAddedMessages> all = getStoredList(activity, "AllListMovieData");
        // 0: the poster's play buttons start the player directly.
        posterPager.setAdapter(new ViewPagerAdapter(activity, getStoredList(activity, "MovieHomePoster"), 0));

        rowsLayout.removeAllViews();
        String[] keys = getResources().getStringArray(R.array.movie_row_keys);
        String[] titles = getResources().getStringArray(R.array.movie_row_titles);
        for (int i = 0; i < keys.length; i++) {
            // The same lists MoreActivity shows for the name FullListAdapter puts for each key.
            List<JustAddedMessages> list;
            switch (keys[i]) {
                case "Latest":
                    list = latest;
                    break;
                case "justAddedNewList":
                    list = filter(all, LATEST, "yes");
                    break;
                case "popular":
                    list = filter(all, LATEST_CATERGORY, "popular");
                    break;
                case "latestHDPrint":
                    list = filter(latest, RATING, "HD 720p", "HD 1080p");
                    break;
                case "allHDPrint":
                    list = filter(all, RATING, "HD 720p", "HD 1080p");
                    break;
                case "Bollywood":
                case "Hollywood":
                case "HollywoodEnglish":
                case "South":
                case "Punjabi":
                    list = filter(all, INDUSTRY, keys[i]);
                    break;
                case "Animated":
                    list = filter(all, CATERGORY, "Animated", "Animation");
                    break;
                case "Fantasy":
                    list = filter(all, CATERGORY, "Fantasy", "Fantacy");
                    break;
                default:
                    list = filter(all, CATERGORY, keys[i]);
                    break;
            }
            addRow(activity, rowsLayout, titles[i], keys[i], list);
        }
    }

    /**
     * Adds one titled row of vertical posters. A row shows at most ten; with ten or more, the last
     * place is FullListAdapter's "more" tile, which opens the whole list for key. An empty list
     * adds nothing.
     */
    public static void addRow(Activity activity, LinearLayout rowsLayout, String title, String key, List<JustAddedMessages> list) {
        if (list.size() == 0)
            return;
        if (list.size() > 10)
            list = new ArrayList<>(list.subList(0, 10));
        View row = LayoutInflater.from(activity).inflate(R.layout.home_row, rowsLayout, false);
        TextView rowTitle = row.findViewById(R.id.rowTitle);
        rowTitle.setText(title);
        RecyclerView rowList = row.findViewById(R.id.rowList);
        rowList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rowList.setAdapter(new FullListAdapter(activity, list, 0, true, list.size() >= 10, key));
        rowsLayout.addView(row);
    }

    /**
     * Returns a Runnable that moves pager on by one page every five seconds, back to the first
     * after the last, until it is removed from handler.
     */
    public static Runnable autoScroll(final Handler handler, final ViewPager pager) {
        return new Runnable() {
            @Override
            public void run() {
                // Posted before the page moves: a listener that restarts the scroll when the page
                // settles then replaces this post rather than adding a second one.
                handler.postDelayed(this, 5000);
                PagerAdapter adapter = pager.getAdapter();
                if (adapter != null && adapter.getCount() > 0)
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
        };
    }

    /**
     * Keeps the items whose field equals one of the values, ignoring case, in stored order.
     */
    public static List<JustAddedMessages> filter(List<JustAddedMessages> list, int field, String... values) {
        List<JustAddedMessages> filtered = new ArrayList<>();
        for (JustAddedMessages item : list) {
            String value;
            if (field == CATERGORY)
                value = item.getCatergory();
            else if (field == INDUSTRY)
                value = item.getIndustry();
            else if (field == RATING)
                value = item.getRating();
            else if (field == LATEST)
                value = item.getLatest();
            else
                value = item.getLatestCatergory();
            for (String wanted : values) {
                if (wanted.equalsIgnoreCase(value)) {
                    filtered.add(item);
                    break;
                }
            }
        }
        return filtered;
    }

    /**
     * Reads the Gson list of JustAddedMessages that PlayerActivity stored under key. A missing key
     * or unreadable JSON gives an empty list.
     */
    public static List<JustAddedMessages> getStoredList(Context context, String key) {
        List<JustAddedMessages> list = null;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE);
            String json = sharedPref.getString(key, null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null)
                list = new Gson().fromJson(json, type);
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (list == null)
            list = new ArrayList<>();
        return list;
    }
}
