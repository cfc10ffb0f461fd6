/*
 * Runs a Vungle interstitial for mediation. `loadCustomNetworkAd` checks `app_id` and
 * `placement_id`, reads the payload and orientation, and initializes the SDK through
 * `VungleInitManager`. Only on successful init does `loadInterstitialAd` create an
 * `InterstitialAd`, wired to the shared `adListener`, and load it with the payload. `show` plays
 * the ad created by the last load. SDK events are forwarded to the inherited `mLoadListener` and
 * `mImpressListener`, read when each event fires. Network name, versions, consent and bidding info
 * are all delegated to the `VungleInitManager` singleton.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

import java.util.Map;

public class VungleInterstitialAdapter extends CustomInterstitialAdapter {

    private final String tag = "VungleInterstitialAdapter";
    InterstitialAd interstitialAd;
    AdConfig adConfig;
    String placementId;
    /**
     * This is replaced only when server extras contain a payload key. A later load on the same
     * instance without that key reuses the earlier payload.
     */
    String payload = "";
    /**
     * One listener instance is shared by every `InterstitialAd` this adapter creates. Each
     * callback checks the relevant mediation listener for null.
     */
    InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public void onAdClicked(BaseAd baseAd) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdEnd(BaseAd baseAd) {
            // The end of the ad is reported as a video end followed by a close, always in that
            // order.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoEnd();
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(vungleError.getCode()), vungleError.getLocalizedMessage());
            }
        }

        @Override
        public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(String.valueOf(vungleError.getCode()), vungleError.getLocalizedMessage());
            }
        }

        @Override
        public void onAdImpression(BaseAd baseAd) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdLeftApplication(BaseAd baseAd) {

        }

        @Override
        public void onAdLoaded(BaseAd baseAd) {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdStart(BaseAd baseAd) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
        }
    };

    @Override
    public int baseOnAdapterBridgeVersion() {
        return VungleInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // Nulls the config and listener only. The current `interstitialAd` field is left as it is.
        adConfig = null;
        adListener = null;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, final ATBidRequestInfoListener listener) {
        try {
            // A missing extras map or a non-String value throws here. It is caught, so the bid
            // request below is still sent.
            placementId = (String) serviceExtras.get("placement_id");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        VungleInitManager.getInstance().getBidRequestInfo(context, serviceExtras, listener);
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return VungleInitManager.getInstance();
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
    public boolean isAdReady() {
        if (interstitialAd != null) {
            return interstitialAd.canPlayAd();
        }
        return false;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String appId = (String) serverExtras.get("app_id");

        placementId = (String) serverExtras.get("placement_id");
        // If either ID is missing, the error is reported with an empty code and the method returns
        // before the SDK is initialized.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "vungle appid & placementId is empty.");
            }
            return;
        }

        if (serverExtras.containsKey("payload")) {
            // `toString` is used, so a non-String payload value is stored in string form.
            payload = serverExtras.get("payload").toString();
        }
        adConfig = new AdConfig();
        try {
            // A parse failure or a null `localExtras` is caught, leaving the orientation at the
            // `AdConfig` default. Value 1 becomes `setAdOrientation(0)` and 2 becomes
            // `setAdOrientation(1)`. Any other value sets nothing.
            if (localExtras.containsKey("ad_orientation")) {
                int orientation = Integer.parseInt(localExtras.get("ad_orientation").toString());
                switch (orientation) {
                    case 1:
                        adConfig.setAdOrientation(0);
                        break;
                    case 2:
                        adConfig.setAdOrientation(1);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The application context is used for both the init and the ad, so neither holds on to the
        // caller's context.
        final Context appContext = context.getApplicationContext();

        VungleInitManager.getInstance().initSDK(appContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onFail(String error) {
                if (mLoadListener != null) {
                    // An init failure is reported with an empty code and the init's error text,
                    // and no ad is created.
                    mLoadListener.onAdLoadError("", error);
                }
            }

            @Override
            public void onSuccess() {
                // This runs only after init succeeds, using the `placementId`, `adConfig` and
                // `payload` captured above.
                loadInterstitialAd(appContext);
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return VungleInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            // If no load has created an ad, this does nothing.
            interstitialAd.play(activity);
        }
    }


    private void loadInterstitialAd(Context context) {

        try {
            // Any `Throwable` from building or loading the ad is reported as a load error with an
            // empty code and the exception message.
            interstitialAd = new InterstitialAd(context, placementId, adConfig);

            interstitialAd.setAdListener(adListener);
            interstitialAd.load(payload);
        } catch (Throwable e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", e.getMessage());
            }
        }
    }
}
