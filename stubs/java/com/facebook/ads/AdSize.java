// Stand-in for com.facebook.ads.AdSize (Facebook Audience Network), which no registry serves here.
// Only the 50 dp banner size the app asks for; the stand-in banner draws nothing, so it holds no data.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
