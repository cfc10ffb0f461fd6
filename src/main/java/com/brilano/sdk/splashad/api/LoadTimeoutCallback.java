/*
 * Countdown callback for one LoadTask that passes the load manager's results to the ad listener on
 * the main thread. On timeout, it releases the resource handle for that request and tries to load
 * a cached ad. If a cache and a mediation manager both exist, it records a status and returns
 * without any timeout notice. Otherwise it posts TimeoutNotifyRunnable.
 */
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.resource.ResourceHandle;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.core.common.MediationManager;
import com.brilano.sdk.core.common.cache.AdCache;
import com.brilano.sdk.core.common.cache.AdRequestOption;
import com.brilano.sdk.core.common.stats.LoadStatsReporter;
import com.brilano.sdk.splashad.internal.SplashCountDownCallback;

class LoadTimeoutCallback extends SplashCountDownCallback {
    final LoadTask loadTask;
    final int finalTimeout;
    /**
     * Set only in onTimeout and never reset. LoadedNotifyRunnable reads it, so a load that ends
     * after a timeout already covered by cache is not reported as timed out.
     */
    boolean hasCacheWhenTimeout = false;

    LoadTimeoutCallback(LoadTask loadTask, int finalTimeout) {
        this.loadTask = loadTask;
        this.finalTimeout = finalTimeout;
    }

    @Override
    public void onAdLoaded(String timeoutRequestId, boolean isLoadCache) {
        // isTimeout() is read here on the calling thread, so its value is fixed before the
        // runnable is queued.
        SdkRuntime.getInstance().runOnMainThread(new LoadedNotifyRunnable(this, isTimeout()));
    }

    @Override
    public void onNoAdError(String requestId, AdError adError) {
        SdkRuntime.getInstance().runOnMainThread(new NoAdErrorNotifyRunnable(this, adError));
    }

    @Override
    public void onTimeout(String timeoutRequestId) {
        // When the load manager is null, nothing is released, loaded or posted.
        if (loadTask.splashAd.mAdLoadManager != null) {
            MediationManager mediationManager = loadTask.splashAd.mAdLoadManager.getMediationManager(timeoutRequestId);
            ResourceHandle.Handle resourceHandle = null;
            if (mediationManager != null) {
                resourceHandle = mediationManager.getHandle();
            }
            AdCache adCache = null;
            if (resourceHandle != null) {
                // The handle is released before the cache lookup.
                resourceHandle.release();
            }
            AdRequestOption adRequestOption = new AdRequestOption();
            adRequestOption.setTkExtra(loadTask.finalTkExtraMap);
            adRequestOption.setAdRequest(loadTask.adRequest);
            adCache = loadTask.splashAd.mAdLoadManager.loadCache(loadTask.splashAd.mContext, adRequestOption);
            // A cache found with no mediation manager still sets the flag, but it falls through to
            // the timeout notice.
            if (adCache != null) {
                hasCacheWhenTimeout = true;
                if (mediationManager != null) {
                    // The status depends on whether the cache found is the same object that the
                    // released handle held.
                    if (resourceHandle != null && resourceHandle.getCache() == adCache) {
                        mediationManager.setStatus(11, adCache.getCacheId());
                    } else {
                        mediationManager.setStatus(9, adCache.getCacheId());
                    }
                    LoadStatsReporter.reportTimeoutResult(loadTask.splashAd.mPlacementId, timeoutRequestId, mediationManager.getRequestKey(), "1", adCache, finalTimeout, loadTask.adRequest);
                    return;
                }
            }
            SdkRuntime.getInstance().runOnMainThread(new TimeoutNotifyRunnable(this, timeoutRequestId, mediationManager));
        }
    }
}
