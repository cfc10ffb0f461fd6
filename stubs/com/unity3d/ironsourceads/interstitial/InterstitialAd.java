package com.unity3d.ironsourceads.interstitial;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the com.unity3d.ironsourceads library's loaded interstitial: ready until shown;
 * shown, it reports shown then dismissed, posted to the main looper.
 */
public class InterstitialAd {
    private final String instanceId;
    private InterstitialAdListener listener;
    private boolean ready = true;

    InterstitialAd(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setListener(InterstitialAdListener listener) {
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
                listener.onInterstitialAdFailedToShow(this, new IronSourceError(509, "instance " + instanceId + " was shown already"));
                return;
            }
            listener.onInterstitialAdShown(this);
            // Dismissed follows shown at once here. A real interstitial is dismissed only when the
            // user closes it.
            listener.onInterstitialAdDismissed(this);
        });
    }
}
