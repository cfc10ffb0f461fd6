/*
 * WrapperRewardAdListener.onRewardedVideoAdLoaded queues this through runOnAdapterThread. When it
 * runs it forwards the load to the wrapper's current listener, or drops it if that listener is
 * null.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;

public class RewardAdLoadedRunnable implements Runnable {

    private final TopOnMCMediationAdapter.WrapperRewardAdListener wrapper;

    public RewardAdLoadedRunnable(TopOnMCMediationAdapter.WrapperRewardAdListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ATRewardVideoListener listener = wrapper.listener;
        if ( listener != null ) {
            listener.onRewardedVideoAdLoaded();
        }
    }
}
