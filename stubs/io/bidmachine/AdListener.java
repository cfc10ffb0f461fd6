package io.bidmachine;

import io.bidmachine.utils.BMError;

/**
 * Stand-in for the io.bidmachine library's ad events common to every format.
 */
public interface AdListener<A> {
    void onAdLoaded(A ad);

    void onAdLoadFailed(A ad, BMError error);

    void onAdShowFailed(A ad, BMError error);

    void onAdImpression(A ad);

    void onAdClicked(A ad);

    void onAdExpired(A ad);
}
