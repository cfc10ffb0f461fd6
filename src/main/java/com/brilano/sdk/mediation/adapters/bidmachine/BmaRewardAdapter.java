/*
 * Adapts BidMachine rewarded ads to the mediation framework's rewarded-video adapter contract. A
 * load reads the unit id from the server extras and waits for shared SDK initialisation through
 * BmaInitManager. It then builds a RewardedRequest, with an optional bid payload, and loads a
 * RewardedAd. A single RewardedListener turns the SDK callbacks into load and impression listener
 * calls, and it sets the adReady flag that isAdReady reads. Showing registers that listener with
 * the init manager under a key made from the placement id and the ad's hash. destory removes the
 * same key before releasing the ad.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaRewardAdapter extends CustomRewardVideoAdapter {
    public static final String TAG = "BmaRewardAdapter";
    private RewardedAd rewardedAd;
    /**
     * Set true only by onAdLoaded. It is cleared at the start of each load, on expiry and in
     * destory, and isAdReady also requires a non-null ad.
     */
    private boolean adReady;
    /**
     * Taken from "unit_id" on every load, then used both in the request and as the prefix of the
     * listener key.
     */
    private String placementId;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean eeaMode) {
        return BmaInitManager.getInstance().setUserDataConsent(context, isConsent, eeaMode);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serviceExtras, "unit_id");
        // An empty unit id or a null context reports a load error with an empty code and starts no
        // initialisation.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine: unit_id or context is empty");
            }
            return;
        }
        // The application context, not the caller's, is handed to both the init call and the
        // RewardedAd.
        final Context appContext = context.getApplicationContext();

        BmaInitManager.getInstance().initSDK(appContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The ad is built only after initialisation succeeds. An init failure forwards its
                // message as a load error with an empty code.
                loadRewardedAd(appContext, serviceExtras);
            }

            @Override
            public void onFail(String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", message);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return rewardedAd != null && adReady;
    }

    @Override
    public void show(Activity activity) {
        try {
            if (rewardedAd != null && !TextUtils.isEmpty(placementId)) {
                // For placement "abc" and an ad hash of 12345, the key is "abc_12345". destory
                // builds the same string, so it has to run while rewardedAd still refers to the
                // same object.
                BmaInitManager.getInstance().addListenerObject(placementId + "_" + rewardedAd.hashCode(), rewardedListener);
            }
            if (rewardedAd != null) {
                // An expired or unshowable ad reports a play failure and returns instead of
                // calling show.
                if (rewardedAd.isExpired() || !rewardedAd.canShow()) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed("", "rewardedAd is Expired or rewardedAd is can't Show()");
                    }
                    return;
                }
                rewardedAd.show();
            } else {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", "rewardedAd is null");
                }
            }
        } catch (Exception e) {
            // Any exception thrown while showing becomes a play failure carrying the exception
            // message, so it never propagates to the caller.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "rewardedAd show exception:" + e.getMessage());
            }
        }
    }

    @Override
    public void destory() {
        if (rewardedAd != null && !TextUtils.isEmpty(placementId)) {
            // The key depends on the ad's hash, so it is removed before rewardedAd is set to null.
            BmaInitManager.getInstance().removeListenerObject(placementId + "_" + rewardedAd.hashCode());
        }
        if (rewardedAd != null) {
            // The listener is detached before destroy. Clearing the ad and the flag afterwards
            // makes isAdReady return false until the next successful load.
            rewardedAd.setListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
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
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public void getBidRequestInfo(final Context context, final Map<String, Object> serviceExtras, Map<String, Object> localExtras, final ATBidRequestInfoListener listener) {
        // Bidding info is delegated entirely to the init manager together with the shared SDK
        // state.
        BmaInitManager.getInstance().getBidRequestInfo(context, serviceExtras, 1, listener);
    }

    private void loadRewardedAd(Context context, Map<String, Object> serviceExtras) {
        try {
            // Cleared first so the previous ad's readiness does not report true while the new
            // request is in flight.
            adReady = false;
            rewardedAd = new RewardedAd(context);

            rewardedAd.setListener(rewardedListener);

            RewardedRequest.Builder builder = new RewardedRequest.Builder()
                    .setPlacementId(placementId);
            // A non-empty bid payload turns the request into a bidding load. Otherwise the request
            // carries only the placement id.
            String payload = BmaInitManager.getInstance().getBidPayload(serviceExtras);
            if (!TextUtils.isEmpty(payload)) {
                builder.setBidPayload(payload);
            }
            RewardedRequest request = builder.build();
            rewardedAd.load(request);
        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "bidmachine startLoadAd exception:" + e.getMessage());
            }
        }
    }

    /**
     * This one instance is both attached to every RewardedAd this adapter creates and registered
     * with the init manager in show.
     */
    RewardedListener rewardedListener = new RewardedListener() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            adReady = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(RewardedAd rewardedAd, BMError bmError) {
            if (mLoadListener != null) {
                // The BidMachine numeric error code is passed on as its decimal string.
                mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdImpression(RewardedAd rewardedAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdClicked(RewardedAd rewardedAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onAdExpired(RewardedAd rewardedAd) {
            // Expiry only clears readiness and notifies no listener, so a later show hits the
            // isExpired check.
            adReady = false;
        }

        @Override
        public void onAdShowFailed(RewardedAd rewardedAd, BMError bmError) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdRewarded(RewardedAd rewardedAd) {
            // A reward is reported as play end followed by onReward, in that order.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onAdClosed(RewardedAd rewardedAd, boolean finished) {
            if (mImpressionListener != null) {
                // Closing is reported the same way whatever the finished flag says.
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }
    };



}
