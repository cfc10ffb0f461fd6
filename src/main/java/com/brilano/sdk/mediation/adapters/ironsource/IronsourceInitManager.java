/*
 * Initialises the IronSource library once in demand-only mode and routes its per-format callbacks
 * to the adapter that loaded each instance. The library takes a single listener per format, so
 * loadInterstitial and loadRewardedVideo store the caller's IronsourceEventListener in
 * eventListeners under a prefixed key, register the matching delegate, and then start the load.
 * Each delegate callback rebuilds the same key from the instance id and hands the event to route,
 * which calls the stored listener if there is one. The single INSTANCE owns the map, so every
 * adapter shares it.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.ironsource.mediationsdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * One init of the IronSource library with app_key, its bidding token, consent, and the demand-only
 * path: the library has one listener per format, so a delegate routes each event by instance id to
 * the IronsourceEventListener put under "inter_" + id or "rv_" + id.
 */
public class IronsourceInitManager extends ATInitMediation {

    /**
     * The elapsed-realtime deadline until which a load is refused while an ad shows; 0 when none.
     */
    static long mVideoAdLastShowTime;

    /**
     * The one shared instance that getInstance returns, so every adapter registers into the same
     * eventListeners map.
     */
    private static final IronsourceInitManager INSTANCE = new IronsourceInitManager();

    /**
     * Keys are "inter_" or "rv_" plus the instance id, so an id "5" used for both formats keeps
     * two entries, "inter_5" and "rv_5". A later put under the same key replaces the earlier
     * listener, and a null listener throws because ConcurrentHashMap rejects null values.
     */
    private final Map<String, IronsourceEventListener> eventListeners = new ConcurrentHashMap<>();

    /**
     * Maps each interstitial callback to the listener call of the same meaning under "inter_" +
     * instanceId: ready becomes notifyLoaded, opened becomes notifyPlayStart and closed becomes
     * notifyClose.
     */
    private final ISDemandOnlyInterstitialListener interstitialDelegate = new ISDemandOnlyInterstitialListener() {
        @Override
        public void onInterstitialAdReady(String instanceId) {
            route("inter_" + instanceId, IronsourceEventListener::notifyLoaded);
        }

        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
            // The int error code is passed on as its decimal string, and the library's message is
            // passed unchanged.
            route("inter_" + instanceId, l -> l.notifyLoadFail(String.valueOf(error.getErrorCode()), error.getErrorMessage()));
        }

        @Override
        public void onInterstitialAdOpened(String instanceId) {
            route("inter_" + instanceId, IronsourceEventListener::notifyPlayStart);
        }

        @Override
        public void onInterstitialAdClosed(String instanceId) {
            route("inter_" + instanceId, IronsourceEventListener::notifyClose);
        }

        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
            route("inter_" + instanceId, l -> l.notifyPlayFail(String.valueOf(error.getErrorCode()), error.getErrorMessage()));
        }

        @Override
        public void onInterstitialAdClicked(String instanceId) {
            route("inter_" + instanceId, IronsourceEventListener::notifyClick);
        }
    };

    /**
     * Routes rewarded video the same way under "rv_" + instanceId; only this delegate produces
     * notifyReward.
     */
    private final ISDemandOnlyRewardedVideoListener rewardedVideoDelegate = new ISDemandOnlyRewardedVideoListener() {
        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            route("rv_" + instanceId, IronsourceEventListener::notifyLoaded);
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
            route("rv_" + instanceId, l -> l.notifyLoadFail(String.valueOf(error.getErrorCode()), error.getErrorMessage()));
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            route("rv_" + instanceId, IronsourceEventListener::notifyPlayStart);
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            route("rv_" + instanceId, IronsourceEventListener::notifyClose);
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            route("rv_" + instanceId, l -> l.notifyPlayFail(String.valueOf(error.getErrorCode()), error.getErrorMessage()));
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            route("rv_" + instanceId, IronsourceEventListener::notifyClick);
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            route("rv_" + instanceId, IronsourceEventListener::notifyReward);
        }
    };

    public static IronsourceInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        String appKey = getStringFromMap(serverExtra, "app_key");
        // An empty or missing app_key fails before the library is touched. The key is required
        // even when the library is already initialised.
        if (TextUtils.isEmpty(appKey)) {
            callback.onFail("Ironsource app_key is empty.");
            return;
        }
        // Init is skipped when the library reports that it is already initialised. Success is
        // reported right away in both cases, without waiting for any result from the library.
        if (!IronSource.isInitialized()) {
            IronSource.initISDemandOnly(context.getApplicationContext(), appKey);
        }
        callback.onSuccess();
    }

    /**
     * adFormat is the adapters' code (interstitial 3, rewarded 1); the library's bidding data is
     * the same for both.
     */
    public void requestBidInfo(final Context context, Map<String, Object> serverExtra, final ATBidRequestInfoListener listener, int adFormat) {
        // adFormat is not read. The token is taken only after initSDK succeeds, and because
        // initSDK reports synchronously, the listener is called before this method returns.
        initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess(IronSource.getISDemandOnlyBiddingData(context));
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onFailed(errorMsg);
            }
        });
    }

    void loadInterstitial(Activity activity, String instanceId, IronsourceEventListener listener) {
        // The listener is stored and the delegate registered before the load starts, so a ready or
        // failed callback for this instance finds its key.
        putEventListener("inter_" + instanceId, listener);
        refreshInterstitialDelegate();
        IronSource.loadISDemandOnlyInterstitial(activity, instanceId);
    }

    void loadRewardedVideo(Activity activity, String instanceId, IronsourceEventListener listener) {
        putEventListener("rv_" + instanceId, listener);
        refreshRewardedVideoDelegate();
        IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId);
    }

    /**
     * Registering again on every load keeps the library's single interstitial listener pointing at
     * this manager's delegate.
     */
    void refreshInterstitialDelegate() {
        IronSource.setISDemandOnlyInterstitialListener(interstitialDelegate);
    }

    void refreshRewardedVideoDelegate() {
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoDelegate);
    }

    void putEventListener(String key, IronsourceEventListener listener) {
        eventListeners.put(key, listener);
    }

    /**
     * An event for an instance with no stored listener is dropped silently.
     */
    private void route(String key, Consumer<IronsourceEventListener> event) {
        IronsourceEventListener listener = eventListeners.get(key);
        if (listener != null) {
            event.accept(listener);
        }
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // Only isConsent reaches the library; isEUTraffic is ignored and the result is always
        // true.
        IronSource.setConsent(isConsent);
        return true;
    }

    @Override
    public String getNetworkName() {
        return "Ironsource";
    }

    @Override
    public String getNetworkVersion() {
        return IronSource.VERSION;
    }

    public int getAdapterBridgeVersion() {
        return 1;
    }
}
