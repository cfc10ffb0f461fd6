/*
 * Turns Vungle `BannerAd` events into mediation calls. Load results go to the load listener given
 * at construction. Click and impression go to the banner adapter's event listener. That event
 * listener is looked up on the adapter each time a callback runs, not stored when this object is
 * built.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Passes Vungle banner callbacks on to the mediation listeners. Only load, load failure, click and
 * impression are forwarded; the other callbacks are ignored.
 */
class BannerListener implements BannerAdListener {

    final VungleBannerAd banner;

    final String name;
    final ATCustomLoadListener loadListener;
    final CustomBannerAdapter bannerAdapter;

    BannerListener(VungleBannerAd banner, String name, ATCustomLoadListener loadListener, CustomBannerAdapter bannerAdapter) {
        this.banner = banner;
        this.name = name;
        this.loadListener = loadListener;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        if (bannerAdapter != null) {
            // The event listener is read from the adapter on every callback, so whichever one is
            // set when Vungle fires is used. If the adapter or its listener is null, the click is
            // dropped without error.
            final CustomBannerEventListener customBannerEvent = bannerAdapter.mImpressionEventListener;
            if (customBannerEvent != null) {
                customBannerEvent.onBannerAdClicked();
            }
        }
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {

    }

    @Override
    public void onAdStart(BaseAd baseAd) {

    }

    @Override
    public void onAdEnd(BaseAd baseAd) {

    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // With no load listener, a successful load goes unreported, and `isAdReady` on the owning
        // banner is the only sign of it.
        if (loadListener != null) {
            loadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        if (loadListener != null) {
            // The integer error code becomes its decimal string; for example, 404 becomes "404".
            // `vungleError` is dereferenced without a null check.
            loadListener.onAdLoadError(String.valueOf(vungleError.getCode()), vungleError.getLocalizedMessage());
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (bannerAdapter != null) {
            // This uses the same per-callback lookup as clicks. The Vungle impression is reported
            // to mediation as a banner show.
            final CustomBannerEventListener customBannerEvent = bannerAdapter.mImpressionEventListener;
            if (customBannerEvent != null) {
                customBannerEvent.onBannerAdShow();
            }
        }
    }
}
