// Stand-in for the AdMob ad service (not the real SDK): receives the ad events that the stand-in
// AdView and InterstitialAd report.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
