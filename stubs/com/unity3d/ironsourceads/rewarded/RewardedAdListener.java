package com.unity3d.ironsourceads.rewarded;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's rewarded show listener.
 */
public interface RewardedAdListener {
    void onRewardedAdShown(RewardedAd rewardedAd);

    void onRewardedAdFailedToShow(RewardedAd rewardedAd, IronSourceError error);

    void onRewardedAdClicked(RewardedAd rewardedAd);

    void onUserEarnedReward(RewardedAd rewardedAd);

    void onRewardedAdDismissed(RewardedAd rewardedAd);
}
