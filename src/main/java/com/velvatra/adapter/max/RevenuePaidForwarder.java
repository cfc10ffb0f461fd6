package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Passes each revenue event to the VELVATRA listener as a MaxAdInfo, on the calling thread. Nothing
 * else is reported.
 */
public class RevenuePaidForwarder implements MaxAdRevenueListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public RevenuePaidForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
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
