package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.ironsource library's demand-only interstitial listener: one for the whole
 * library, each event naming its instance id.
 */
public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, IronSourceError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdShowFailed(String instanceId, IronSourceError error);

    void onInterstitialAdClicked(String instanceId);
}
