/*
 * WrapperNativeNetworkListener.onNativeAdLoaded queues this through runOnAdapterThread. When it
 * runs it passes the event to NativeNetworkListenerAdapter, which calls handleTopOnNativeAd. A
 * null listener field makes it a no-op.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.nativead.api.ATNativeNetworkListener;

/**
 * Forwards the native ad loaded callback to the wrapped listener.
 */
public class NativeAdLoadedRunnable implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperNativeNetworkListener wrapper;

    public NativeAdLoadedRunnable(TopOnMCMediationAdapter.WrapperNativeNetworkListener wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void run()
    {
        ATNativeNetworkListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onNativeAdLoaded();
        }
    }
}
