/*
 * Checks that the parts row on a detail screen lists part 1 first and that its card opens part 1's
 * own detail screen. The route starts at the home screen's Popular row, whose second poster opens
 * Long Road Part 2, so part 1 is reached only through the parts row.
 */
package maker.infoforce.xoee.Movies.Movie.Home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import maker.infoforce.xoee.AppRun;
import maker.infoforce.xoee.Movies.Extra.MoreScreenTest;
import maker.infoforce.xoee.PlayerActivity;
import maker.infoforce.xoee.R;

/** The parts row of a movie's detail screen (ShortListAdapter), against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MoviePartsTest {

    @Test
    public void firstPartCardOpensItsDetailScreen() {
        PlayerActivity home = AppRun.start();
        RecyclerView popular = MoreScreenTest.movieRow(home, "Popular");
        // Position 1 has a view holder only once the row is laid out, so it is awaited before the
        // tap.
        AppRun.waitFor("the second poster", 20000, () -> popular.findViewHolderForAdapterPosition(1) != null);
        popular.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageClick).performClick();
        Intent open = AppRun.nextStarted(home, 5000);
        assertEquals("Long Road Part 2", open.getStringExtra("movieName"));
        DetailActivity detail = AppRun.launch(open);

        // The parts row lists the parts in order; its first card, part 1, opens part 1.
        RecyclerView parts = detail.findViewById(R.id.partsRecyclerView);
        AppRun.waitFor("the parts row", 20000, () -> parts.findViewHolderForAdapterPosition(0) != null);
        View first = parts.findViewHolderForAdapterPosition(0).itemView;
        // The first card is labelled Part- 1, so the row lists parts in ascending order.
        assertEquals("Part- 1", ((TextView) first.findViewById(R.id.movieCatergory)).getText().toString());
        first.findViewById(R.id.imageClick).performClick();
        Intent part = AppRun.nextStarted(detail, 5000);
        // A part card starts another DetailActivity and passes the part's html file as shareUrl.
        assertEquals(DetailActivity.class.getName(), part.getComponent().getClassName());
        assertEquals("Long Road Part 1", part.getStringExtra("movieName"));
        assertEquals("long-road-part-1.html", part.getStringExtra("shareUrl"));
    }
}
