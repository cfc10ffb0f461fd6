/*
 * The asset and notice views are kept only as references that the getters return; unlike the main
 * view, they are not added to this layout.
 */
package com.velvatra.core.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the velvatra mediation SDK's native ad container. The app gives it its layout's root
 * (setMainView adds it as the child) and names the asset views inside that layout.
 */
public class MCNativeAdView extends FrameLayout {
    private View mainView;
    private View titleTextView;
    private View bodyTextView;
    private View advertiserTextView;
    private View iconImageView;
    private View callToActionButton;
    private View warningView;
    private View sponserView;
    private ViewGroup optionsContentViewGroup;
    private ViewGroup starRatingContentViewGroup;
    private ViewGroup mediaContentViewGroup;

    public MCNativeAdView(Context context) {
        super(context);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
        addView(mainView);
    }

    public void setAssetViews(View title, View body, View advertiser, View icon, View callToAction, ViewGroup options, ViewGroup starRating, ViewGroup media) {
        titleTextView = title;
        bodyTextView = body;
        advertiserTextView = advertiser;
        iconImageView = icon;
        callToActionButton = callToAction;
        optionsContentViewGroup = options;
        starRatingContentViewGroup = starRating;
        mediaContentViewGroup = media;
    }

    public void setNoticeViews(View warning, View sponser) {
        warningView = warning;
        sponserView = sponser;
    }

    public View getMainView() {
        return mainView;
    }

    public View getTitleTextView() {
        return titleTextView;
    }

    public View getBodyTextView() {
        return bodyTextView;
    }

    public View getAdvertiserTextView() {
        return advertiserTextView;
    }

    public View getIconImageView() {
        return iconImageView;
    }

    public View getCallToActionButton() {
        return callToActionButton;
    }

    public View getWarningView() {
        return warningView;
    }

    public View getSponserView() {
        return sponserView;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public ViewGroup getStarRatingContentViewGroup() {
        return starRatingContentViewGroup;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }
}
