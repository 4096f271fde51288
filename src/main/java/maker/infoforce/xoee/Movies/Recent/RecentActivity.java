package maker.infoforce.xoee.Movies.Recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Movies.Movie.Home.MovieFragment;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

/**
 * Recently watched: the stored recent list, last watched first and one entry per htmlFile, as a
 * list whose tap resumes playing (RecentListAdapter). "See All" opens the same list as a grid in
 * WatchLaterActivity.
 */
public class RecentActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // WatchLaterActivity's back opens a new RecentActivity, so this one finishes here rather
        // than stay below it.
        TextView watchLaterButton = findViewById(R.id.watchLaterButton);
        watchLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RecentActivity.this, WatchLaterActivity.class));
                finish();
            }
        });
        emptyText = findViewById(R.id.emptyText);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The list is reread on every start, so a playing saved while the player was on top shows on
     * return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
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
     * Reads "recentAllList" (Gson list of JustAddedMessages), keeps the first entry of each
     * htmlFile and shows the list reversed, as WatchLaterActivity does.
     */
    private void getRecentListData() {
        List<JustAddedMessages> recentList = MovieFragment.getStoredList(this, "recentAllList");
        for (int i = 0; i < recentList.size(); i++) {
            for (int j = i + 1; j < recentList.size(); j++) {
                String htmlFile = recentList.get(i).getHtmlFile();
                if (htmlFile != null && htmlFile.equalsIgnoreCase(recentList.get(j).getHtmlFile())) {
                    recentList.remove(j);
                    j--;
                }
            }
        }
        List<JustAddedMessages> reversedList = new ArrayList<>();
        for (int z = recentList.size() - 1; z >= 0; z--) {
            reversedList.add(recentList.get(z));
        }
        emptyText.setVisibility(reversedList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new RecentListAdapter(RecentActivity.this, reversedList));
    }
}
