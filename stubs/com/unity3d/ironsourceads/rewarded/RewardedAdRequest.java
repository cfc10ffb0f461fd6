package com.unity3d.ironsourceads.rewarded;

/**
 * Stand-in for the com.unity3d.ironsourceads library's rewarded request: an instance id and the
 * bid payload (ad markup).
 */
public class RewardedAdRequest {
    final String instanceId;
    final String adm;

    RewardedAdRequest(String instanceId, String adm) {
        this.instanceId = instanceId;
        this.adm = adm;
    }

    public static class Builder {
        private final String instanceId;
        private final String adm;

        public Builder(String instanceId, String adm) {
            this.instanceId = instanceId;
            this.adm = adm;
        }

        public RewardedAdRequest build() {
            return new RewardedAdRequest(instanceId, adm);
        }
    }
}
