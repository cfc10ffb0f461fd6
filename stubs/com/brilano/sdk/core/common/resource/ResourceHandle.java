package com.brilano.sdk.core.common.resource;

import com.brilano.sdk.core.common.cache.AdCache;

/**
 * Stand-in for the brilano SDK's hold on a cached ad while a request runs.
 */
public class ResourceHandle {
    public static class Handle {
        private final AdCache cache;

        public Handle(AdCache cache) {
            this.cache = cache;
        }

        public AdCache getCache() {
            return cache;
        }

        /** The stand-in never evicts a cache, so a hold has nothing to free. */
        public void release() {
        }
    }
}
