package com.brilano.sdk.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import com.brilano.sdk.nativead.api.ATNativePrepareInfo;

/**
 * Stand-in for the brilano SDK's native ad as a network adapter gives it: the text assets, the
 * views a network may supply (none by default), and the impression and click notices, which go on
 * to the event listener the SDK sets.
 */
public abstract class CustomNativeAd {

    /** The SDK's side of a native ad's events. */
    public interface EventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private EventListener eventListener;
    private String title;
    private String descriptionText;
    private String callToActionText;

    public void setNativeEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    public final void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }
}
