package io.bidmachine.interstitial;

import android.content.Context;

import io.bidmachine.AdState;

/**
 * Stand-in for the io.bidmachine library's interstitial ad. Shown, it reports the impression,
 * then the close (finished).
 */
public class InterstitialAd {
    private final AdState<InterstitialAd, InterstitialListener> state = new AdState<>(this);

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialListener listener) {
        state.listener = listener;
    }

    public void load(InterstitialRequest request) {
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
            // Finished is always true in this stub, unlike the library, where it tells whether the
            // ad played out.
            l.onAdClosed(this, true);
        });
    }

    public void destroy() {
        state.destroy();
    }
}
