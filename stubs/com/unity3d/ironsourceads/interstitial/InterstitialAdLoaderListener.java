package com.unity3d.ironsourceads.interstitial;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's interstitial load listener.
 */
public interface InterstitialAdLoaderListener {
    void onInterstitialAdLoaded(InterstitialAd interstitialAd);

    void onInterstitialAdLoadFailed(IronSourceError error);
}
