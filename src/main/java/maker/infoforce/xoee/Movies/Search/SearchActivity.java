package maker.infoforce.xoee.Movies.Search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

/**
 * Search screen: the box suggests stored names while typing, a search shows every movie or web
 * series whose name holds the text, and each search is kept in the history shown under the box.
 */
public class SearchActivity extends AppCompatActivity {

    // The catalogue that is searched: every stored card ("AllListMovieData": movies, short movies
    // and web series seasons). SearchHistoryAdapter looks a tapped history entry up in it.
    public static List<JustAddedMessages> productList = new ArrayList<>();
    // The search history, in the order stored under "searchHistory" (newest first). It is shown
    // in that same order, because SearchHistoryAdapter removes entries by their shown position.
    public static List<JustAddedMessages> MessageList = new ArrayList<>();

    private AutoCompleteTextView searchBox;
    private ListView suggestionListView;
    private LinearLayout historyLayout;
    private RecyclerView searchRecyclerView, recyclerView;
    private SearchAdapter searchAdapter;
    private final ArrayList<SearchList> suggestionList = new ArrayList<>();
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchBox = findViewById(R.id.autoCompleteTextView);
        suggestionListView = findViewById(R.id.suggestionList);
        historyLayout = findViewById(R.id.historyLayout);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        productList = MovieFragment.getStoredList(this, "AllListMovieData");
        MessageList = MovieFragment.getStoredList(this, "searchHistory");
        showHistory();

        // The suggestions are one list refilled on every change, so one adapter serves them all.
        searchAdapter = new SearchAdapter(this, suggestionList);
        suggestionListView.setAdapter(searchAdapter);
        suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String name = suggestionList.get(position).getName();
                searchBox.setText(name);
                searchBox.setSelection(name.length());
                search(name);
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSuggestions(s.toString().trim());
            }
        });
        // The keyboard's search key (or Enter) searches for the typed text.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(searchBox.getText().toString());
                    return true;
                }
                return false;
            }
        });
        RelativeLayout searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(searchBox.getText().toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Empty text shows the history again. Otherwise the names holding the text are suggested. When
     * the text is a whole name (picked, or set by a history tap) no suggestion is shown and the
     * results stay, else the old results are hidden while typing.
     */
    private void showSuggestions(String query) {
        suggestionList.clear();
        if (query.isEmpty()) {
            searchAdapter.notifyDataSetChanged();
            suggestionListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            showHistory();
            return;
        }
        historyLayout.setVisibility(View.GONE);
        boolean wholeName = false;
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages movie = productList.get(i);
            String name = movie.getMovieName();
            if (name != null && name.toLowerCase().contains(query.toLowerCase())) {
                if (name.equalsIgnoreCase(query)) {
                    wholeName = true;
                }
                suggestionList.add(new SearchList(name, movie.getImageUrlVertical(), movie.getDriveImageUrlVertical()));
            }
        }
        searchAdapter.notifyDataSetChanged();
        if (wholeName) {
            suggestionListView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            suggestionListView.setVisibility(suggestionList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows every movie or web series whose name holds the text, and adds the text to the history.
     */
    private void search(String query) {
        query = query.trim();
        if (query.isEmpty()) {
            return;
        }
        hideKeyboard();
        suggestionListView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);

        List<JustAddedMessages> movieList = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            String name = productList.get(i).getMovieName();
            if (name != null && name.toLowerCase().contains(query.toLowerCase())) {
                movieList.add(productList.get(i));
            }
        }
        // 22 is the same back flag the history taps hand to their results.
        recyclerView.setAdapter(new SearchListAdapter(this, movieList, 22));
        recyclerView.setVisibility(View.VISIBLE);
        if (movieList.size() == 0) {
            Toast.makeText(this, "No Movie Found", Toast.LENGTH_SHORT).show();
        }
        addToHistory(query);
    }

    /**
     * Puts the text first in the history (dropping an earlier equal entry) and stores the history
     * under "searchHistory" as the Gson list SearchHistoryAdapter reads.
     */
    private void addToHistory(String query) {
        for (int i = 0; i < MessageList.size(); i++) {
            if (query.equalsIgnoreCase(MessageList.get(i).getSearchText())) {
                MessageList.remove(i);
                break;
            }
        }
        MessageList.add(0, new JustAddedMessages(query));
        try {
            SharedPreferences.Editor editor = getSharedPreferences("XoeeAllValues", MODE_PRIVATE).edit();
            editor.putString("searchHistory", new Gson().toJson(MessageList));
            editor.apply();
        } catch (NullPointerException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        searchRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList, searchRecyclerView, recyclerView, historyLayout, searchBox));
    }

    /**
     * Binds the history; its panel shows only when there is an entry.
     */
    private void showHistory() {
        searchRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList, searchRecyclerView, recyclerView, historyLayout, searchBox));
        historyLayout.setVisibility(MessageList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        }
    }
}
