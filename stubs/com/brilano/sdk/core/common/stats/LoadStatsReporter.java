package com.brilano.sdk.core.common.stats;

import android.util.Log;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.cache.AdCache;
import com.brilano.sdk.core.config.SplashConfig;

/**
 * Stand-in for the brilano SDK's load statistics: writes them to the log instead of a server.
 */
public class LoadStatsReporter {
    private static final String TAG = "LoadStatsReporter";

    public static void reportTimeoutConfig(String placementId, SplashConfig splashConfig, int fetchAdTimeout, int controlTime, int finalTime, ATAdRequest adRequest) {
        Log.d(TAG, "timeout config: " + placementId + " constructor=" + fetchAdTimeout + " config=" + controlTime + " final=" + finalTime);
    }

    public static void reportTimeoutResult(String placementId, String requestId, String requestKey, String result, AdCache adCache, int timeout, ATAdRequest adRequest) {
        Log.d(TAG, "timeout result: " + placementId + " request=" + requestId + " result=" + result + " timeout=" + timeout);
    }
}
