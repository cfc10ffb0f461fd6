package io.bidmachine.rewarded;

import android.content.Context;

import io.bidmachine.AdState;

/**
 * Stand-in for the io.bidmachine library's rewarded ad. Shown, it reports the impression, the
 * reward, then the close (finished).
 */
public class RewardedAd {
    private final AdState<RewardedAd, RewardedListener> state = new AdState<>(this);

    public RewardedAd(Context context) {
    }

    public void setListener(RewardedListener listener) {
        state.listener = listener;
    }

    public void load(RewardedRequest request) {
        state.load(request);
    }

    public boolean canShow() {
        return state.canShow();
    }

    public boolean isExpired() {
        return state.isExpired();
    }

    public void show() {
        state.show(l -> {
            l.onAdImpression(this);
            l.onAdRewarded(this);
            l.onAdClosed(this, true);
        });
    }

    public void destroy() {
        state.destroy();
    }
}
