package io.bidmachine.interstitial;

import io.bidmachine.AdListener;

/**
 * Stand-in for the io.bidmachine library's interstitial listener.
 */
public interface InterstitialListener extends AdListener<InterstitialAd> {
    void onAdClosed(InterstitialAd ad, boolean finished);
}
