package com.unity3d.ironsourceads.rewarded;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's rewarded loader: a request with an instance
 * id and a payload fills once the library was initialised. The answer is posted.
 */
public class RewardedAdLoader {

    public static void loadAd(RewardedAdRequest request, RewardedAdLoaderListener listener) {
        IronSource.post(() -> {
            if (!IronSource.isInitialized() || request.instanceId.isEmpty() || request.adm.isEmpty()) {
                listener.onRewardedAdLoadFailed(new IronSourceError(510, "not initialised, or no instance id or payload"));
            } else {
                listener.onRewardedAdLoaded(new RewardedAd(request.instanceId));
            }
        });
    }
}
