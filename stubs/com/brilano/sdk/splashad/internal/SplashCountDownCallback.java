package com.brilano.sdk.splashad.internal;

import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.api.AdError;

/**
 * Stand-in for the brilano SDK's splash load callback with its fetch-timeout countdown. The
 * loader names the request and stops the countdown before it answers.
 */
public abstract class SplashCountDownCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    String requestId;
    private boolean timeout;
    private final Runnable countDown = () -> {
        timeout = true;
        onTimeout(requestId);
    };

    public void startCountDown(int fetchTimeout) {
        handler.postDelayed(countDown, fetchTimeout);
    }

    void stopCountDown() {
        handler.removeCallbacks(countDown);
    }

    /** Whether the countdown fired before the load answered. */
    protected boolean isTimeout() {
        return timeout;
    }

    public abstract void onAdLoaded(String requestId, boolean isLoadCache);

    public abstract void onNoAdError(String requestId, AdError adError);

    public abstract void onTimeout(String requestId);
}
