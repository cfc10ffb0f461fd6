package com.brilano.sdk.core.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the brilano SDK's placement configs. No server sends them here: setSplashConfig
 * plays its part. A placement without a config has no fallback either.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, SplashConfig> splashConfigs = new ConcurrentHashMap<>();

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setSplashConfig(String placementId, SplashConfig splashConfig) {
        splashConfigs.put(placementId, splashConfig);
    }

    public SplashConfig getSplashConfig(String placementId) {
        return placementId == null ? null : splashConfigs.get(placementId);
    }

    public SplashConfig getFallbackSplashConfig(String placementId) {
        return null;
    }
}
