package com.brilano.sdk.core.common.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the brilano SDK's runtime: the app id and key given to init, the main-thread
 * poster, and the record of ad scenarios entered.
 */
public class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> scenarios = new ConcurrentHashMap<>();
    private Context appInfo;
    private String appId;
    private String appKey;

    public static SdkRuntime getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.appInfo = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getAppInfo() {
        return appInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Always posts, so the runnable never runs on the caller's stack. */
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void recordScenario(String placementId, String scenarioId, String adType, Map<String, Object> extraMap) {
        scenarios.put(placementId + "_" + adType, scenarioId);
    }

    /** The scenario last entered for the placement and ad type, or null. */
    public String getScenario(String placementId, String adType) {
        return scenarios.get(placementId + "_" + adType);
    }
}
