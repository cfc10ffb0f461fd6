package com.applovin.mediation.ads;

/**
 * Stand-in for the AppLovin MAX library's app open ad (see FullscreenAd).
 */
public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }
}
