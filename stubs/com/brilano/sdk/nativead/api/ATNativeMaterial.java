package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the brilano SDK's native ad material. The title names the placement; the rest is
 * what only a server could say, as plain values: body "Sponsored", call to action "Open",
 * advertiser "brilano", 4.5 stars, an image ad (type "1", interaction 1) whose media is an
 * ImageView of 1200 by 628, no video, no icon, logo or domain.
 */
public class ATNativeMaterial {
    private final String title;
    private final View mediaView;

    public ATNativeMaterial(Context context, String placementId) {
        title = "Ad " + placementId;
        mediaView = new ImageView(context);
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return "Sponsored";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdvertiserName() {
        return "brilano";
    }

    public String getDomain() {
        return null;
    }

    public Double getStarRating() {
        return 4.5;
    }

    public double getVideoDuration() {
        return 0;
    }

    public String getAdType() {
        return "1";
    }

    public int getNativeAdInteractionType() {
        return 1;
    }

    public View getAdMediaView() {
        return mediaView;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return 1200;
    }

    public int getMainImageHeight() {
        return 628;
    }

    public View getAdLogoView() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }
}
