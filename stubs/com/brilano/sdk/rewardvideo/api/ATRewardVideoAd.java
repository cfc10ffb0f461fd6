package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.FormatAdLoader;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

/**
 * Stand-in for the brilano SDK's rewarded video ad. Loading goes through FormatAdLoader; a shown
 * ad reports play start, play end, the reward and close, in that order, on the main looper.
 */
public class ATRewardVideoAd extends FormatAdLoader {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load(ATAdRequest adRequest) {
        load(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public void show(Activity activity, String scenarioId) {
        final ATAdInfo adInfo = take();
        SdkRuntime.getInstance().runOnMainThread(() -> {
            if (adInfo == null) {
                listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no ad to show"), null);
                return;
            }
            listener.onRewardedVideoAdPlayStart(adInfo);
            listener.onRewardedVideoAdPlayEnd(adInfo);
            listener.onReward(adInfo);
            listener.onRewardedVideoAdClosed(adInfo);
        });
    }
}
