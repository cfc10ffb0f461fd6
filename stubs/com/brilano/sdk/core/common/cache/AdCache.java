package com.brilano.sdk.core.common.cache;

import com.brilano.sdk.core.api.ATAdInfo;

/**
 * Stand-in for the brilano SDK's cached ad.
 */
public class AdCache {
    private final String cacheId;
    private final ATAdInfo adInfo;

    public AdCache(String cacheId, ATAdInfo adInfo) {
        this.cacheId = cacheId;
        this.adInfo = adInfo;
    }

    public String getCacheId() {
        return cacheId;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }
}
