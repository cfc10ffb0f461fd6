package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.resource.ResourceHandle;

/**
 * Stand-in for the brilano SDK's record of one load request: the cache it holds, and the status
 * the timeout path sets. Status 9 or 11 asks the loader to answer the request from that cache.
 */
public class MediationManager {
    private final String requestKey;
    private final ResourceHandle.Handle handle;
    private final Runnable onCacheChosen;

    public MediationManager(String requestKey, ResourceHandle.Handle handle, Runnable onCacheChosen) {
        this.requestKey = requestKey;
        this.handle = handle;
        this.onCacheChosen = onCacheChosen;
    }

    public ResourceHandle.Handle getHandle() {
        return handle;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setStatus(int status, String cacheId) {
        if (status == 9 || status == 11) {
            onCacheChosen.run();
        }
    }
}
