package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's global settings: the mute state, kept for later reads.
 */
public class ATSDKGlobalSetting {
    private static Boolean adMuted;

    public static void setAdMuted(boolean muted) {
        adMuted = muted;
    }

    /** Null until setAdMuted is called. */
    public static Boolean isAdMuted() {
        return adMuted;
    }
}
