package com.applovin.mediation.ads;

/**
 * Stand-in for the AppLovin MAX library's interstitial ad (see FullscreenAd).
 */
public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
