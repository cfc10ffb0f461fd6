/*
 * Turns MAX full-screen ad callbacks into VELVATRA listener calls for interstitials.
 * loadInterstitialAd wraps this class in AdListenerWrapper, so each callback arrives here already
 * moved to the adapter thread. Every event builds a fresh MaxAdInfo, and a null listener turns
 * each event into a no-op, except that a load still updates the adapter.
 */
package com.velvatra.adapter.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Forwards full-screen ad events to the VELVATRA listener on the calling thread. A load keeps the
 * ad in the adapter. Failures are converted through toAdapterError.
 */
public class AdForwarder implements MaxAdListener {

    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public AdForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
        this.adapter = adapter;
        listener = adapterListener;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Stored before success is reported, so a listener that calls isAdReady, getWfJSONObject
        // or destroy from onAdLoadSuccess already sees this ad.
        adapter.mMaxAd = maxAd;
        if (listener != null) {
            listener.onAdLoadSuccess(new MaxAdInfo(maxAd), null);
        }
    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (listener != null) {
            listener.onAdLoadFail(adapter.toAdapterError(error));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (listener != null) {
            listener.onAdShow(new MaxAdInfo(maxAd));
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (listener != null) {
            listener.onAdClose(new MaxAdInfo(maxAd));
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (listener != null) {
            listener.onAdClick(new MaxAdInfo(maxAd));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        // Logged even when there is no listener; the same MaxError then goes through
        // toAdapterError, which also keeps the raw error object.
        Log.e(MaxMCMediationAdapter.TAG, "onAdDisplayFailed: errorCode: " + error.getCode() + ", adLoadFailureInfo: " + error.getAdLoadFailureInfo());
        if (listener != null) {
            listener.onAdDisplayFailed(new MaxAdInfo(maxAd), adapter.toAdapterError(error));
        }
    }
}
