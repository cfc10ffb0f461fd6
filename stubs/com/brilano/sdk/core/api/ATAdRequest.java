/*
 * Built only through Builder, as the constructor is package-private; unset fields stay 0 and null.
 */
package com.brilano.sdk.core.api;

import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;

/**
 * Stand-in for the brilano SDK's load request options: the channel and the preload info.
 */
public class ATAdRequest {
    private final int channelSource;
    private final MgPreLoadAdRequest preLoadInfo;

    ATAdRequest(int channelSource, MgPreLoadAdRequest preLoadInfo) {
        this.channelSource = channelSource;
        this.preLoadInfo = preLoadInfo;
    }

    public static class Builder {
        private int channelSource;
        private MgPreLoadAdRequest preLoadInfo;

        public Builder setChannelSource(int channelSource) {
            this.channelSource = channelSource;
            return this;
        }

        public Builder setPreLoadInfo(MgPreLoadAdRequest preLoadInfo) {
            this.preLoadInfo = preLoadInfo;
            return this;
        }

        public ATAdRequest build() {
            return new ATAdRequest(channelSource, preLoadInfo);
        }
    }
}
