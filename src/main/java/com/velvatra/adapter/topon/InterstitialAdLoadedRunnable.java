/*
 * WrapperInterstitialAdListener.onInterstitialAdLoaded queues this so the load event reaches
 * InterstitialListenerAdapter through runOnAdapterThread. The wrapper's listener field is read at
 * run time, and a null one drops the event.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.interstitial.api.ATInterstitialListener;

/**
 * Forwards the interstitial loaded callback to the wrapped listener.
 */
public class InterstitialAdLoadedRunnable implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperInterstitialAdListener wrapper;

    public InterstitialAdLoadedRunnable(TopOnMCMediationAdapter.WrapperInterstitialAdListener wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void run()
    {
        ATInterstitialListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onInterstitialAdLoaded();
        }
    }
}
