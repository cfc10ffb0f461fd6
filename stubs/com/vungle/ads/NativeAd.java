package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.List;

/**
 * Stand-in for the com.vungle.ads library's native ad. Its title is the placement id and its body
 * the payload the load gave; the call to action ("Open") is a plain value. The registered
 * container reports the impression once attached, and the click views a click.
 */
public class NativeAd extends BaseAd {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdTitle() {
        return placementId;
    }

    public String getAdBodyText() {
        return adMarkup;
    }

    public String getAdCallToActionText() {
        return "Open";
    }

    public void registerViewForInteraction(FrameLayout container, MediaView mediaView, ImageView iconView, List<View> clickViews) {
        track(container, clickViews);
    }

    public void unregisterView() {
        untrack();
    }
}
