package com.velvatra.core.api;

import java.util.Map;

/**
 * Stand-in for the velvatra mediation SDK's load request: the network's placement id, the server's
 * map for this ad source, the string extras, the local (object) extras and the fetch timeout in ms.
 */
public class MCLoadInfo {
    private final String placementId;
    private final Map<String, Object> serverMap;
    private final Map<String, String> extraParameter;
    private final Map<String, Object> loadExtraParameter;
    private final int fetchTimeout;

    public MCLoadInfo(String placementId, Map<String, Object> serverMap, Map<String, String> extraParameter, Map<String, Object> loadExtraParameter, int fetchTimeout) {
        this.placementId = placementId;
        this.serverMap = serverMap;
        this.extraParameter = extraParameter;
        this.loadExtraParameter = loadExtraParameter;
        this.fetchTimeout = fetchTimeout;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getServerMap() {
        return serverMap;
    }

    public Map<String, String> getExtraParameter() {
        return extraParameter;
    }

    public Map<String, Object> getLoadExtraParameter() {
        return loadExtraParameter;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }
}
