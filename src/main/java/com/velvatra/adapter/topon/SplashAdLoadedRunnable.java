/*
 * WrapperSplashAdListener.onAdLoaded queues this through runOnAdapterThread. It keeps the timeout
 * flag from the SDK callback and delivers it later to the listener built in loadAppOpenAd,
 * skipping a null listener.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.splashad.api.ATSplashAdListener;

/**
 * Forwards the splash loaded callback to the wrapped listener.
 */
public class SplashAdLoadedRunnable implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperSplashAdListener wrapper;
    /**
     * Forwarded unchanged as onAdLoaded's argument.
     */
    private final boolean isTimeout;

    public SplashAdLoadedRunnable(TopOnMCMediationAdapter.WrapperSplashAdListener wrapper, boolean isTimeout)
    {
        this.wrapper = wrapper;
        this.isTimeout = isTimeout;
    }

    @Override
    public void run()
    {
        ATSplashAdListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onAdLoaded(isTimeout);
        }
    }

}
