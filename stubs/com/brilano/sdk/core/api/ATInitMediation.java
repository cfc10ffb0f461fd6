package com.brilano.sdk.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's base of a network's init manager, with its helpers that read a
 * server or local extra as a string.
 */
public abstract class ATInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    /** The value's string form, or "" when the map or the key is missing. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(Map<String, Object> map, String key, String defaultValue) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : defaultValue;
    }
}
