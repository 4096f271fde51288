/*
 * Shows the stored recent list in a two-column grid of RecentListAdapter cells. getRecentListData
 * reads the JSON list saved under "recentAllList". It drops later entries whose html file repeats
 * an earlier one, reverses the order and sets a new adapter. It runs on every onStart and again 2
 * seconds after a pull to refresh. Back always starts RecentActivity and finishes this screen.
 */
package maker.infoforce.xoee.Movies.Recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

public class WatchLaterActivity extends AppCompatActivity
{
    /**
     * Replaced by a new RecentListAdapter on each load that finds at least one entry.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    /**
     * The helper is called in step with the lifecycle: checkInternet in onStart, cancelDailogBox
     * in onPause and ondestory in onStop.
     */
    private final NetworkError internetCheck = new NetworkError();
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout scrollUpImage;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_later);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Two cells per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 20 off-screen cells are kept already bound, so scrolling back to them needs no new
        // bind.
        recyclerView.setItemViewCacheSize(20);

        /////ScrollUp
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                // The scrollToPosition call that follows stops this smooth scroll and jumps to the
                // first item at once.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);

            }
        });
        // The button shows once the grid is scrolled away from its top, and hides back at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollUpImage.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
        refreshLayout = findViewById(R.id.refreshList);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                refreshLayout.setRefreshing(true);
                // Handler() uses the main thread's looper here, so the reload and the hiding of
                // the spinner both run on the UI thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentListData();
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

    }

    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        // Reloading on every start picks up changes to the stored list made while this screen was
        // stopped.
        getRecentListData();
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
    public void onBackPressed() {
        // Opens RecentActivity explicitly and finishes, instead of returning along the back stack.
        Intent i = new Intent(WatchLaterActivity.this, RecentActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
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
    public void onDestroy() {

        try {
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    //////// 1  Get the list from Shared prefences and set in list
    ///////2   Check the html file of MessageItem class and html file of get shared prefences in list and remove duplicate();
    ///////3 Set the list to adapter
    private void getRecentListData()
    {
         // Stays empty when nothing is stored, when the JSON cannot be parsed or when the
         // preference read fails.
         List<JustAddedMessages> recentList = new ArrayList<>();
        try
        {
            SharedPreferences mPrefs = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mPrefs.getString("recentAllList",null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json!=null)
            {
                try
                {
                    // Gson returns null for an empty string, and the null check below turns that
                    // into an empty list.
                    recentList = gson.fromJson(json,type);
                }
                catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (NullPointerException | NoSuchMethodError e)
        {
            e.printStackTrace();
        }
         if(recentList==null)
             recentList = new ArrayList<>();


         // With no entries no adapter is set, so the grid shows nothing on a first load.
         if(recentList.size() > 0)
        {

            // Keeps the first occurrence of each html file, compared ignoring case, and removes
            // later ones; j-- rechecks the entry that shifts into the freed index. For example,
            // html files a, b, A, c, b become a, b, c.
            for (int i = 0; i < recentList.size(); i++)
             {
                JustAddedMessages entry = recentList.get(i);
                for (int j = i + 1; j < recentList.size(); j++)
                {
                    JustAddedMessages laterEntry = recentList.get(j);
                    if (entry.getHtmlFile().equalsIgnoreCase(laterEntry.getHtmlFile()))
                    {
                        recentList.remove(j);
                        j--;
                    }
                }
            }

            List<JustAddedMessages> reversedList = new ArrayList<>();
            //////Reversing the Array list String
            for(int z = recentList.size()-1; z >= 0; z--)
            {
                reversedList.add(recentList.get(z));
            }
            // The adapter and its holders share reversedList.
            adapter = new RecentListAdapter(WatchLaterActivity.this, reversedList);
            recyclerView.setAdapter(adapter);
        }

    }
}
