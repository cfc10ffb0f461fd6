package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's interstitial ad listener.
 */
public interface InterstitialAdListener extends BaseAdListener {
}
