package com.unity3d.ironsourceads.interstitial;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's interstitial show listener.
 */
public interface InterstitialAdListener {
    void onInterstitialAdShown(InterstitialAd interstitialAd);

    void onInterstitialAdFailedToShow(InterstitialAd interstitialAd, IronSourceError error);

    void onInterstitialAdClicked(InterstitialAd interstitialAd);

    void onInterstitialAdDismissed(InterstitialAd interstitialAd);
}
