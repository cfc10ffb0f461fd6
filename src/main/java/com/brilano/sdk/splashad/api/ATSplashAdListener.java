package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;

/**
 * Splash ad events. Every callback runs on the main thread.
 */
public interface ATSplashAdListener {
    /**
     * @param isTimeout whether the fetch timeout had already passed when the ad loaded.
     */
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdShow(ATAdInfo entity);

    void onAdClick(ATAdInfo entity);

    void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo);
}
