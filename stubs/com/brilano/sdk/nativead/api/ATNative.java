package com.brilano.sdk.nativead.api;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.common.FormatAdLoader;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's native ad loader. Loading goes through FormatAdLoader; getNativeAd
 * takes the cached ad out as a NativeAd with its material.
 */
public class ATNative {
    private final Context context;
    private final FormatAdLoader loader;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener statusListener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.loader = new FormatAdLoader(placementId);
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        loader.setLocalExtra(localExtra);
    }

    public void makeAdRequest(ATAdRequest adRequest) {
        loader.load(statusListener, () -> listener.onNativeAdLoaded(), error -> listener.onNativeAdLoadFail(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.getStatus();
    }

    /** Null when no ad is cached. */
    public NativeAd getNativeAd() {
        ATAdInfo adInfo = loader.take();
        return adInfo == null ? null : new NativeAd(adInfo, new ATNativeMaterial(context, adInfo.getPlacementId()));
    }

    public NativeAd getNativeAd(String scenarioId) {
        return getNativeAd();
    }
}
