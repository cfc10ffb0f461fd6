/*
 * Maps rewarded-video SDK callbacks, passed through WrapperRewardAdListener and
 * runOnAdapterThread, onto an MCAdapterListener. A load success takes its ad info from
 * getRealCachePriceInfo, which also refreshes the adapter's atTopAdInfo. Every other event wraps
 * the ATAdInfo it receives in a new TopOnAdInfo. Load failures and play failures both go through
 * toAdapterError but end in different listener calls.
 */
package com.velvatra.adapter.topon;

import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.MCRewardImpl;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;

/**
 * Turns rewarded SDK callbacks into MC listener calls. A null listener ignores every event.
 */
public class RewardVideoListenerAdapter implements ATRewardVideoListener {

    final TopOnMCMediationAdapter adapter;
    final MCAdapterListener listener;

    public RewardVideoListenerAdapter(TopOnMCMediationAdapter adapter, MCAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            // The second argument is null here. In this adapter only the native load passes an ad
            // object with its success.
            listener.onAdLoadSuccess(adapter.getRealCachePriceInfo(), null);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdClick(new TopOnAdInfo(entity));
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        // Play start fires three events in a fixed order on the same TopOnAdInfo: revenue, show,
        // then video start.
        TopOnAdInfo adInfo = new TopOnAdInfo(entity);
        if (listener != null) {
            listener.onAdRevenuePaid(adInfo);
        }
        if (listener != null) {
            listener.onAdShow(adInfo);
        }
        if (listener != null) {
            listener.onAdVideoStart(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdVideoEnd(new TopOnAdInfo(entity));
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        if (listener != null) {
            // A play failure counts as a display failure, not a load failure, and carries the ad
            // info the SDK supplied with it.
            listener.onAdDisplayFailed(new TopOnAdInfo(entity), adapter.toAdapterError(adError));
        }

    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdClose(new TopOnAdInfo(entity));
        }

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (listener != null) {
            // This is the load failure. Its AdError becomes an MCAdapterError, with -1 for any
            // code that is missing or not numeric.
            listener.onAdLoadFail(adapter.toAdapterError(adError));
        }

    }

    @Override
    public void onReward(ATAdInfo entity) {
        if (listener != null) {
            // The reward amount and name come from the scenario reward fields of this ad info and
            // are wrapped by MCRewardImpl.create.
            listener.onAdReward(new TopOnAdInfo(entity), MCRewardImpl.create(entity.getScenarioRewardNumber(), entity.getScenarioRewardName()));
        }
    }

}
