/*
 * Interstitial adapter that loads and shows ironSource ads in one of two modes, chosen on each
 * load by whether serverInfo carries a non-empty "payload". With a payload, it loads a standalone
 * InterstitialAd through InterstitialAdLoader and routes that ad's events through
 * IronsourceInterstitialAdListener. Without one, it uses the demand-only interstitial API, and
 * IronsourceInitManager delivers events back through this class's notify methods. Loads first
 * validate the keys, then refuse while the shared IronsourceInitManager.mVideoAdLastShowTime lies
 * in the future, then initialize the SDK. A demand-only show pushes that time 5 seconds ahead, and
 * play start, failure or close reset it to zero, so interstitial and rewarded adapters block each
 * other's loads while one is showing.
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
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoaderListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdRequest;
import com.unity3d.mediation.LevelPlay;

import java.util.Map;

public class IronsourceInterstitialAdapter extends CustomInterstitialAdapter implements IronsourceEventListener {
    private final String tag = "IronsourceInterstitialAdapter";

    /**
     * Starts empty and is overwritten by getBidRequestInfo and loadCustomNetworkAd. It serves as
     * the placement id, the demand-only instance key and part of the event listener key.
     */
    String instanceId = "";
    /**
     * Null until a load runs. A non-empty value switches isAdReady, show and loading to the
     * ad-object path.
     */
    String payload;
    /**
     * Set only when a payload load succeeds. It stays null on the demand-only path.
     */
    InterstitialAd interstitialAd;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return IronsourceInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener requestInfoListener) {
        this.instanceId = ATInitMediation.getStringFromMap(serverInfo, "instance_id");
        // The trailing 3 is passed through to the init manager unchanged; the rewarded adapter
        // passes 1 in the same call.
        IronsourceInitManager.getInstance().requestBidInfo(context, serverInfo, requestInfoListener, 3);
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
        // On the payload path, readiness comes from the loaded ad object and is false until one
        // has loaded. Otherwise the demand-only API is asked by instance id.
        if (!TextUtils.isEmpty(payload)) return interstitialAd != null && interstitialAd.isReadyToShow();
        return IronSource.isISDemandOnlyInterstitialReady(this.instanceId);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        String appKey = ATInitMediation.getStringFromMap(serverInfo, "app_key");
        this.instanceId = ATInitMediation.getStringFromMap(serverInfo, "instance_id");
        payload = ATInitMediation.getStringFromMap(serverInfo, "payload");

        // Missing keys fail the load before any SDK initialization, with an empty error code.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(this.instanceId)) {
            notifyLoadFail("", "Ironsource app_key or instance_id is empty.");
            return;
        }

        // Example: a show at elapsed time 100000 ms sets the lock to 105000, so a load at 103000
        // is refused unless a start, fail or close callback has already reset it to 0. Elapsed
        // realtime is monotonic, so wall-clock changes do not affect the lock.
        if (SystemClock.elapsedRealtime() < IronsourceInitManager.mVideoAdLastShowTime) {
            notifyLoadFail("", "Ironsource can not load while other interstitial or rewarded video showing.");
            return;
        }
        initAndLoadAd(context, serverInfo);
    }

    private void initAndLoadAd(Context context, Map<String, Object> serverInfo) {
        // Integration validation runs only while network debug logging is on. The dynamic user id
        // is applied on each load when one is set.
        if (ATSDK.isNetworkLogDebug()) LevelPlay.validateIntegration(context);
        if (!TextUtils.isEmpty(mUserId)) LevelPlay.setDynamicUserId(mUserId);
        // Loading starts only after initialization reports success. An init failure becomes a load
        // error carrying the init message.
        IronsourceInitManager.getInstance().initSDK(context, serverInfo, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Any Throwable thrown synchronously by the loader or the demand-only calls is
                // turned into a load failure instead of escaping the init callback.
                try {
                    if (!TextUtils.isEmpty(payload)) {
                        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder(instanceId, payload).build();
                        InterstitialAdLoader.loadAd(adRequest, new InterstitialAdLoaderListener() {
                            @Override
                            public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                                // The ad is stored, and its listener attached, before
                                // notifyLoaded. That way isAdReady and show see it, and events
                                // from an immediate show are forwarded.
                                IronsourceInterstitialAdapter.this.interstitialAd = interstitialAd;
                                interstitialAd.setListener(new IronsourceInterstitialAdListener(IronsourceInterstitialAdapter.this));
                                notifyLoaded();
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                notifyLoadFail(String.valueOf(ironSourceError), ironSourceError.getErrorMessage());
                            }
                        });
                    } else {
                        // The demand-only load below needs an Activity, because the context is
                        // cast at the manager call.
                        if (!(context instanceof Activity)) {
                            notifyLoadFail("", "Ironsource activity must be activity.");
                            return;
                        }

                        // An instance that is already cached is reported as loaded straight away,
                        // without issuing a new request.
                        if (IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
                            mLoadListener.onAdCacheLoaded();
                            return;
                        }

                        // This adapter is passed as the event listener, so the manager's load
                        // result comes back through notifyLoaded or notifyLoadFail.
                        IronsourceInitManager.getInstance().loadInterstitial((Activity) context, instanceId, IronsourceInterstitialAdapter.this);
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
        // The payload path either shows the ad object or reports a video error. It never touches
        // the shared show-time lock.
        if (!TextUtils.isEmpty(payload)) {
            if (interstitialAd != null && interstitialAd.isReadyToShow()) {
                interstitialAd.show(activity);
            } else {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "mInterstitialAd is not ReadyToShow");
                }
            }
            return;
        }

        // The delegate is refreshed and this adapter registered under "inter_" plus the instance
        // id before the show call, so show callbacks for this instance can be routed here.
        IronsourceInitManager.getInstance().refreshInterstitialDelegate();
        IronsourceInitManager.getInstance().putEventListener("inter_" + instanceId, this);
        // Other loads are refused for a few seconds while this ad is being shown
        IronsourceInitManager.mVideoAdLastShowTime = SystemClock.elapsedRealtime() + (5 * 1000);
        IronSource.showISDemandOnlyInterstitial(instanceId);
    }

    @Override
    public void notifyLoaded() {
        if (mLoadListener != null) mLoadListener.onAdCacheLoaded();
    }

    @Override
    public void notifyLoadFail(String errCode, String errMsg) {
        if (mLoadListener != null) mLoadListener.onAdLoadError(errCode, errMsg);
    }

    /**
     * Starting playback clears the lock, so other loads are blocked only until the show actually
     * begins, or for at most 5 seconds.
     */
    @Override
    public void notifyPlayStart() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdShow();
        }

        IronsourceInitManager.mVideoAdLastShowTime = 0;
    }

    @Override
    public void notifyPlayEnd() {

    }

    /**
     * A failed show clears the lock and sets mDismissType to 99 before the error is reported.
     */
    @Override
    public void notifyPlayFail(String errCode, String errMsg) {
        IronsourceInitManager.mVideoAdLastShowTime = 0;
        mDismissType = 99;
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdVideoError(errCode, errMsg);
        }
    }

    @Override
    public void notifyReward() {

    }

    @Override
    public void notifyClose() {
        // Closing also clears the lock, covering shows whose start callback never arrived.
        IronsourceInitManager.mVideoAdLastShowTime = 0;
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdClose();
        }
    }

    @Override
    public void notifyClick() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdClicked();
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // Consent handling is shared through the init manager, so it applies to both ad formats.
        return IronsourceInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }
}
