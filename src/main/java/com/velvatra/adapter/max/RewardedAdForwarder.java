package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.velvatra.core.api.MCAdapterListener;

/**
 * Rewarded load listener: keeps the loaded ad in the adapter and forwards load success, and load
 * failures converted through the adapter's toAdapterError. Display, click, close, reward and
 * display failure are ignored here, since show attaches its own listener.
 */
public class RewardedAdForwarder implements MaxRewardedAdListener {

    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener listener;

    public RewardedAdForwarder(MaxMCMediationAdapter adapter, final MCAdapterListener adapterListener) {
        this.adapter = adapter;
        listener = adapterListener;
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        adapter.mMaxAd = maxAd;
        if (listener != null) {
            listener.onAdLoadSuccess(new MaxAdInfo(maxAd), null);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (listener != null) {
            listener.onAdLoadFail(adapter.toAdapterError(maxError));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }
}
