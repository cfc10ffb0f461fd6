/*
 * Used by loadNativeAd, whose listener has no impression callback. Each revenue event becomes
 * onAdRevenuePaid followed by onAdShow, both with the same MaxAdInfo; a null listener gets
 * neither.
 */
package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velvatra.core.api.MCAdapterListener;

public class RevenueShowForwarder implements MaxAdRevenueListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public RevenueShowForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
        this.adapter = adapter;
        listener = adapterListener;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        MaxAdInfo maxAdInfo = new MaxAdInfo(maxAd);
        if (listener != null) {
            listener.onAdRevenuePaid(maxAdInfo);
        }
        // The show is reported after the revenue, so VELVATRA sees the impression only once
        // revenue has been paid.
        if (listener != null) {
            listener.onAdShow(maxAdInfo);
        }
    }

}
