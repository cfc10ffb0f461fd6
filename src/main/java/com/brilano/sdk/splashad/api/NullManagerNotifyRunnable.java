/*
 * Runs on the main thread when the splash ad has no load manager, and reports a fixed error code
 * and message through onNoAdError.
 */
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.api.ErrorCode;

/**
 * 异常，AdLoadManager是空的
 */
final class NullManagerNotifyRunnable implements Runnable {
    final LoadTask loadTask;
    NullManagerNotifyRunnable(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        if (loadTask.splashAd.mListener != null) {
            loadTask.splashAd.mListener.onNoAdError(ErrorCode.getErrorCode("9999", "", "adLoadManager is null"));
        }
    }
}
