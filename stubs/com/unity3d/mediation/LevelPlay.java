package com.unity3d.mediation;

import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

/**
 * Stand-in for the com.unity3d.mediation library's entry point: the integration check (logs
 * whether init has run) and the dynamic user id, which is kept.
 */
public class LevelPlay {
    private static String dynamicUserId;

    public static void validateIntegration(Context context) {
        Log.i("LevelPlay", "integration: initialised=" + IronSource.isInitialized() + ", user=" + dynamicUserId);
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }
}
