package com.brilano.sdk.core.config;

/**
 * Stand-in for the brilano SDK's splash placement config, as a server would send it.
 */
public class SplashConfig {
    private final int fetchTimeout;

    public SplashConfig(int fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }
}
