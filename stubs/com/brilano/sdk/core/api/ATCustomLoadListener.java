package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's load listener that it sets on a network adapter as mLoadListener.
 * A native adapter hands the loaded ads along with onAdCacheLoaded.
 */
public interface ATCustomLoadListener {
    void onAdCacheLoaded(Object... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
