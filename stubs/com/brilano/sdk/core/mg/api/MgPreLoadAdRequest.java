package com.brilano.sdk.core.mg.api;

import org.json.JSONObject;

/**
 * Stand-in for the brilano SDK's preload request info: the server's ids for the request and the
 * price-wait settings with their register.
 */
public class MgPreLoadAdRequest {
    String placementId;
    String psId;
    String requestId;
    JSONObject mpc;
    int segId;
    int abId;
    int abItemId;
    int cpEcpmSwitch;
    long cpEcpmTimeout;
    MgPreLoadCallbackRegister cpCallbackRegister;

    public static class Builder {
        private final MgPreLoadAdRequest request = new MgPreLoadAdRequest();

        public Builder setPlacementId(String placementId) {
            request.placementId = placementId;
            return this;
        }

        public Builder setPsId(String psId) {
            request.psId = psId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder setMPC(JSONObject mpc) {
            request.mpc = mpc;
            return this;
        }

        public Builder setSegId(int segId) {
            request.segId = segId;
            return this;
        }

        public Builder setAbId(int abId) {
            request.abId = abId;
            return this;
        }

        public Builder setAbItemId(int abItemId) {
            request.abItemId = abItemId;
            return this;
        }

        public Builder setCpEcpmSwitch(int cpEcpmSwitch) {
            request.cpEcpmSwitch = cpEcpmSwitch;
            return this;
        }

        public Builder setCpEcpmTimeout(long cpEcpmTimeout) {
            request.cpEcpmTimeout = cpEcpmTimeout;
            return this;
        }

        public Builder setCpCallbackRegister(MgPreLoadCallbackRegister register) {
            request.cpCallbackRegister = register;
            return this;
        }

        public MgPreLoadAdRequest build() {
            return request;
        }
    }
}
