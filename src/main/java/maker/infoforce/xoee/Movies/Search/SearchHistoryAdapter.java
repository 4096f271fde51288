/*
 * Binds saved search strings into rows and gives each row two tap actions, both of which re-read
 * the JSON history stored under "searchHistory" in the "XoeeAllValues" preferences. Tapping the
 * text copies the entry into the search box, hides layout and shows recyclerView. That list holds
 * at most one movie from SearchActivity.productList whose name matches the entry. Tapping the
 * cross deletes the entry from the stored history and writes it back. It then updates
 * SearchActivity.MessageList and installs a new adapter on searchRecyclerView. The holder receives
 * every view and list it touches through its constructor, and the adapter only forwards them.
 */
package maker.infoforce.xoee.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Adapter.MoreListAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;

/**
 * RecyclerView adapter for saved search history. historyList is what gets bound; orginialTextList
 * supplies the text used when an entry is clicked.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {
    private final List<JustAddedMessages> historyList;
    private final List<JustAddedMessages> orginialTextList;
    private final Activity activity;
    /**
     * After each deletion this view receives a replacement SearchHistoryAdapter built from the
     * shortened list.
     */
    private final RecyclerView searchRecyclerView;
    /**
     * When a history entry is tapped, this view shows the matched movie through MoreListAdapter.
     */
    private final RecyclerView recyclerView;
    /**
     * Hidden when a result is shown or the history becomes empty, and shown while history entries
     * remain.
     */
    private final LinearLayout layout;
    private final AutoCompleteTextView textView;


    /**
     * orginialList and historyList may be the same list; the cross handler passes one list for
     * both.
     */
    public SearchHistoryAdapter(Activity activity, List<JustAddedMessages> orginialList, List<JustAddedMessages> historyList,
                                RecyclerView searchRecyclerView, RecyclerView recyclerView, LinearLayout layout,
                                AutoCompleteTextView autoCompleteTextView) {
        this.historyList = historyList;
        this.activity = activity;
        this.orginialTextList = orginialList;
        this.searchRecyclerView = searchRecyclerView;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textView = autoCompleteTextView;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_history_layout, parent, false);
        return new RecyclerViewHolder(view,activity,orginialTextList,historyList, searchRecyclerView, recyclerView, layout, textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Only historyList drives the row text, so its order decides which entry sits at each
        // adapter position the click handlers read.
        JustAddedMessages product = historyList.get(position);
        holder.searchName.setText(product.getSearchText());
    }

    @Override
    public int getItemCount() {
        // A null historyList counts as zero rows instead of throwing.
        return historyList == null ? 0 : historyList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final TextView searchName;

        public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> orginialTextList, final List<JustAddedMessages> historyList,
                                  final RecyclerView searchRecyclerView, final RecyclerView recyclerView,
                                  final LinearLayout layout,final AutoCompleteTextView autoCompleteTextView) {
            super(itemView);

            searchName = itemView.findViewById(R.id.searchText);

            final RelativeLayout crossButton = itemView.findViewById(R.id.crossButton);

            searchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // History is re-read from preferences on every tap rather than taken from
                    // historyList. A missing key, a null parse result or bad JSON all end up as an
                    // empty list.
                    List<JustAddedMessages> productList = null;
                    try{
                        SharedPreferences mPrefs = ctx.getSharedPreferences("XoeeAllValues",Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String historyJson = mPrefs.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if(historyJson!=null){
                            try{
                                productList = gson.fromJson(historyJson, type);
                            }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }
                    }catch (NullPointerException | NoSuchMethodError e){
                        e.printStackTrace();
                    }

                    if(productList==null){
                        productList = new ArrayList<>();
                    }

                    // If no history is stored, the tap does nothing, even though the row still
                    // shows text.
                    if(productList.size()>0){
                        try{
                            layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            // The text comes from orginialTextList at this holder's adapter
                            // position. For a detached holder the position is -1, get fails, and
                            // the outer catch takes it after the visibility changes above have
                            // already been made.
                            String query = orginialTextList.get(getAdapterPosition()).getSearchText();
                            // toCamelCase only changes the casing shown in the box; the matching
                            // below compares the raw query case-insensitively.
                            autoCompleteTextView.setText(toCamelCase(query));

                            List<JustAddedMessages> movieList = new ArrayList<>();

                            // Show only the first movie whose name matches the chosen history entry
                            for (int i = 0; i < SearchActivity.productList.size(); i++) {
                                // For example, the entry "the matrix" matches a movie named "The
                                // Matrix". With no match, movieList stays empty and the results
                                // list shows nothing.
                                if(query.equalsIgnoreCase(SearchActivity.productList.get(i).getMovieName())){
                                    try{
                                        movieList.add(SearchActivity.productList.get(i));
                                        break;
                                    }catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            try{
                                final MoreListAdapter mMoreBottomAdapter = new MoreListAdapter(ctx, movieList, 22);
                                recyclerView.setAdapter(mMoreBottomAdapter);
                            }catch(NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch(NullPointerException | IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            crossButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same load-and-default steps as the text tap, so absent or
                    // unparsable history becomes an empty list.
                    List<JustAddedMessages> productList = null;
                    try{
                        SharedPreferences mPrefs = ctx.getSharedPreferences("XoeeAllValues",Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String historyJson = mPrefs.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if(historyJson!=null){
                            try{
                                productList = gson.fromJson(historyJson, type);
                            }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }
                    }catch (NullPointerException | NoSuchMethodError e){
                        e.printStackTrace();
                    }

                    if(productList==null){
                        productList = new ArrayList<>();
                    }

                    try{
                        if(productList.size()>0){
                            layout.setVisibility(View.VISIBLE);
                            // The entry is removed by its displayed position in the freshly loaded
                            // list, so the stored order must match the order the rows were bound
                            // in. A position of -1 throws, and the catch at the end takes it.
                            productList.remove(getAdapterPosition());
                            SharedPreferences mPrefs = ctx.getSharedPreferences("XoeeAllValues",Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = mPrefs.edit();
                            Gson gson = new Gson();
                            try{
                                String json = gson.toJson(productList);
                                prefsEditor.putString("searchHistory", json);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background.
                                prefsEditor.apply();
                            }catch (ClassCastException | IndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                            // SearchActivity.MessageList now refers to the same list object that
                            // the new adapter binds.
                            SearchActivity.MessageList = productList;
                            if(productList.size()>0){
                                layout.setVisibility(View.VISIBLE);
                            }else{
                                layout.setVisibility(View.GONE);
                            }
                            // A fresh adapter is built instead of notifying the old one, with
                            // the shortened list as both lists so a tap reads the entry shown.
                            SearchHistoryAdapter mSearchHistoryAdapter = new SearchHistoryAdapter(ctx,productList,productList, searchRecyclerView,recyclerView, layout,autoCompleteTextView);
                            searchRecyclerView.setAdapter(mSearchHistoryAdapter);
                        }else{
                            // The stored history was already empty, so an empty list is written
                            // back, which Gson serialises as "[]", and the layout is hidden.
                            SearchActivity.MessageList = productList;
                            SharedPreferences mPrefs = ctx.getSharedPreferences("XoeeAllValues",Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = mPrefs.edit();
                            Gson gson = new Gson();
                            try{
                                String json = gson.toJson(productList);
                                prefsEditor.putString("searchHistory", json);
                                prefsEditor.apply();
                            }catch (ClassCastException e){
                                e.printStackTrace();
                            }
                            layout.setVisibility(View.GONE);
                        }
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Upper-cases the first letter of each space-separated word and lower-cases the rest.
         * After each piece a space is appended only while the builder is shorter than the input,
         * which keeps runs of spaces: "a  b" splits into a, an empty piece and b, and rebuilds as
         * "A  B". Example: "hELLO wORLD" first gives "Hello", which is 5 of 11 chars, so a space
         * is added. It then gives "Hello World", which is 11 chars, so no space follows.
         */
        private String toCamelCase(String s) {
            if (s == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(s.length());
            for (String word : s.split(" ")) {
                if (!word.isEmpty()) {
                    sb.append(Character.toUpperCase(word.charAt(0)));
                    sb.append(word.substring(1).toLowerCase());
                }
                if (sb.length() != s.length()) {
                    sb.append(" ");
                }
            }
            return sb.toString();
        }
    }
}
