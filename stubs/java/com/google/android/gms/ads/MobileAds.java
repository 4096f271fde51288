// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, the pre-20 API), which no
// registry serves here. Nothing to set up, as the stand-in ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
