// Stand-in for com.facebook.ads.NativeAdView (Facebook Audience Network), which no registry serves
// here. No native ad ever loads, so a rendered ad is an empty layout.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return new RelativeLayout(context);
    }
}
