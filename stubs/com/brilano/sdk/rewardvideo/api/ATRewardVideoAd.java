package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.FormatAdLoader;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's rewarded video ad. Loading goes through FormatAdLoader; a shown
 * ad reports play start, play end, the reward and close, in that order, on the main looper.
 */
public class ATRewardVideoAd {
    private final FormatAdLoader loader;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener statusListener;

    public ATRewardVideoAd(Context context, String placementId) {
        loader = new FormatAdLoader(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        loader.setLocalExtra(localExtra);
    }

    public void load(ATAdRequest adRequest) {
        loader.load(statusListener, () -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() {
        return loader.getStatus().isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.getStatus();
    }

    public void show(Activity activity, String scenarioId) {
        final ATAdInfo adInfo = loader.take();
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
