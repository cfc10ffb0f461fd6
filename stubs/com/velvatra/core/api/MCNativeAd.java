/*
 * The getters read from a Builder filled through chained setters; one passed to the constructor or
 * to setBuilder replaces the default empty one, so unset assets read as null, false or zero.
 */
package com.velvatra.core.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the velvatra mediation SDK's native ad: the assets an adapter fills through the
 * Builder, which the app reads to fill its views, and the network's own view registration.
 */
public abstract class MCNativeAd {
    private Builder builder = new Builder();

    public MCNativeAd() {
    }

    public MCNativeAd(Builder builder) {
        this.builder = builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Hands the app's views to the network: clickViews react to clicks, nativeAdView is the ad's
     * container (an MCNativeAdView or any ViewGroup).
     */
    public abstract void prepareForInteraction(List<View> clickViews, ViewGroup nativeAdView);

    /**
     * A template ad brings its own view; the app only places it.
     */
    public boolean isTemplateNativeAd() {
        return builder.templateNativeAd;
    }

    public String getTitle() {
        return builder.title;
    }

    public String getBody() {
        return builder.body;
    }

    public String getCallToAction() {
        return builder.callToAction;
    }

    public String getAdvertiser() {
        return builder.advertiser;
    }

    public Double getStarRating() {
        return builder.starRating;
    }

    public double getVideoDuration() {
        return builder.videoDuration;
    }

    public int getAdType() {
        return builder.adType;
    }

    public int getInteractionType() {
        return builder.interactionType;
    }

    public float getMediaContentAspectRatio() {
        return builder.mediaContentAspectRatio;
    }

    public MCNativeAdImage getIcon() {
        return builder.icon;
    }

    public MCNativeAdImage getMainImage() {
        return builder.mainImage;
    }

    public View getIconView() {
        return builder.iconView;
    }

    public View getMediaView() {
        return builder.mediaView;
    }

    public View getOptionsView() {
        return builder.optionsView;
    }

    public static class Builder {
        boolean templateNativeAd;
        String title;
        String body;
        String callToAction;
        String advertiser;
        Double starRating;
        double videoDuration;
        int adType;
        int interactionType;
        float mediaContentAspectRatio;
        MCNativeAdImage icon;
        MCNativeAdImage mainImage;
        View iconView;
        View mediaView;
        View optionsView;

        public Builder isTemplateNativeAd(boolean templateNativeAd) {
            this.templateNativeAd = templateNativeAd;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setVideoDuration(double videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setInteractionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder setMediaContentAspectRatio(float mediaContentAspectRatio) {
            this.mediaContentAspectRatio = mediaContentAspectRatio;
            return this;
        }

        public Builder setIcon(MCNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMainImage(MCNativeAdImage mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }
    }

    /**
     * An image given as a drawable or as a URI.
     */
    public static class MCNativeAdImage {
        private Drawable drawable;
        private Uri uri;

        public MCNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public MCNativeAdImage(Uri uri) {
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
