package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.ironsource library's demand-only rewarded video listener: one for the whole
 * library, each event naming its instance id.
 */
public interface ISDemandOnlyRewardedVideoListener {
    void onRewardedVideoAdLoadSuccess(String instanceId);

    void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);
}
