// Stand-in for com.facebook.ads.NativeAdListener (Facebook Audience Network), which no registry
// serves here. The callbacks the app overrides.
package com.facebook.ads;

public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
