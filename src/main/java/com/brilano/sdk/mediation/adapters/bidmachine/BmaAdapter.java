/*
 * Loads one BidMachine native ad for the mediation framework. loadCustomNetworkAd checks the
 * "unit_id" and the context, then asks the BmaInitManager singleton to initialise the SDK, and
 * only its success callback calls loadAd. loadAd builds a NativeRequest, adds a bid payload if one
 * exists and loads it. The listener then wraps the loaded ad in a BmaNativeAd held in nativeAd,
 * and later impression, click and expiry events act on that wrapper. Name, version, bridge
 * version, bid info and consent calls are passed straight to BmaInitManager.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;

import io.bidmachine.MediaAssetType;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.NativeRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaAdapter extends CustomNativeAdapter {

    public static final String TAG = BmaAdapter.class.getSimpleName();

    /**
     * Set from serverExtra at the start of every load, even one that is then rejected, so
     * getNetworkPlacementId returns whatever the latest request carried, including an empty value.
     */
    private String placementId;
    /**
     * Null until the first onAdLoaded; the impression, click and expiry callbacks check it because
     * they share this field rather than the ad they are handed.
     */
    private CustomNativeAd nativeAd;


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        placementId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");

        // Fails fast with an empty error code before any SDK initialisation, so loadAd never
        // builds a request without a placement or context.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine: unit_id or context is empty");
            }
            return;
        }

        // Only initialisation receives the application context; the success callback passes the
        // caller's original context on to loadAd.
        final Context applicationContext = context.getApplicationContext();


        // Loading is chained inside onSuccess so no request is made before initialisation
        // finishes; on failure the manager's message is forwarded with an empty code and loadAd is
        // never called.
        BmaInitManager.getInstance().initSDK(applicationContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadAd(context, serverExtra);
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
        NativeRequest.Builder builder = new NativeRequest.Builder()
                .setPlacementId(placementId);

        // Asks for every media asset type rather than a subset.
        builder.setMediaAssetTypes(MediaAssetType.All);


        // The manager derives the bid payload from serverExtra; when it is empty the request goes
        // out as a plain placement request with no payload attached.
        String bMtoken = BmaInitManager.getInstance().getBidPayload(serverExtra);
        if (!TextUtils.isEmpty(bMtoken)) {
            builder.setBidPayload(bMtoken);

        }


        NativeAd ad = new NativeAd(context);
        ad.setListener(new NativeListener() {


            @Override
            public void onAdLoaded(@NonNull NativeAd ad) {
                // The wrapper is marked ready before it is cached, so the framework sees a ready
                // ad as soon as onAdCacheLoaded hands it over.
                BmaNativeAd bmaNativeAd = new BmaNativeAd(ad);
                bmaNativeAd.setReady(true);
                // Each successful load replaces the wrapper, so later impressions and clicks are
                // reported on the most recent ad.
                nativeAd = bmaNativeAd;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(nativeAd);
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull NativeAd ad, @NonNull BMError bmError) {
                if (mLoadListener != null) {
                    // The numeric SDK error code is turned into a string, e.g. code 3 becomes "3",
                    // to fit the framework's string-typed error code.
                    mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
                }
            }

            @Override
            public void onAdShowFailed(NativeAd ad, @NonNull BMError bmError) {

            }

            @Override
            public void onAdImpression(@NonNull NativeAd ad) {

                if (nativeAd != null) {
                    nativeAd.notifyAdImpression();
                }

            }

            @Override
            public void onAdClicked(@NonNull NativeAd ad) {

                if (nativeAd != null) {
                    nativeAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdExpired(@NonNull NativeAd ad) {

                // Expiry only flags the wrapper as not ready; the wrapper stays cached and
                // referenced.
                if (nativeAd != null && nativeAd instanceof BmaNativeAd) {
                    ((BmaNativeAd) nativeAd).setReady(false);
                }
            }
        });

        // The listener is attached before load so the result callbacks have somewhere to go.
        ad.load(builder.build());
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }


    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {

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
        // Passes the fixed value 0 to the shared bid-info call; the banner and interstitial
        // adapters pass 2 and 3 through the same method.
        BmaInitManager.getInstance().getBidRequestInfo(context, serverExtra, 0, listener);
    }


    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean isEUTraffic) {
        return BmaInitManager.getInstance().setUserDataConsent(context, result, isEUTraffic);
    }

}
