/*
 * Tells the listener that the load finished, passing true only when the countdown had expired and
 * no cache covered the timeout.
 */
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.common.runtime.SdkRuntime;

/**
 * 广告加载完成，不管超时还是没有超时都返回
 */
final class LoadedNotifyRunnable implements Runnable {
    final LoadTimeoutCallback callback;
    final boolean isTimeout;
    LoadedNotifyRunnable(LoadTimeoutCallback callback, boolean isTimeout) {
        this.callback = callback;
        this.isTimeout = isTimeout;
    }

    @Override
    public final void run() {
        try {
            SdkRuntime.getInstance();
        } catch (Throwable throwable) {
        }
        if (callback.loadTask.splashAd.mListener != null) {
            // Example: isTimeout true and hasCacheWhenTimeout true gives false; isTimeout true and
            // no cache gives true.
            callback.loadTask.splashAd.mListener.onAdLoaded(!callback.hasCacheWhenTimeout && isTimeout);
        }
    }
}
