package com.velvatra.core.api;

import java.util.Map;

/**
 * Stand-in for the velvatra mediation SDK's init request: the server's init parameters for one
 * network.
 */
public class MCMediationInfo {
    private final Map<String, Object> initParamsMap;

    public MCMediationInfo(Map<String, Object> initParamsMap) {
        this.initParamsMap = initParamsMap;
    }

    public Map<String, Object> getInitParamsMap() {
        return initParamsMap;
    }
}
