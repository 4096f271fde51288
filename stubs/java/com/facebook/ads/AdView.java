// Stand-in for com.facebook.ads.AdView (Facebook Audience Network), which no registry serves here.
// A banner that never fills: an empty layout that the app adds to its container.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // no ad ever arrives, so the banner stays empty
    public void loadAd() {
    }
}
