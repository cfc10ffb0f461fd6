/*
 * Loads and shows one BidMachine banner for the mediation framework. loadCustomNetworkAd checks
 * "unit_id" and the context, starts SDK initialisation through BmaInitManager, and on success
 * calls loadAd with the application context. loadAd turns the "size" extra into a BannerSize,
 * creates a fresh BannerView with a listener, and loads a request that carries a bid payload when
 * one exists. The adReady flag, set by the listener, combines with the view's own canShow in
 * isAdReady. destory detaches and releases the view, and the metadata and bid calls go to the
 * manager.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaBannerAdapter extends CustomBannerAdapter {

    public static final String TAG = BmaBannerAdapter.class.getSimpleName();

    private String placementId;
    /**
     * True only between onAdLoaded and the next load start, expiry or destory; on its own it does
     * not mean the view is showable.
     */
    private boolean adReady;
    /**
     * The view handed out by getBannerView; replaced on each load and set to null by destory.
     */
    private BannerView bannerView;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
        // Rejects a missing placement or context with an empty error code before SDK
        // initialisation is attempted.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine: unit_id or context is empty");
            }
            return;
        }

        final Context appContext = context.getApplicationContext();

        // The load runs only inside onSuccess, so the SDK is initialised first; an init failure is
        // reported with an empty code and no view is created.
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
            // Cleared before a new request so isAdReady reports false while the load is still
            // pending.
            adReady = false;

            // Unknown sizes fall back to 320x50
            String adSize = ATInitMediation.getStringFromMap(serverExtra, "size", "320x50");
            BannerSize bannerSize = BannerSize.Size_320x50;
            // Only two strings are matched exactly: "300x250" gives Size_300x250 and "728x90"
            // gives Size_728x90, while something like "468x60" leaves the preset Size_320x50 in
            // place.
            switch (adSize) {
                case "300x250":
                    bannerSize = BannerSize.Size_300x250;
                    break;
                case "728x90":
                    bannerSize = BannerSize.Size_728x90;
                    break;
            }

            bannerView = new BannerView(context);
            // The listener is attached before the request is loaded, so the load outcome reaches
            // the framework.
            bannerView.setListener(new BannerListener() {
                @Override
                public void onAdLoaded(@NonNull BannerView bannerView) {
                    adReady = true;
                    if (mLoadListener != null) {
                        // Unlike the native adapter, nothing is passed here; the framework takes
                        // the view from getBannerView.
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
                    }
                }

                @Override
                public void onAdShowFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {

                }

                @Override
                public void onAdImpression(@NonNull BannerView bannerView) {
                    // Display events go to the impression listener, not the load listener, which
                    // handles only load results.
                    if (mImpressionEventListener != null) {
                        mImpressionEventListener.onBannerAdShow();
                    }
                }

                @Override
                public void onAdClicked(@NonNull BannerView bannerView) {

                    if (mImpressionEventListener != null) {
                        mImpressionEventListener.onBannerAdClicked();
                    }
                }

                @Override
                public void onAdExpired(@NonNull BannerView bannerView) {
                    // Expiry clears only the flag; the view stays attached and isAdReady then
                    // returns false.
                    adReady = false;
                }
            });

            BannerRequest.Builder builder = new BannerRequest.Builder()
                    .setPlacementId(placementId);

            builder.setSize(bannerSize);

            String bMtoken = BmaInitManager.getInstance().getBidPayload(serverExtra);
            if (!TextUtils.isEmpty(bMtoken)) {
                builder.setBidPayload(bMtoken);

            }
            bannerView.load(builder.build());


        } catch (Exception e) {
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
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isAdReady() {
        // All three must hold: a view exists, the SDK says it can show, and no reset has happened
        // since onAdLoaded.
        return bannerView != null && bannerView.canShow() && adReady;
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        // The listener is removed before destroy so no callback touches this adapter afterwards;
        // nulling the view makes getBannerView and isAdReady reflect the teardown.
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView.destroy();
            bannerView = null;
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
        // Uses the fixed value 2 where the native adapter uses 0 and the interstitial adapter uses
        // 3.
        BmaInitManager.getInstance().getBidRequestInfo(context, serverExtra, 2, listener);
    }


    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean isEUTraffic) {
        return BmaInitManager.getInstance().setUserDataConsent(context, result,isEUTraffic);
    }

}
