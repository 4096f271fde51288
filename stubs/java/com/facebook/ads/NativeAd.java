// Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network), which no registry serves here.
// The app only creates it (it never loads one), so there is nothing more to it.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }
}
