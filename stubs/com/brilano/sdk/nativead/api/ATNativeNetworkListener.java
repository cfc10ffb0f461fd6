package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.AdError;

/**
 * Stand-in for the brilano SDK's native load listener.
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
