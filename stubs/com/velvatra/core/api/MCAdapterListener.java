package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's per-ad listener that an adapter reports to. nativeAd is
 * null for every format but native.
 */
public interface MCAdapterListener {
    void onAdLoadSuccess(IAdInfo adInfo, MCNativeAd nativeAd);

    void onAdLoadFail(MCAdapterError error);

    void onAdShow(IAdInfo adInfo);

    void onAdRevenuePaid(IAdInfo adInfo);

    void onAdClick(IAdInfo adInfo);

    void onAdClose(IAdInfo adInfo);

    void onAdDisplayFailed(IAdInfo adInfo, MCAdapterError error);

    void onAdReward(IAdInfo adInfo, MCRewardImpl reward);

    void onAdVideoStart(IAdInfo adInfo);

    void onAdVideoEnd(IAdInfo adInfo);
}
