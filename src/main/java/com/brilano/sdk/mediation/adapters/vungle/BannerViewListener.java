/*
 * Turns `VungleBannerView` events into mediation calls, and also records a successful load on the
 * owning `VungleBannerViewAd`. Load results go to the given load listener. Clicks and impressions
 * go to the banner adapter's event listener, which is looked up at callback time. The `loaded`
 * flag set here is the only input that `VungleBannerViewAd.isAdReady` uses besides the view
 * itself.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Passes VungleBannerView callbacks on to the mediation listeners. Only load (which also sets the
 * banner's loaded flag), load failure, click and impression are forwarded; the rest are ignored.
 */
class BannerViewListener implements BannerAdListener {

    final VungleBannerViewAd banner;

    final String name;
    final ATCustomLoadListener loadListener;
    final CustomBannerAdapter bannerAdapter;

    BannerViewListener(VungleBannerViewAd banner, String name, ATCustomLoadListener loadListener, CustomBannerAdapter bannerAdapter) {
        this.banner = banner;
        this.name = name;
        this.loadListener = loadListener;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        if (bannerAdapter != null) {
            // The event listener is looked up fresh from the adapter on each click, and nothing is
            // sent if either the adapter or the listener is null.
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
        // The flag is set before the load listener runs. That way, any readiness check made from
        // inside `onAdCacheLoaded` already sees `VungleBannerViewAd.isAdReady` return true.
        banner.loaded = true;
        if (loadListener != null) {
            loadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        if (loadListener != null) {
            // The Vungle error code is passed as its decimal string, with the localized message. A
            // null `vungleError` would throw here.
            loadListener.onAdLoadError(String.valueOf(vungleError.getCode()), vungleError.getLocalizedMessage());
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (bannerAdapter != null) {
            // An impression is reported as a banner show, using the same lookup and null checks as
            // clicks.
            final CustomBannerEventListener customBannerEvent = bannerAdapter.mImpressionEventListener;
            if (customBannerEvent != null) {
                customBannerEvent.onBannerAdShow();
            }
        }
    }
}
