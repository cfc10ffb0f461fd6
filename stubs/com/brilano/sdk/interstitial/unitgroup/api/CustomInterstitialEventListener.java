package com.brilano.sdk.interstitial.unitgroup.api;

/**
 * Stand-in for the brilano SDK's interstitial event listener, set on an interstitial adapter as
 * mImpressListener.
 */
public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
