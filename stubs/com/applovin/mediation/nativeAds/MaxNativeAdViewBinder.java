package com.applovin.mediation.nativeAds;

import android.view.View;

/**
 * Stand-in for the AppLovin MAX library's native view binder: a layout's root and the ids of the
 * asset views inside it.
 */
public class MaxNativeAdViewBinder {
    final Builder ids;

    private MaxNativeAdViewBinder(Builder ids) {
        this.ids = ids;
    }

    public static class Builder {
        final View mainView;
        int titleTextViewId = View.NO_ID;
        int bodyTextViewId = View.NO_ID;
        int advertiserTextViewId = View.NO_ID;
        int iconImageViewId = View.NO_ID;
        int callToActionButtonId = View.NO_ID;
        int optionsContentViewGroupId = View.NO_ID;
        /**
         * Stored but never read by this stub's render, so no star rating is filled; the real SDK
         * puts the rating in this group when the network gives one.
         */
        int starRatingContentViewGroupId = View.NO_ID;
        int mediaContentViewGroupId = View.NO_ID;

        public Builder(View mainView) {
            this.mainView = mainView;
        }

        public Builder setTitleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            iconImageViewId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            callToActionButtonId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            optionsContentViewGroupId = id;
            return this;
        }

        public Builder setStarRatingContentViewGroupId(int id) {
            starRatingContentViewGroupId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            mediaContentViewGroupId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
