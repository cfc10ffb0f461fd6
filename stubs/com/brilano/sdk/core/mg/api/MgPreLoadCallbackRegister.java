package com.brilano.sdk.core.mg.api;

/**
 * Stand-in for the brilano SDK's preload price register: the app side notifies the price of its
 * best cached ad, and the SDK's price wait reads the latest one back.
 */
public class MgPreLoadCallbackRegister {
    private MgAdInfo latest;

    public void notifyPreLoadCallback(MgAdInfo adInfo) {
        latest = adInfo;
    }

    /** The last notified ad info, or null. */
    public MgAdInfo getLatest() {
        return latest;
    }
}
