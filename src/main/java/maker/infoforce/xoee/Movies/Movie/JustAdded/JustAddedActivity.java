/*
 * onCreateView finds the views, registers the listener on "XoeeAllValues" and draws once through
 * showList. The listener redraws whenever "justAdded" changes, and onDestroyView removes it again.
 * showList rereads the stored list and builds a new adapter on every call, so nothing of the list
 * is kept between draws.
 */
package maker.infoforce.xoee.Movies.Movie.JustAdded;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import maker.infoforce.xoee.Adapter.FullListAdapter;
import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Recent.RecentActivity;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.databinding.JustaddedloadinglayoutBinding;

/**
 * The "Just Added" tab (a Fragment despite its name): the just-added list as two-per-row cards,
 * with the loading layout while that list is empty, and a button to the recently watched screen.
 * It redraws when PlayerActivity stores the list.
 */
public class JustAddedActivity extends Fragment {

    private RecyclerView recyclerView;
    private JustaddedloadinglayoutBinding loadingBinding;
    /**
     * Kept in a field so that onDestroyView can unregister the same instance. SharedPreferences
     * holds its listeners only weakly, so an unreferenced listener could be collected and stop
     * firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Other keys in the same file, such as the recent list, are ignored. The constant
            // comes first, so a null key gives false.
            if ("justAdded".equals(key))
                showList();
        }
    };

    public JustAddedActivity() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_just_added, container, false);
        view.findViewById(R.id.recentButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireActivity(), RecentActivity.class));
            }
        });
        // Both views must be set before the first showList call and before any change can reach
        // the listener, because showList writes to both.
        loadingBinding = JustaddedloadinglayoutBinding.bind(view.findViewById(R.id.loadinglayout));
        recyclerView = view.findViewById(R.id.justAddedList);
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in onCreateView, so no change can run showList on views
        // that are gone.
        requireActivity().getSharedPreferences("XoeeAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showList() {
        List<JustAddedMessages> list = MovieFragment.getStoredList(requireActivity(), "justAdded");
        // An empty list shows the loading layout over the grid, and one or more entries hide it.
        loadingBinding.getRoot().setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // 1: FullListAdapter's horizontal cards, two per row.
        recyclerView.setAdapter(new FullListAdapter(requireActivity(), list, 1));
    }
}
