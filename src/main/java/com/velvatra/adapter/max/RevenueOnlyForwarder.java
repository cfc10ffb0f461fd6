package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Revenue-only listener: each paid event reaches the VELVATRA listener as a MaxAdInfo, on the calling
 * thread.
 */
public class RevenueOnlyForwarder implements MaxAdRevenueListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public RevenueOnlyForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
        this.adapter = adapter;
        listener = adapterListener;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        if (listener != null) {
            listener.onAdRevenuePaid(new MaxAdInfo(maxAd));
        }
    }

}
