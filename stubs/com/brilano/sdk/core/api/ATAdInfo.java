package com.brilano.sdk.core.api;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's ad info: carries the placement id and the extras the request
 * gave. The network name ("brilano"), the price (1.0) and the reward (1 "coin") are what only a
 * server could say.
 */
public class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> localExtra;
    private final Map<String, Object> tkExtra;

    public ATAdInfo(String placementId, Map<String, Object> localExtra, Map<String, Object> tkExtra) {
        this.placementId = placementId;
        this.localExtra = localExtra;
        this.tkExtra = tkExtra;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public Map<String, Object> getTkExtra() {
        return tkExtra;
    }

    public String getNetworkName() {
        return "brilano";
    }

    public double getEcpm() {
        return 1.0;
    }

    public String getScenarioRewardName() {
        return "coin";
    }

    public int getScenarioRewardNumber() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", network=" + getNetworkName() + ", ecpm=" + getEcpm() + "}";
    }
}
