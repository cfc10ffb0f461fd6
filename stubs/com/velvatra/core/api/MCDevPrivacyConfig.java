package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's device ids the app supplies itself.
 */
public class MCDevPrivacyConfig {
    private final String devOaid;
    private final String devGaid;

    public MCDevPrivacyConfig(String devOaid, String devGaid) {
        this.devOaid = devOaid;
        this.devGaid = devGaid;
    }

    public String getDevOaid() {
        return devOaid;
    }

    public String getDevGaid() {
        return devGaid;
    }
}
