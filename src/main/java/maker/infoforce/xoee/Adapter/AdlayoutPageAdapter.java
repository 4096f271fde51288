/*
 * Shows each entry of the ad list as one page of a ViewPager, with the entry's image loaded by
 * Glide and a tap that opens the entry's address through ACTION_VIEW. instantiateItem builds a
 * page, adds it to the container and returns its root view. The pager later hands that same view
 * back to destroyItem to remove it, and to isViewFromObject, which matches it by identity. The
 * list is held, not copied, and getCount reads its size on each call, so the pager only picks up a
 * change in size after notifyDataSetChanged.
 */
package maker.infoforce.xoee.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import maker.infoforce.xoee.Movies.Movie.JustAdded.JustAddedMessages;
import maker.infoforce.xoee.R;
import maker.infoforce.xoee.databinding.OwnAdLayoutBinding;

/**
 * One page per own ad (the imageUrl / advertismentUrl entries of nativeAdLayout.php). A page shows
 * the ad's image, and a tap opens the ad's address.
 */
public class AdlayoutPageAdapter extends PagerAdapter {

    private final Activity activity;
    /**
     * Kept by reference from the caller. A position given to instantiateItem must be below
     * adList.size(), or get throws.
     */
    private final List<JustAddedMessages> adList;

    public AdlayoutPageAdapter(Activity activity, List<JustAddedMessages> adList) {
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final JustAddedMessages ad = adList.get(position);
        // attachToRoot is false because the root is added to the container further down. Passing
        // true would attach it here, and that later addView would then throw because the view
        // already has a parent.
        OwnAdLayoutBinding binding = OwnAdLayoutBinding.inflate(LayoutInflater.from(activity), container, false);
        // An ad has no print to show.
        binding.printLayout.setVisibility(View.GONE);
        // If Glide cannot start the load, for example because it refuses a destroyed activity with
        // IllegalArgumentException, the page is still built and added, but without this image or
        // the placeholder.
        try {
            Glide.with(activity)
                    .load(ad.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(binding.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        // The listener captures this page's ad, so a tap opens that entry's address even if
        // positions in the list change later.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system picks the app for the address; with none installed nothing opens.
                try {
                    // A null address makes Uri.parse throw NullPointerException, which the catch
                    // below also absorbs, so the tap does nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdverstimentUrl())));
                } catch (ActivityNotFoundException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter adds the page itself; the pager does not do it for the adapter.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the page's root View as its key object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
