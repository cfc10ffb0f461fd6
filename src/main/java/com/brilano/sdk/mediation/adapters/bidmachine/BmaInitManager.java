/*
 * A process-wide singleton that adapters share for BidMachine library init, bid payloads, bid
 * tokens and consent. initSDK succeeds at once when the library is already initialized, fails when
 * the source_id entry is empty, and otherwise starts init and reports success from its completion.
 * getBidRequestInfo runs through initSDK, so a token is produced only after init succeeds.
 * listenerObjects holds strong references keyed by string until they are removed.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.BidMachine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared init of the BidMachine library with the server extra's source_id, bid payloads and bid
 * tokens, consent, and the registry that keeps each shown ad's listener alive until destory.
 */
public class BmaInitManager extends ATInitMediation {

    private static final BmaInitManager INSTANCE = new BmaInitManager();

    /**
     * ConcurrentHashMap rejects null keys and values with NullPointerException; putting an
     * existing key replaces the earlier listener.
     */
    private final Map<String, Object> listenerObjects = new ConcurrentHashMap<>();

    public static BmaInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        // An already-initialized library succeeds without checking source_id, so a later call with
        // an empty source_id still reports success.
        if (BidMachine.isInitialized()) {
            callback.onSuccess();
            return;
        }
        String sourceId = getStringFromMap(serverExtra, "source_id");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key fails the same way.
        if (TextUtils.isEmpty(sourceId)) {
            callback.onFail("bidmachine: source_id is empty");
            return;
        }
        // The completion callback is forwarded to onSuccess; there is no onFail path after this
        // point.
        BidMachine.initialize(context, sourceId, callback::onSuccess);
    }

    public String getBidPayload(Map<String, Object> serverExtra) {
        return getStringFromMap(serverExtra, "payload");
    }

    /**
     * adFormat is the adapters' code: native 0, rewarded 1, banner 2, interstitial 3, in the order
     * of AdsFormat.
     */
    public void getBidRequestInfo(final Context context, Map<String, Object> serverExtra, final int adFormat, final ATBidRequestInfoListener listener) {
        // Init uses the application context, while the token request below uses the caller's
        // context.
        initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Uses adFormat as an index into AdsFormat.values(), so 2 selects the third
                // constant. A value outside the array throws ArrayIndexOutOfBoundsException inside
                // this callback.
                listener.onSuccess(BidMachine.getBidToken(context, AdsFormat.values()[adFormat]));
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onFailed(errorMsg);
            }
        });
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // The context is not used, and the method returns true whatever the library does with the
        // config.
        BidMachine.setConsentConfig(isConsent, isEUTraffic);
        return true;
    }

    public void addListenerObject(String key, Object listener) {
        listenerObjects.put(key, listener);
    }

    public void removeListenerObject(String key) {
        listenerObjects.remove(key);
    }

    @Override
    public String getNetworkName() {
        return "Bidmachine";
    }

    @Override
    public String getNetworkVersion() {
        return BidMachine.VERSION;
    }

    public int getAdapterBridgeVersion() {
        return 1;
    }
}
