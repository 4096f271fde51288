// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads), which no registry serves here.
// A banner that never fills: an empty layout that layouts can inflate.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // no ad ever arrives, so the banner stays empty
    public void loadAd(AdRequest adRequest) {
    }
}
