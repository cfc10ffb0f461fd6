package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.common.runtime.SdkRuntime;

/**
 * Stand-in for the brilano SDK's entry point: init keeps the app id and key in SdkRuntime, where
 * later calls read them back.
 */
public class ATSDK {
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        SdkRuntime.getInstance().init(context, appId, appKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
