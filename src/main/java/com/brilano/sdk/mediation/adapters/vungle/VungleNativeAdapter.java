/*
 * Loads a Vungle native ad. After checking app_id and placement_id, it initialises Vungle through
 * VungleInitManager, then builds a VungleNativeAd whose callback passes the loaded CustomNativeAd,
 * or the load error, to mLoadListener. Bid tokens, consent and version details come from
 * VungleInitManager.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

/**
 * Native adapter: loads a VungleNativeAd with the payload and hands it to mLoadListener.
 */
public class VungleNativeAdapter extends CustomNativeAdapter {

    /**
     * Set on load and on bid request, and returned by getNetworkPlacementId.
     */
    String placementId;

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        String appId = ATInitMediation.getStringFromMap(serverExtras, "app_id");
        placementId = ATInitMediation.getStringFromMap(serverExtras, "placement_id");
        // Both ids are required; otherwise the load fails at once with an empty code and Vungle is
        // not initialised.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "vungle appid & placementId is empty.");
            }
            return;
        }

        VungleInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The ad object is built inside the init success callback, so no native load
                // starts when init fails.
                VungleNativeAd nativeAd = new VungleNativeAd(context, placementId, null, new VungleNativeAd.LoadCallbackListener() {
                    @Override
                    public void onSuccess(CustomNativeAd adObject) {
                        // mLoadListener is checked when each result arrives, and the result is
                        // dropped if it is null.
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(adObject);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(code, msg);
                        }
                    }
                });
                // The payload is read from the server extras here and passed on together with both
                // extras maps.
                nativeAd.startLoadAd(context, serverExtras, localExtras, ATInitMediation.getStringFromMap(serverExtras, "payload"));
            }

            @Override
            public void onFail(String errorMsg) {
                // An init failure has no code, so an empty string is passed along with the
                // message.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    /**
     * The loaded ad belongs to the SDK once handed over, and is destroyed through it.
     */
    @Override
    public void destory() {
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Only the placement is recorded here; the token request goes to VungleInitManager.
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
