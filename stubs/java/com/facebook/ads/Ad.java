// Stand-in for com.facebook.ads.Ad (Facebook Audience Network), which no registry serves here.
// The ads handed to listeners; the app calls nothing on them.
package com.facebook.ads;

public interface Ad {
}
