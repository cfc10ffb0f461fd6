/*
 * Initialises the Vungle library once with app_id, hands out its bidding token and passes consent
 * to it; every Vungle adapter reaches it through the shared INSTANCE. initSDK reports success at
 * once when the library is already initialised, and otherwise it waits for Vungle's own result.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.Map;

/**
 * One init of the Vungle library with app_id, its bidding token and consent.
 */
public class VungleInitManager extends ATInitMediation {

    private static final VungleInitManager INSTANCE = new VungleInitManager();

    public static VungleInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (VungleAds.isInitialized()) {
            callback.onSuccess();
            return;
        }
        // app_id is not checked here. An init error reaches the callback as Vungle's localized
        // message.
        VungleAds.init(context, getStringFromMap(serverExtra, "app_id"), new InitializationListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(VungleError error) {
                callback.onFail(error.getLocalizedMessage());
            }
        });
    }

    public void getBidRequestInfo(final Context context, Map<String, Object> serverExtra, final ATBidRequestInfoListener listener) {
        initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The token is fetched only after init succeeds, using the caller's context rather
                // than the application context used for init.
                listener.onSuccess(VungleAds.getBiddingToken(context));
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onFailed(errorMsg);
            }
        });
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // isEUTraffic is ignored and the result is always true.
        VungleAds.setGDPRStatus(isConsent);
        return true;
    }

    @Override
    public String getNetworkName() {
        return "Vungle";
    }

    @Override
    public String getNetworkVersion() {
        return VungleAds.VERSION;
    }

    public int getAdapterBridgeVersion() {
        return 1;
    }
}
