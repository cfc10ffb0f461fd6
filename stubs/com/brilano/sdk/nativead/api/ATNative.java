package com.brilano.sdk.nativead.api;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.FormatAdLoader;

/**
 * Stand-in for the brilano SDK's native ad loader. Loading goes through FormatAdLoader; getNativeAd
 * takes the cached ad out as a NativeAd with its material.
 */
public class ATNative extends FormatAdLoader {
    private final Context context;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.context = context;
        this.listener = listener;
    }

    public void makeAdRequest(ATAdRequest adRequest) {
        load(() -> listener.onNativeAdLoaded(), error -> listener.onNativeAdLoadFail(error));
    }

    /** Null when no ad is cached. */
    public NativeAd getNativeAd() {
        ATAdInfo adInfo = take();
        return adInfo == null ? null : new NativeAd(adInfo, new ATNativeMaterial(context, adInfo.getPlacementId()));
    }

    public NativeAd getNativeAd(String scenarioId) {
        return getNativeAd();
    }
}
