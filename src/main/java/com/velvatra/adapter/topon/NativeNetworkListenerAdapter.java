/*
 * Bridges the native SDK's network callbacks, delivered through WrapperNativeNetworkListener and
 * runOnAdapterThread, to the adapter and its MCAdapterListener.
 */
package com.velvatra.adapter.topon;

import com.velvatra.core.api.MCAdapterListener;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.nativead.api.ATNativeNetworkListener;

/**
 * Load failures reach the listener; a loaded ad goes through handleTopOnNativeAd, which reports
 * the success.
 */
public class NativeNetworkListenerAdapter implements ATNativeNetworkListener {

    final TopOnMCMediationAdapter adapter;
    final MCAdapterListener listener;

    public NativeNetworkListenerAdapter(TopOnMCMediationAdapter adapter, MCAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded() {
        // The listener is passed along instead of called here. Success depends on the SDK status
        // holding a top ad, and handleTopOnNativeAd reports AD_NOT_READY when it does not.
        adapter.handleTopOnNativeAd(listener);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFail(adapter.toAdapterError(adError));
        }
    }
}
