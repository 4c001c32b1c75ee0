// Stand-in for the Google Mobile Ads SDK, which is not served here: the listener an ad tells.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
