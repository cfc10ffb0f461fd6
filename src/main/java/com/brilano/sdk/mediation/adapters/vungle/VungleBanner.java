/*
 * Sets out the contract VungleBannerAdapter uses for either banner kind: load with the payload and
 * listeners, then read readiness and the view, and destroy when finished.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.view.View;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATCustomLoadListener;

/**
 * A Vungle banner as VungleBannerAdapter drives it: VungleBannerAd or VungleBannerViewAd.
 */
public abstract class VungleBanner {

    public abstract void loadAd(Context context, String serverData, ATCustomLoadListener loadListener, CustomBannerAdapter customBannerAdapter);

    public abstract void destroy();

    public abstract View getBannerView();

    public abstract boolean isAdReady();
}
