/*
 * Carries one onAdLoaded call from AdListenerWrapper to the adapter thread; run reads the
 * wrapper's listener when it runs, not when it is posted, and skips a null one.
 */
package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class AdLoadedRunnable implements Runnable {

    public final MaxMCMediationAdapter.AdListenerWrapper wrapper;
    public final MaxAd ad;

    public AdLoadedRunnable(MaxMCMediationAdapter.AdListenerWrapper wrapper, MaxAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public void run() {
        MaxAdListener adListener = wrapper.adListener;
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }
}
