package com.brilano.sdk.nativead.api;

import android.view.View;

import com.brilano.sdk.core.api.ATAdInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the brilano SDK's self-rendered native ad. renderAdContainer puts the app's view
 * into the ATNativeAdView; prepare makes the click views report clicks and the ATNativeAdView its
 * impression. The ad has no close button, and its media takes no dev params. destory empties the
 * ATNativeAdView and stops the events.
 */
public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeAdView adView;

    public NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
        this.adInfo = adInfo;
        this.material = material;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
    }

    public void setDevParams(Map<String, Object> devParams) {
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void renderAdContainer(ATNativeAdView view, View container) {
        view.addView(container);
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo info) {
        adView = view;
        List<View> clickViews = info.getClickViewList();
        for (int i = 0; clickViews != null && i < clickViews.size(); i++) {
            clickViews.get(i).setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onAdClicked(view, adInfo);
                }
            });
        }
        view.onShown = () -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, adInfo);
            }
        };
        view.reportShow();
    }

    public void destory() {
        if (adView != null) {
            adView.onShown = null;
            adView.removeAllViews();
        }
        eventListener = null;
    }
}
