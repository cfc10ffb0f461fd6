/*
 * Wraps a Vungle `BannerAd` for mediation. The constructor fixes the ad size. `loadAd` builds a
 * new `BannerAd` with a `BannerListener` and loads it with the server data. `getBannerView` and
 * `isAdReady` only give useful results after `loadAd` has created the ad, and `destroy` detaches
 * the listener and finishes the ad.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdSize;

public class VungleBannerAd extends VungleBanner {

    final String tag = "VungleBannerAd";

    private BannerAd bannerAd;
    private View bannerView;
    private BannerAdSize adSize = BannerAdSize.BANNER;
    private final String placementId;

    /**
     * An `apiVersion` of "1" picks MREC whatever `adSizeType` is. Any other non-empty `apiVersion`
     * maps `adSizeType` "3" to `BANNER_SHORT`, "4" to `BANNER_LEADERBOARD`, and anything else,
     * empty included, to `BANNER`. An empty `apiVersion` keeps the field default, `BANNER`. For
     * example, ("2", "4", id) gives a leaderboard.
     */
    public VungleBannerAd(String apiVersion, String adSizeType, String placementId) {
        this.placementId = placementId;

        if (!TextUtils.isEmpty(apiVersion)) {
            switch (apiVersion) {
                case "1":
                    adSize = BannerAdSize.VUNGLE_MREC;
                    break;
                default:
                    if (!TextUtils.isEmpty(adSizeType)) {
                        switch (adSizeType) {
                            case "2":
                            default:
                                adSize = BannerAdSize.BANNER;
                                break;
                            case "3":
                                adSize = BannerAdSize.BANNER_SHORT;
                                break;
                            case "4":
                                adSize = BannerAdSize.BANNER_LEADERBOARD;
                                break;
                        }
                    } else {
                        adSize = BannerAdSize.BANNER;
                    }
                    break;
            }
        }
    }

    @Override
    public void loadAd(Context context, String serverData, ATCustomLoadListener loadListener, CustomBannerAdapter customBannerAdapter) {
        bannerAd = new BannerAd(context, placementId, adSize);
        // The listener is attached before `load` so that no load callback can arrive before it is
        // set.
        bannerAd.setAdListener(new BannerListener(this, tag, loadListener, customBannerAdapter));
        bannerAd.load(serverData);
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            // The listener is removed before `finishAd`, so no callback raised while finishing
            // reaches mediation.
            bannerAd.setAdListener(null);
            bannerAd.finishAd();
            bannerAd = null;
        }
    }

    @Override
    public View getBannerView() {
        // The view is taken from the SDK once and cached. It stays null until `loadAd` has created
        // `bannerAd`.
        if (bannerView == null) {
            if (bannerAd != null) {
                bannerView = bannerAd.getBannerView();
            }
        }
        return bannerView;
    }

    @Override
    public boolean isAdReady() {
        if (bannerAd != null) {
            // Readiness comes entirely from the SDK's `canPlayAd`, and is false before any load.
            return bannerAd.canPlayAd();
        }
        return false;
    }
}
