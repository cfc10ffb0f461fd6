package com.brilano.sdk.core.common.utils;

import android.util.Log;

/**
 * Stand-in for the brilano SDK's event tracking: writes events to the log instead of a server.
 */
public class EventTracker {
    public static void track(String placementId, String adType, String action, String value, String extra) {
        Log.d("EventTracker", placementId + " " + adType + " " + action + " " + value);
    }
}
