/*
 * Builds one list in onCreate from the name extra and hands it to MoreListAdapter; nothing reloads
 * later, so a list stored afterwards shows only when the screen opens again. Each case reads a
 * stored list through MovieFragment.getStoredList and, apart from the plain latest ones, narrows
 * it with MovieFragment.filter, which keeps items whose chosen field equals one of the values
 * ignoring case. The title and the empty text follow from that one list. The screen slides up on
 * resume and down on back, and uses the NetworkError helper as the download screens do.
 */
package maker.infoforce.xoee.Movies.Extra;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import maker.infoforce.xoee.Adapter.MoreListAdapter;
import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

import static maker.infoforce.xoee.Movies.Movie.Home.MovieFragment.*;

/**
 * Shows the whole list behind a "more" tile. The extra "name" (put by FullListAdapter) picks the
 * stored list and the filter: movies come from "latestListShow" or "AllListMovieData", web series
 * from "webSeriesList".
 */
public class MoreActivity extends AppCompatActivity {

    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView titleText = findViewById(R.id.titleText);
        TextView emptyText = findViewById(R.id.emptyText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A switch on a null String throws, so a missing extra is turned into the empty string.
        String name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "";
        }
        // Starts empty, so the size check and the adapter still get a list when no case matches.
        List<JustAddedMessages> list = new ArrayList<>();
        String title = "";
        // The names are the ones FullListAdapter puts; the match is case-sensitive like its
        // switch. An unknown name shows an empty list.
        switch (name) {
            case "latestList":
                title = "Latest Movies";
                // The whole stored latest list, unfiltered and in stored order.
                list = getStoredList(this, "latestListShow");
                break;
            case "popularList":
                title = "Popular Movies";
                // Matches "popular" in the latest-category field ignoring case, so "Popular" is
                // kept as well.
                list = filter(getStoredList(this, "AllListMovieData"), LATEST_CATERGORY, "popular");
                break;
            case "latestHDPrintList":
                title = "Latest HD Print";
                // The latest list narrowed to the two HD ratings; any other rating text is left
                // out.
                list = filter(getStoredList(this, "latestListShow"), RATING, "HD 720p", "HD 1080p");
                break;
            case "allHDPrintList":
                title = "All HD Print";
                // The same two ratings, applied to the whole movie list.
                list = filter(getStoredList(this, "AllListMovieData"), RATING, "HD 720p", "HD 1080p");
                break;
            case "NewPrintList":
                // "latest" = "yes" marks a new movie.
                title = "New Print";
                list = filter(getStoredList(this, "AllListMovieData"), LATEST, "yes");
                break;
            case "action":
                title = "Action";
                // Genre rows compare the whole category field, so a value such as "Action, Drama"
                // would match neither single genre.
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Action");
                break;
            case "comedy":
                title = "Comedy";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Comedy");
                break;
            case "drama":
                title = "Drama";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Drama");
                break;
            case "horror":
                title = "Horror";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Horror");
                break;
            case "motivational":
                title = "Motivational";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Motivational");
                break;
            case "romance":
                title = "Romance";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Romance");
                break;
            case "thriller":
                title = "Thriller";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Thriller");
                break;
            case "animation":
                title = "Animated";
                // Either spelling of the category is kept.
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Animated", "Animation");
                break;
            case "fantasy":
                // The stored category may be spelled "Fantacy".
                title = "Fantasy";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Fantasy", "Fantacy");
                break;
            case "adult":
                title = "Adult";
                list = filter(getStoredList(this, "AllListMovieData"), CATERGORY, "Adult");
                break;
            case "hollywood":
                title = "Hollywood";
                // Industry rows compare the industry field; "Hollywood" does not match
                // "HollywoodEnglish", which has its own case below.
                list = filter(getStoredList(this, "AllListMovieData"), INDUSTRY, "Hollywood");
                break;
            case "hollywoodEnglish":
                title = "Hollywood English";
                list = filter(getStoredList(this, "AllListMovieData"), INDUSTRY, "HollywoodEnglish");
                break;
            case "punjabi":
                title = "Punjabi";
                list = filter(getStoredList(this, "AllListMovieData"), INDUSTRY, "Punjabi");
                break;
            case "south":
                title = "South";
                list = filter(getStoredList(this, "AllListMovieData"), INDUSTRY, "South");
                break;
            case "WebSeriesLatest":
                title = "Latest Web Series";
                // Web series rows read webSeriesList instead of the movie lists.
                list = getStoredList(this, "webSeriesList");
                break;
            case "webSeriespopular":
                title = "Popular Web Series";
                list = filter(getStoredList(this, "webSeriesList"), LATEST_CATERGORY, "popular");
                break;
            case "webSeriesHot":
                title = "Hot Web Series";
                // The hot row is the web series whose category is "Adult".
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Adult");
                break;
            case "webSeriesThriller":
                title = "Thriller Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Thriller");
                break;
            case "webSeriesAction":
                title = "Action Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Action");
                break;
            case "webSeriesMystery":
                title = "Mystery Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Mystery");
                break;
            case "webSeriesCrime":
                title = "Crime Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Crime");
                break;
            case "webSeriesDrama":
                title = "Drama Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Drama");
                break;
            case "webSeriesRomance":
                title = "Romance Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Romance");
                break;
            case "webSeriesHorror":
                title = "Horror Web Series";
                list = filter(getStoredList(this, "webSeriesList"), CATERGORY, "Horror");
                break;
        }
        titleText.setText(title);
        // The empty text shows only when the chosen list has no items.
        emptyText.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // Every item is shown; unlike the home rows there is no ten-item limit and no "more" tile.
        recyclerView.setAdapter(new MoreListAdapter(this, list, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slides the screen in upward; onBackPressed uses the matching downward pair.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // The helper is released before the activity itself stops.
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
        // Called after super.onBackPressed has finished the activity, so the downward slide
        // replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
