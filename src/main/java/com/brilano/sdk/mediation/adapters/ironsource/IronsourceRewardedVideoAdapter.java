/*
 * Rewarded video adapter that loads and shows ironSource ads in one of two modes, chosen on each
 * load by whether serverInfo has a non-empty "payload". With a payload, it loads a standalone
 * RewardedAd via RewardedAdLoader and forwards that ad's events through
 * IronsourceRewardedVideoAdListener. Without one, it uses the demand-only rewarded API, and
 * IronsourceInitManager reports back through this class's notify methods. Loads validate the keys,
 * then refuse while the shared IronsourceInitManager.mVideoAdLastShowTime lies in the future, then
 * initialize the SDK before requesting. A demand-only show sets that lock 5 seconds ahead, and
 * start, fail or close reset it to 0, so interstitial and rewarded adapters avoid loading over
 * each other's shows.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoaderListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdRequest;
import com.unity3d.mediation.LevelPlay;

import java.util.Map;

public class IronsourceRewardedVideoAdapter extends CustomRewardVideoAdapter implements IronsourceEventListener {
    /**
     * Starts empty and is replaced by getBidRequestInfo and loadCustomNetworkAd. It serves as the
     * placement id, the demand-only key and part of the listener key "rv_" plus the id.
     */
    String instanceId = "";
    /**
     * A non-empty value routes isAdReady, show and loading through the rewarded ad object instead
     * of the demand-only API.
     */
    String payload;

    /**
     * Assigned only when a payload load succeeds.
     */
    RewardedAd rewardedAd;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return IronsourceInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener requestInfoListener) {
        this.instanceId = ATInitMediation.getStringFromMap(serverInfo, "instance_id");
        // The trailing 1 is passed through unchanged; the interstitial adapter passes 3 in the
        // same call.
        IronsourceInitManager.getInstance().requestBidInfo(context, serverInfo, requestInfoListener, 1);
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return IronsourceInitManager.getInstance();
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return IronsourceInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return instanceId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return IronsourceInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Before any payload load finishes, this returns false because rewardedAd is still null.
        if (!TextUtils.isEmpty(payload)) return rewardedAd != null && rewardedAd.isReadyToShow();
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        String appKey = ATInitMediation.getStringFromMap(serverInfo, "app_key");
        this.instanceId = ATInitMediation.getStringFromMap(serverInfo, "instance_id");
        payload = ATInitMediation.getStringFromMap(serverInfo, "payload");
        // An empty app key or instance id fails the load immediately with an empty error code.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(instanceId)) {
            notifyLoadFail("", "Ironsource app_key or instance_id is empty.");
            return;
        }

        // Example: a show at 50000 ms elapsed blocks loads until 55000 ms, unless a play start,
        // fail or close callback clears the lock earlier.
        if (SystemClock.elapsedRealtime() < IronsourceInitManager.mVideoAdLastShowTime) {
            notifyLoadFail("", "Ironsource can not load while other interstitial or rewarded video showing.");
            return;
        }

        initAndLoadAd(context, serverInfo);
    }

    private void initAndLoadAd(Context context, Map<String, Object> serverInfo) {
        // Validation runs only with network debug logging on. The user id is pushed on every load
        // when set.
        if (ATSDK.isNetworkLogDebug()) LevelPlay.validateIntegration(context);
        if (!TextUtils.isEmpty(mUserId)) LevelPlay.setDynamicUserId(mUserId);

        // The request is issued only inside onSuccess. An init failure surfaces as a load error
        // with the init message.
        IronsourceInitManager.getInstance().initSDK(context, serverInfo, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // A Throwable thrown synchronously by the loader or demand-only calls becomes a
                // load failure rather than escaping the callback.
                try {
                    if (!TextUtils.isEmpty(payload)) {
                        RewardedAdRequest rewardedAdRequest = new RewardedAdRequest.Builder(instanceId, payload).build();
                        RewardedAdLoader.loadAd(rewardedAdRequest, new RewardedAdLoaderListener() {
                            @Override
                            public void onRewardedAdLoaded(RewardedAd rewardedAd) {
                                // The ad is stored and wired to its listener before notifyLoaded,
                                // so a show right after loading finds it and forwards its events.
                                IronsourceRewardedVideoAdapter.this.rewardedAd = rewardedAd;
                                rewardedAd.setListener(new IronsourceRewardedVideoAdListener(IronsourceRewardedVideoAdapter.this));
                                notifyLoaded();
                            }

                            @Override
                            public void onRewardedAdLoadFailed(IronSourceError ironSourceError) {
                                notifyLoadFail(String.valueOf(ironSourceError.getErrorCode()), ironSourceError.getErrorMessage());
                            }
                        });
                    } else {
                        // The Activity check comes before the cast that the manager call needs.
                        if (!(context instanceof Activity)) {
                            notifyLoadFail("", "Ironsource context must be activity.");
                            return;
                        }
                        // An instance that is already available is reported as loaded without a
                        // new request.
                        if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
                            mLoadListener.onAdCacheLoaded();
                            return;
                        }
                        // The manager receives this adapter as listener, so the load outcome
                        // arrives through notifyLoaded or notifyLoadFail.
                        IronsourceInitManager.getInstance().loadRewardedVideo((Activity) context, instanceId, IronsourceRewardedVideoAdapter.this);
                    }
                } catch (Throwable e) {
                    notifyLoadFail("", e.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                notifyLoadFail("", errorMsg);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // The payload path shows the ad object or reports a play failure, and leaves the shared
        // lock untouched.
        if (!TextUtils.isEmpty(payload)) {
            if (rewardedAd != null && rewardedAd.isReadyToShow()) {
                rewardedAd.show(activity);
            } else {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", "mRewardedAd is not ReadyToShow");
                }
            }
            return;
        }
        // On the demand-only path, nothing is shown and no error is reported when the instance is
        // not available.
        if (isAdReady()) {
            // The delegate is refreshed and this adapter registered before the show call, so
            // callbacks for this instance are routed here.
            IronsourceInitManager.getInstance().refreshRewardedVideoDelegate();
            IronsourceInitManager.getInstance().putEventListener("rv_" + instanceId, this);
            // Other loads are refused for a few seconds while this ad is being shown
            IronsourceInitManager.mVideoAdLastShowTime = SystemClock.elapsedRealtime() + (5 * 1000);
            IronSource.showISDemandOnlyRewardedVideo(instanceId);
        }
    }

    @Override
    public void notifyLoaded() {
        if (mLoadListener != null) mLoadListener.onAdCacheLoaded();
    }

    @Override
    public void notifyLoadFail(String errCode, String errMsg) {
        if (mLoadListener != null) mLoadListener.onAdLoadError(errCode, errMsg);
    }

    @Override
    public void notifyPlayStart() {
        // Playback starting clears the lock, so the block lasts only until the show begins, or 5
        // seconds at most.
        if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayStart();

        IronsourceInitManager.mVideoAdLastShowTime = 0;
    }

    @Override
    public void notifyPlayEnd() {

    }

    @Override
    public void notifyPlayFail(String errCode, String errMsg) {
        // A failed show clears the lock before the error is reported.
        IronsourceInitManager.mVideoAdLastShowTime = 0;
        if (mImpressionListener != null)
            mImpressionListener.onRewardedVideoAdPlayFailed(errCode, errMsg);
    }

    @Override
    public void notifyReward() {
        // Demand-only reward events arrive here from the manager and are forwarded as a plain
        // reward.
        if (mImpressionListener != null) mImpressionListener.onReward();
    }

    @Override
    public void notifyClose() {
        // Close clears the lock too, for shows that never reported a start. Play end is then sent
        // before closed.
        IronsourceInitManager.mVideoAdLastShowTime = 0;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
            mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void notifyClick() {
        if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayClicked();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // Consent is delegated to the shared init manager used by both ad formats.
        return IronsourceInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    private final String tag = this.getClass().getSimpleName();
}
