/*
 * Runs on the main thread when a timeout was not covered by cache. It reports a timeout result
 * with no cache, then calls onAdLoadTimeout.
 */
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.common.MediationManager;
import com.brilano.sdk.core.common.stats.LoadStatsReporter;

/**
 * 超时了
 */
final class TimeoutNotifyRunnable implements Runnable {
    final LoadTimeoutCallback callback;
    final String requestId;
    final MediationManager mediationManager;
    TimeoutNotifyRunnable(LoadTimeoutCallback callback, String requestId, MediationManager mediationManager) {
        this.callback = callback;
        this.requestId = requestId;
        this.mediationManager = mediationManager;
    }

    @Override
    public final void run() {
        // The report is sent before the listener check, so it is recorded even with no listener;
        // the request key is null when no mediation manager was found.
        LoadStatsReporter.reportTimeoutResult(callback.loadTask.splashAd.mPlacementId, requestId, mediationManager != null ? mediationManager.getRequestKey() : null, "2", null, callback.finalTimeout, callback.loadTask.adRequest);
        if (callback.loadTask.splashAd.mListener != null) {
            callback.loadTask.splashAd.mListener.onAdLoadTimeout();
        }
    }
}
