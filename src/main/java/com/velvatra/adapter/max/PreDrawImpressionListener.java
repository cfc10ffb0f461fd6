/*
 * Reports a banner impression the first time the adapter's mMaxAdView is about to draw while
 * shown, then unregisters itself so it reports at most once.
 */
package com.velvatra.adapter.max;

import android.view.ViewTreeObserver;

import com.applovin.mediation.MaxAd;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Waits for the adapter's banner view to be drawn while shown, reports onAdShow once, then removes
 * itself.
 */
public class PreDrawImpressionListener implements ViewTreeObserver.OnPreDrawListener {

    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;
    public final MaxAd maxAd;

    public PreDrawImpressionListener(MaxMCMediationAdapter adapter, MCAdapterListener listener, MaxAd maxAd) {
        this.adapter = adapter;
        this.listener = listener;
        this.maxAd = maxAd;
    }

    @Override
    public boolean onPreDraw() {
        // A draw while mMaxAdView is null or hidden is skipped, and the listener stays registered
        // for the next pass.
        if (adapter.mMaxAdView != null && adapter.mMaxAdView.isShown()) {
            adapter.mMaxAdView.getViewTreeObserver().removeOnPreDrawListener(this);
            if (listener != null) {
                listener.onAdShow(new MaxAdInfo(maxAd));
            }
        }
        // Returning true lets every draw go ahead, whether or not an impression was reported.
        return true;
    }
}
