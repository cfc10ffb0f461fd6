package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Wraps the MaxRewardedAd of one unit. The listener given at load is replaced by the one given at
 * show, which receives the display, reward and close events.
 */
public class MaxMCRewardedAd {

    public final MaxRewardedAd rewardedAd;

    public MaxMCRewardedAd(String adUnitId) {
        rewardedAd = new MaxRewardedAd(adUnitId);
    }

    public void load(MaxRewardedAdListener listener, MaxAdRevenueListener revenueListener) {
        rewardedAd.setListener(listener);
        rewardedAd.setRevenueListener(revenueListener);
        rewardedAd.loadAd();
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void show(String placement, String customData, MaxRewardedAdListener listener) {
        rewardedAd.setListener(listener);
        rewardedAd.showAd(placement, customData);
    }

    public void destroy() {
        rewardedAd.destroy();
    }
}
