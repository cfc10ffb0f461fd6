package com.brilano.sdk.core.common.utils;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the brilano SDK's network-log overlay: logs the container it would mark.
 */
public class DebugOverlay {
    public static void attach(ViewGroup container) {
        Log.d("DebugOverlay", "debug overlay on " + container);
    }
}
