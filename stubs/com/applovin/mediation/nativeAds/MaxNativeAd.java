package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the AppLovin MAX library's native ad assets. The title names the ad unit; the rest
 * is what only a server could say: body "Sample body", call to action "Open", advertiser "Sample
 * advertiser", a blue icon, a grey main image shown in the media view, and a 16:9 media ratio. A
 * destroyed ad counts as expired.
 */
public class MaxNativeAd {
    private final String title;
    private final MaxNativeAdImage icon = new MaxNativeAdImage(new ColorDrawable(Color.BLUE));
    private final MaxNativeAdImage mainImage = new MaxNativeAdImage(new ColorDrawable(Color.GRAY));
    private final ImageView mediaView;
    private final ImageView optionsView;
    boolean destroyed;

    MaxNativeAd(String adUnitId, Context context) {
        title = "Ad for " + adUnitId;
        mediaView = new ImageView(context);
        mediaView.setImageDrawable(mainImage.getDrawable());
        optionsView = new ImageView(context);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return "Sample body";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Sample advertiser";
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    public MaxNativeAdImage getMainImage() {
        return mainImage;
    }

    /**
     * Null: this ad gives its icon as an image.
     */
    public View getIconView() {
        return null;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getOptionsView() {
        return optionsView;
    }

    public float getMediaContentAspectRatio() {
        return 16f / 9f;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /**
         * Null: images come as drawables.
         */
        public Uri getUri() {
            return null;
        }
    }
}
