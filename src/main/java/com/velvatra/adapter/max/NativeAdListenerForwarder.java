package com.velvatra.adapter.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Forwards native loads, load failures and clicks to the VELVATRA listener on the calling thread. A
 * load keeps the ad and builds the native ad through handleMaxNativeAd; expiry is only logged.
 */
public class NativeAdListenerForwarder extends MaxNativeAdListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public NativeAdListenerForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
        super();
        this.adapter = adapter;
        listener = adapterListener;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
        adapter.mMaxAd = maxAd;
        adapter.handleMaxNativeAd(nativeAdView, maxAd, listener);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        if (listener != null) {
            listener.onAdLoadFail(adapter.toAdapterError(error));
        }
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        if (listener != null) {
            listener.onAdClick(new MaxAdInfo(maxAd));
        }
    }

    @Override
    public void onNativeAdExpired(MaxAd maxAd) {
        Log.e(MaxMCMediationAdapter.TAG, "onNativeAdExpired, maxAd: " + maxAd);
    }
}
