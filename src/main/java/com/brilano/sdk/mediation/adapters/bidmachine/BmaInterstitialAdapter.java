/*
 * Loads and shows one BidMachine interstitial for the mediation framework. Loading follows the
 * same gated path as the other adapters: check "unit_id" and the context, initialise through
 * BmaInitManager, then in loadAd create an InterstitialAd that uses the shared adListener and load
 * a request with an optional bid payload. show registers adListener with the manager under a key
 * built from the placement and the ad's hash, checks expiry and canShow, and only then displays
 * the ad. destory removes that same key, detaches and destroys the ad, and clears readiness.
 * adListener turns SDK events into load results and impression, click, error and close calls.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaInterstitialAdapter extends CustomInterstitialAdapter {

    public static final String TAG = BmaInterstitialAdapter.class.getSimpleName();

    private String placementId;
    /**
     * Set true by onAdLoaded and false at load start, on expiry and in destory; isAdReady relies
     * on it with no separate SDK expiry check.
     */
    private boolean adReady;
    /**
     * Recreated by each loadAd call; the key used by show and destory depends on its identity, so
     * it must stay non-null until the listener is removed.
     */
    private InterstitialAd interstitialAd;


    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
        // Missing placement or context is reported with an empty error code before any SDK work.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine: unit_id or context is empty");
            }
            return;
        }

        final Context appContext = context.getApplicationContext();

        // Loading waits for the init callback; an init failure is passed on with an empty code and
        // no ad object is created.
        BmaInitManager.getInstance().initSDK(appContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadAd(appContext, serverExtra);
            }

            @Override
            public void onFail(String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    private void loadAd(Context context, Map<String, Object> serverExtra) {
        try {
            adReady = false;
            // Every ad created here shares the single adListener field instead of getting its own
            // listener.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setListener(adListener);

            InterstitialRequest.Builder builder = new InterstitialRequest.Builder()
                    .setPlacementId(placementId);

            // The request carries a bid payload only when the manager returns a non-empty one from
            // serverExtra.
            String bMtoken = BmaInitManager.getInstance().getBidPayload(serverExtra);
            if (!TextUtils.isEmpty(bMtoken)){
                builder.setBidPayload(bMtoken);
            }

            interstitialAd.load(builder.build());


        } catch (Exception e) {
            // Any exception while building or loading is reported as a load error and swallowed.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine startLoadAd exception:" + e.getMessage());
            }
        }

    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void show(Activity activity) {
        try {


            // The key joins the placement and the ad's hash code, e.g. "abc" and 12345 give
            // "abc_12345"; destory rebuilds the same string to remove the entry, so both need the
            // same non-empty placement and the same ad object.
            if (interstitialAd != null && !TextUtils.isEmpty(placementId)) {
                BmaInitManager.getInstance().addListenerObject(placementId + "_" + interstitialAd.hashCode(), adListener);
            }

            if (interstitialAd != null) {
                // An expired or unshowable ad is reported through onInterstitialAdVideoError with
                // an empty code rather than calling show.
                if (interstitialAd.isExpired() || !interstitialAd.canShow()) {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError("", "interstitialAd is Expired or interstitialAd is can't Show()");
                    }
                } else {
                    interstitialAd.show();
                }
            } else {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "interstitialAd is null");
                }
            }

        } catch (Exception e) {
            // Exceptions thrown during show become a video error carrying the exception message.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "interstitialAd show exception:" + e.getMessage());
            }
        }
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && adReady;
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        // The key is removed before the ad reference is nulled below, because the key is computed
        // from that ad's hash code.
        if (interstitialAd != null && !TextUtils.isEmpty(placementId)) {
            BmaInitManager.getInstance().removeListenerObject(placementId + "_" + interstitialAd.hashCode());
        }
        if (interstitialAd != null) {
            // Detaching the listener before destroy keeps late SDK callbacks from reaching this
            // adapter.
            interstitialAd.setListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        adReady = false;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BmaInitManager.getInstance().getNetworkVersion();
    }


    @Override
    public void getBidRequestInfo(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        BmaInitManager.getInstance().getBidRequestInfo(context, serverExtra, 3, listener);
    }


    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean isEUTraffic) {
        return BmaInitManager.getInstance().setUserDataConsent(context, result, isEUTraffic);
    }

    /**
     * A field initialiser, so it already exists when loadAd first runs, even though it is declared
     * last; one instance serves every load and the listener registration in show.
     */
    InterstitialListener adListener = new InterstitialListener() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            adReady = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdShowFailed(@NonNull InterstitialAd ad, @NonNull BMError bmError) {

            // Show failures reach the impression listener with the SDK code as a string, not the
            // load listener.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd ad) {

            // One SDK impression produces two framework events, video start followed by show.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }

        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd ad) {

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdExpired(@NonNull InterstitialAd interstitialAd) {
            // Only the flag changes, so isAdReady turns false while show still checks expiry
            // through the SDK itself.
            adReady = false;
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd ad, boolean finished) {

            // Close is forwarded whatever the finished flag says.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }
    };
}
