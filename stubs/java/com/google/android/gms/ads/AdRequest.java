// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), which no registry serves
// here. new AdRequest.Builder().build() is all the app asks of it.
package com.google.android.gms.ads;

public class AdRequest {
    // the error code a load reports when no ad is served
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
