/*
 * Passes the manager's load error to the listener on the main thread. The listener is read when
 * the runnable runs, so a later setAdListener takes effect.
 */
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.api.AdError;

/**
 * 通知加载失败
 */
final class NoAdErrorNotifyRunnable implements Runnable {
    final LoadTimeoutCallback callback;
    final AdError adError;
    NoAdErrorNotifyRunnable(LoadTimeoutCallback callback, AdError adError) {
        this.callback = callback;
        this.adError = adError;
    }

    @Override
    public final void run() {
        if (callback.loadTask.splashAd.mListener != null) {
            callback.loadTask.splashAd.mListener.onNoAdError(adError);
        }
    }
}
