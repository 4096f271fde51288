package maker.infoforce.xoee.Movies.Movie.JustAdded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager for an InfinitePagerAdapter whose page change can be slowed down:
 * setScrollDurationFactor(3) makes every scroll between pages take three times as long.
 */
public class InfiniteViewPager extends ViewPager {

    private DurationScroller scroller;

    public InfiniteViewPager(Context context) {
        super(context);
        setDurationScroller();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDurationScroller();
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller and gives it no setter, so the
     * field is replaced by reflection with a Scroller that stretches each duration. It keeps
     * ViewPager's own interpolator. If the fields are not found the pager scrolls at normal speed.
     */
    private void setDurationScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the duration of every following page scroll by scrollFactor (1 = normal).
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.scrollFactor = scrollFactor;
        }
    }

    private static class DurationScroller extends Scroller {

        private double scrollFactor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
