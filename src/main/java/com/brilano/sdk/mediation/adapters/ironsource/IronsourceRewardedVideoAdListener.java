/*
 * Relays the show-time events of a bidding-loaded rewarded ad object to the owning adapter's
 * mImpressionListener, dropping any event that arrives while that listener is null. Shown,
 * clicked, reward and failure events each map to one call. A dismissal maps to play end followed
 * by close, the same pair that the adapter's notifyClose sends on the demand-only path. The
 * adapter attaches a new instance to each ad it loads with a payload.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.ironsourceads.rewarded.RewardedAdListener;

/**
 * Forwards rewarded ad events to the adapter's impression listener.
 */
class IronsourceRewardedVideoAdListener implements RewardedAdListener {

    /**
     * Adapter whose mImpressionListener is read at each event, so a listener assigned after
     * loading still receives callbacks.
     */
    final IronsourceRewardedVideoAdapter adapter;


    IronsourceRewardedVideoAdListener(IronsourceRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedAdFailedToShow(RewardedAd rewardedAd, IronSourceError ironSourceError) {
        if (adapter.mImpressionListener != null) {
            // The numeric error code is converted to a string, and the message is passed
            // unchanged.
            adapter.mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(ironSourceError.getErrorCode()), ironSourceError.getErrorMessage());
        }
    }

    @Override
    public void onRewardedAdDismissed(RewardedAd rewardedAd) {
        if (adapter.mImpressionListener != null) {
            // Play end is sent before closed, so consumers see playback finish before the close.
            adapter.mImpressionListener.onRewardedVideoAdPlayEnd();
            adapter.mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewardedAdShown(RewardedAd rewardedAd) {
        if (adapter.mImpressionListener != null) {
            adapter.mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }

    @Override
    public void onUserEarnedReward(RewardedAd rewardedAd) {
        if (adapter.mImpressionListener != null) {
            // The reward event carries no amount or currency; only the fact of the reward is
            // forwarded.
            adapter.mImpressionListener.onReward();
        }
    }

    @Override
    public void onRewardedAdClicked(RewardedAd rewardedAd) {
        if (adapter.mImpressionListener != null) {
            adapter.mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }
}
