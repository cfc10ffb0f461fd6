package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.ATAdInfo;

/**
 * Stand-in for the brilano SDK's native ad event listener.
 */
public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo entity);

    void onAdClicked(ATNativeAdView view, ATAdInfo entity);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
