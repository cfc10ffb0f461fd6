package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/**
 * Stand-in for the AppLovin MAX library's loaded ad: the ad unit id it was loaded for and, for a
 * native ad, its assets. The network name ("sample-network") and the revenue of one impression
 * (0.002 USD) are what only a server could say.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxNativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "sample-network";
    }

    public double getRevenue() {
        return 0.002;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
