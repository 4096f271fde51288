// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network), which no registry
// serves here. Nothing to set up, as the stand-in ads never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
