package com.unity3d.ironsourceads.rewarded;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's loaded rewarded ad: ready until shown;
 * shown, it reports shown, the reward, then dismissed, posted to the main looper.
 */
public class RewardedAd {
    private final String instanceId;
    private RewardedAdListener listener;
    private boolean ready = true;

    RewardedAd(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReadyToShow() {
        return ready;
    }

    public void show(Activity activity) {
        boolean wasReady = ready;
        ready = false;
        IronSource.post(() -> {
            if (listener == null) {
                return;
            }
            if (!wasReady) {
                listener.onRewardedAdFailedToShow(this, new IronSourceError(509, "instance " + instanceId + " was shown already"));
                return;
            }
            listener.onRewardedAdShown(this);
            listener.onUserEarnedReward(this);
            listener.onRewardedAdDismissed(this);
        });
    }
}
