package com.brilano.sdk.rewardvideo.unitgroup.api;

/**
 * Stand-in for the brilano SDK's rewarded video event listener, set on a rewarded adapter as
 * mImpressionListener.
 */
public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
