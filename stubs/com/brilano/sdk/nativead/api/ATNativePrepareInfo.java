package com.brilano.sdk.nativead.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the brilano SDK's description of an app-rendered native ad: which views are which,
 * and the views that take clicks.
 */
public class ATNativePrepareInfo {
    private View parentView;
    private View titleView;
    private View descView;
    private View iconView;
    private View mainImageView;
    private View ctaView;
    private View adLogoView;
    private View domainView;
    private View warningView;
    private View adFromView;
    private List<View> clickViewList;

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public void setDomainView(View domainView) {
        this.domainView = domainView;
    }

    public void setWarningView(View warningView) {
        this.warningView = warningView;
    }

    public void setAdFromView(View adFromView) {
        this.adFromView = adFromView;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
