package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for the AppLovin MAX library's rewarded ad (see FullscreenAd). The reward, 1 "reward",
 * is what only a server could say.
 */
public class MaxRewardedAd extends FullscreenAd {
    public MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    void reward(MaxAd shown) {
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward(1, "reward"));
        }
    }
}
