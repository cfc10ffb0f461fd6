package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.brilano.sdk.core.common.runtime.SdkRuntime;

/**
 * Stand-in for the brilano SDK's native ad container. Once a prepared ad's view is attached and
 * shown, it posts the impression the ad left with it, once.
 */
public class ATNativeAdView extends FrameLayout {
    Runnable onShown;

    public ATNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    void reportShow() {
        if (onShown != null && isShown()) {
            SdkRuntime.getInstance().runOnMainThread(onShown);
            onShown = null;
        }
    }
}
