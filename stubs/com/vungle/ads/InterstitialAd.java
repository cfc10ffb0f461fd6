package com.vungle.ads;

import android.content.Context;

/**
 * Stand-in for the com.vungle.ads library's interstitial ad.
 */
public class InterstitialAd extends BaseAd {

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public void play(Context context) {
        play();
    }
}
