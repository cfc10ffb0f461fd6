/*
 * WrapperRewardAdListener.onReward queues this through runOnAdapterThread. The ATAdInfo is
 * captured when the runnable is built, but the wrapper's listener is read only when it runs. A
 * null listener drops the reward.
 */
package com.velvatra.adapter.topon;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;

/**
 * Forwards the reward callback to the wrapped listener.
 */
public class RewardGrantedRunnable
        implements Runnable
{
    private final TopOnMCMediationAdapter.WrapperRewardAdListener wrapper;
    private final ATAdInfo info;

    public RewardGrantedRunnable(TopOnMCMediationAdapter.WrapperRewardAdListener wrapper, ATAdInfo info)
    {
        this.wrapper = wrapper;
        this.info = info;

    }

    @Override
    public void run()
    {
        ATRewardVideoListener listener = wrapper.listener;
        if ( listener != null )
        {
            listener.onReward(info);
        }
    }
}
