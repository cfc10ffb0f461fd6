package com.unity3d.ironsourceads.rewarded;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's rewarded load listener.
 */
public interface RewardedAdLoaderListener {
    void onRewardedAdLoaded(RewardedAd rewardedAd);

    void onRewardedAdLoadFailed(IronSourceError error);
}
