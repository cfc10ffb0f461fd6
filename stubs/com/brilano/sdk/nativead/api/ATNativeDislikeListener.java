package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.ATAdInfo;

/**
 * Stand-in for the brilano SDK's native ad close-button listener.
 */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
