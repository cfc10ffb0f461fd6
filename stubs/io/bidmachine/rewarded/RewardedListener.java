package io.bidmachine.rewarded;

import io.bidmachine.AdListener;

/**
 * Stand-in for the io.bidmachine library's rewarded listener.
 */
public interface RewardedListener extends AdListener<RewardedAd> {
    void onAdRewarded(RewardedAd ad);

    void onAdClosed(RewardedAd ad, boolean finished);
}
