/*
 * Loads a Vungle banner for the mediation SDK. It checks app_id and placement_id, picks the banner
 * kind from api_version, initialises Vungle through the shared VungleInitManager, and only then
 * asks the banner to load the payload. View, readiness and destroy go to the chosen banner, while
 * bid tokens, consent and version details come from VungleInitManager.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Banner adapter: a server extra with "api_version" takes VungleBannerAd, otherwise
 * VungleBannerViewAd (sized by the local extras for size_type "5"). Both read "size_type".
 */
public class VungleBannerAdapter extends CustomBannerAdapter {

    /**
     * Set on load and on bid request, and returned by getNetworkPlacementId.
     */
    String placementId;
    /**
     * Null before a load and after destory; getBannerView then returns null and isAdReady returns
     * false.
     */
    VungleBanner banner;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String appId = ATInitMediation.getStringFromMap(serverExtras, "app_id");
        placementId = ATInitMediation.getStringFromMap(serverExtras, "placement_id");
        // Both ids must be present; otherwise the load fails with an empty code and no banner is
        // created.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "vungle appid & placementId is empty.");
            }
            return;
        }
        final String payload = ATInitMediation.getStringFromMap(serverExtras, "payload");
        String sizeType = ATInitMediation.getStringFromMap(serverExtras, "size_type");
        String apiVersion = ATInitMediation.getStringFromMap(serverExtras, "api_version");
        // An empty or missing api_version picks VungleBannerViewAd, which also receives the local
        // extras; any other value is passed to VungleBannerAd.
        banner = TextUtils.isEmpty(apiVersion) ? new VungleBannerViewAd(context, localExtras, sizeType, placementId)
                : new VungleBannerAd(apiVersion, sizeType, placementId);

        VungleInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The adapter passes itself so the banner's listener can report clicks and
                // impressions through its mImpressionEventListener.
                banner.loadAd(context, payload, mLoadListener, VungleBannerAdapter.this);
            }

            @Override
            public void onFail(String errorMsg) {
                // An init failure carries no code, so it is reported with an empty code and
                // Vungle's message.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        return banner != null ? banner.getBannerView() : null;
    }

    @Override
    public boolean isAdReady() {
        return banner != null && banner.isAdReady();
    }

    @Override
    public void destory() {
        if (banner != null) {
            banner.destroy();
            // Clearing the field turns a second destory into a no-op.
            banner = null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Records the placement for getNetworkPlacementId; the token comes from VungleInitManager
        // after init.
        placementId = ATInitMediation.getStringFromMap(serverExtras, "placement_id");
        VungleInitManager.getInstance().getBidRequestInfo(context, serverExtras, listener);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return VungleInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public String getNetworkName() {
        return VungleInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return VungleInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return VungleInitManager.getInstance().getAdapterBridgeVersion();
    }
}
