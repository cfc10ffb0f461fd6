package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX library's SDK settings. An empty or null extra parameter value
 * removes the key.
 */
public class AppLovinSdkSettings {
    private boolean muted;
    private String userIdentifier;
    private boolean verboseLogging;
    private final Map<String, String> extraParameters = new HashMap<>();

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * Only stores the flag; nothing in this stub logs more, whereas the real setting turns on the
     * SDK's verbose logs.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public void setExtraParameter(String key, String value) {
        if (value == null || value.isEmpty()) {
            extraParameters.remove(key);
        } else {
            extraParameters.put(key, value);
        }
    }

    public Map<String, String> getExtraParameters() {
        return new HashMap<>(extraParameters);
    }
}
