/*
 * Keeps the adapter and listener given at construction. Each MAX revenue callback becomes one
 * onAdRevenuePaid call with a fresh MaxAdInfo, and with a null listener the event is dropped.
 */
package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Forwards only revenue events, as MaxAdInfo, to the VELVATRA listener on the calling thread.
 */
public class RevenueSimpleForwarder implements MaxAdRevenueListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public RevenueSimpleForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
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
