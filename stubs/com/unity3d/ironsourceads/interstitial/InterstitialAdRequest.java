package com.unity3d.ironsourceads.interstitial;

/**
 * Stand-in for the com.unity3d.ironsourceads library's interstitial request: an instance id and
 * the bid payload (ad markup).
 */
public class InterstitialAdRequest {
    final String instanceId;
    final String adm;

    InterstitialAdRequest(String instanceId, String adm) {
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

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(instanceId, adm);
        }
    }
}
