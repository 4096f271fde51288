// Stand-in for com.facebook.ads.AdError (Facebook Audience Network), which no registry serves here.
// The only error the stand-in ads report is "no fill".
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
