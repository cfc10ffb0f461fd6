/*
 * Wraps a Vungle `VungleBannerView` inside a `FrameLayout` that this class owns. The host always
 * shows that container: `getBannerView` returns it from construction onward, and `loadAd` adds the
 * SDK view into it before loading. The constructor chooses the size, and for type "5" it builds a
 * custom size from pixel extras. Readiness needs both a created view and the `loaded` flag, which
 * `BannerViewListener` sets on a successful load.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import java.util.Map;

public class VungleBannerViewAd extends VungleBanner {

    final String tag = "VungleBannerViewAd";

    private VungleBannerView bannerView;
    private VungleAdSize adSize = VungleAdSize.BANNER;
    private final String placementId;
    private FrameLayout container;

    /**
     * This is written by `BannerViewListener.onAdLoaded` and read by `isAdReady`.
     */
    boolean loaded = false;

    public VungleBannerViewAd(Context context, Map<String, Object> localExtras, String adSizeType, String placementId) {

        this.container = new FrameLayout(context);
        this.placementId = placementId;

        // An empty `adSizeType` keeps `BANNER`. "0" gives MREC, "3" gives `BANNER_SHORT`, "4"
        // gives `BANNER_LEADERBOARD`, "5" gives a custom size, and any other value gives `BANNER`.
        if (!TextUtils.isEmpty(adSizeType)) {
            switch (adSizeType) {
                case "0":
                    adSize = VungleAdSize.MREC;
                    break;
                case "2":
                default:
                    adSize = VungleAdSize.BANNER;
                    break;
                case "3":
                    adSize = VungleAdSize.BANNER_SHORT;
                    break;
                case "4":
                    adSize = VungleAdSize.BANNER_LEADERBOARD;
                    break;
                case "5":
                    // A null localExtras leaves BANNER. Sizes default to 320x50 dp, and any given
                    // key_width or key_height is in pixels and converted to dp. A parse failure
                    // keeps the default for that dimension and for any not yet read.
                    if (localExtras != null) {
                        int adwidth = 320;
                        int adheight = 50;
                        try {
                            if (localExtras.containsKey("key_width")) {
                                adwidth = Integer.parseInt(localExtras.get("key_width").toString());
                                adwidth = px2dip(context, adwidth);
                            }

                            if (localExtras.containsKey("key_height")) {
                                adheight = Integer.parseInt(localExtras.get("key_height").toString());
                                adheight = px2dip(context, adheight);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        adSize = VungleAdSize.getAdSizeWithWidthAndHeight(adwidth, adheight);
                    }
                    break;
            }
        }
    }

    /**
     * Divides by display density and rounds half up by adding 0.5 before truncating. For example,
     * 101 px at density 3 gives 33.67 + 0.5, which truncates to 34. A non-positive density is
     * treated as 1, which avoids a division by zero.
     */
    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) scale = 1;

        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void loadAd(Context context, String serverData, ATCustomLoadListener loadListener, CustomBannerAdapter customBannerAdapter) {
        bannerView = new VungleBannerView(context, placementId, adSize);
        bannerView.setAdListener(new BannerViewListener(this, tag, loadListener, customBannerAdapter));
        // The SDK view is put into the container before loading, so the container the host may
        // already hold gets the ad once it loads.
        container.addView(bannerView);
        bannerView.load(serverData);
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.setAdListener(null);
            bannerView.finishAd();
            bannerView = null;
        }
        if (container != null) {
            // After `destroy`, the container reference is dropped, so `getBannerView` returns
            // null.
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public View getBannerView() {
        return container;
    }

    @Override
    public boolean isAdReady() {
        // Both conditions are needed. The view exists from `loadAd` onward, but `loaded` only
        // turns true after the SDK reports success.
        if (bannerView != null && loaded) {
            return true;
        }
        return false;
    }
}
