package com.velvatra.adapter.topon;

import com.brilano.sdk.splashad.api.ATSplashAdListener;

/**
 * Forwards the splash loaded callback to the wrapped listener.
 */
public class SplashAdLoadedRunnable implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperSplashAdListener wrapper;
    /**
     * Forwarded unchanged as onAdLoaded's argument. The adapter's splash listener names that
     * parameter isTimeout.
     */
    private final boolean loaded;

    public SplashAdLoadedRunnable(TopOnMCMediationAdapter.WrapperSplashAdListener wrapper, boolean loaded)
    {
        this.wrapper = wrapper;
        this.loaded = loaded;
    }

    @Override
    public void run()
    {
        ATSplashAdListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onAdLoaded(loaded);
        }
    }

}
