/*
 * WrapperBannerAdListener.onBannerLoaded hands this to runOnAdapterThread. It reads the wrapper's
 * listener when it runs, not when it is built, and does nothing if that is null.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.banner.api.ATBannerListener;

/**
 * Forwards the banner loaded callback to the wrapped listener.
 */
public class BannerLoadedRunnable implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperBannerAdListener wrapper;

    public BannerLoadedRunnable(TopOnMCMediationAdapter.WrapperBannerAdListener wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void run()
    {
        ATBannerListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onBannerLoaded();
        }
    }

}
