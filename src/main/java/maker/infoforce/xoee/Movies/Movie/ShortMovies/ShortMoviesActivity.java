/*
 * onCreateView finds the empty text and the list, registers the listener on "XoeeAllValues" and
 * draws once. The listener redraws on each change of "AllListMovieData", and onDestroyView
 * unregisters it. showList rereads the whole stored list, keeps what MovieFragment.filter matches
 * for industry "short movie", and hands that to a new adapter.
 */
package maker.infoforce.xoee.Movies.Movie.ShortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

/**
 * The "Short Movies" tab (a Fragment despite its name): the movies of AllListMovieData whose
 * industry is "short movie", through ShortMovieAdapter. It redraws when PlayerActivity stores that
 * list.
 */
public class ShortMoviesActivity extends Fragment {

    private RecyclerView recyclerView;
    private View emptyText;
    /**
     * Held in a field so that onDestroyView can unregister the same instance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The listener watches the full movie list rather than a short-movie list, because the
            // short movies are filtered out of it on each draw.
            if ("AllListMovieData".equals(key))
                showList();
        }
    };

    public ShortMoviesActivity() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_movies, container, false);
        emptyText = view.findViewById(R.id.emptyText);
        recyclerView = view.findViewById(R.id.shortMovieList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in onCreateView, so no redraw reaches the views after they
        // are gone.
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showList() {
        List<JustAddedMessages> list = MovieFragment.filter(MovieFragment.getStoredList(requireActivity(), "AllListMovieData"),
                MovieFragment.INDUSTRY, "short movie");
        // The empty text shows only when no stored movie matches the filter.
        emptyText.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new ShortMovieAdapter(requireActivity(), list, 0));
    }
}
