/*
 * Relays the show-time events of a bidding-loaded interstitial ad object (failed to show,
 * dismissed, shown, clicked) to the owning adapter's mImpressListener. Each callback checks that
 * listener for null, so an event that arrives when none is set is dropped. The adapter attaches a
 * new instance to each ad it loads through its payload path.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener;

/**
 * Forwards interstitial ad events to the adapter's impression listener.
 */
class IronsourceInterstitialAdListener implements InterstitialAdListener {

    /**
     * Adapter whose mImpressListener receives the forwarded events. It is read at each callback
     * rather than copied, so a listener set after the ad loaded still gets the events.
     */
    final IronsourceInterstitialAdapter adapter;

    IronsourceInterstitialAdListener(IronsourceInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialAdFailedToShow(InterstitialAd interstitialAd, IronSourceError ironSourceError) {
        if (adapter.mImpressListener != null) {
            // The error object's string form is passed as the error code, and its message is
            // passed as the error text.
            adapter.mImpressListener.onInterstitialAdVideoError(String.valueOf(ironSourceError), ironSourceError.getErrorMessage());
        }
    }

    @Override
    public void onInterstitialAdDismissed(InterstitialAd interstitialAd) {
        if (adapter.mImpressListener != null) {
            // A dismissal maps to a single close event. The rewarded counterpart sends play end
            // and then close.
            adapter.mImpressListener.onInterstitialAdClose();
        }
    }

    @Override
    public void onInterstitialAdShown(InterstitialAd interstitialAd) {
        if (adapter.mImpressListener != null) {
            adapter.mImpressListener.onInterstitialAdShow();
        }
    }

    @Override
    public void onInterstitialAdClicked(InterstitialAd interstitialAd) {
        if (adapter.mImpressListener != null) {
            adapter.mImpressListener.onInterstitialAdClicked();
        }
    }
}
