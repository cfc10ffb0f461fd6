package com.brilano.sdk.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's base of every network adapter: the fields the SDK sets before a
 * load, and the calls it makes. An adapter without bidding answers a bid request with onFailed.
 */
public abstract class ATBaseAdAdapter {
    public ATCustomLoadListener mLoadListener;
    public String mUserId;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract int baseOnAdapterBridgeVersion();

    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        if (listener != null) {
            listener.onFailed(getNetworkName() + " does not support bidding");
        }
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public ATInitMediation getMediationInitManager() {
        return null;
    }
}
