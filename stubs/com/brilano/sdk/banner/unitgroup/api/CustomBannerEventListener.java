package com.brilano.sdk.banner.unitgroup.api;

/**
 * Stand-in for the brilano SDK's banner event listener, set on a banner adapter as
 * mImpressionEventListener.
 */
public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();
}
