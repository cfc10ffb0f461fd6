package com.unity3d.ironsourceads.interstitial;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's interstitial loader: a request with an
 * instance id and a payload fills once the library was initialised. The answer is posted.
 */
public class InterstitialAdLoader {

    public static void loadAd(InterstitialAdRequest request, InterstitialAdLoaderListener listener) {
        IronSource.post(() -> {
            if (!IronSource.isInitialized() || request.instanceId.isEmpty() || request.adm.isEmpty()) {
                listener.onInterstitialAdLoadFailed(new IronSourceError(510, "not initialised, or no instance id or payload"));
            } else {
                listener.onInterstitialAdLoaded(new InterstitialAd(request.instanceId));
            }
        });
    }
}
