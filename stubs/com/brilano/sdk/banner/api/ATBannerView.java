package com.brilano.sdk.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.common.FormatAdLoader;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's banner view. Loading goes through FormatAdLoader; the filled ad
 * is a text view put inside this one. It reports its show once attached and shown, and a click
 * when the ad is clicked. destroy empties the view.
 */
public class ATBannerView extends FrameLayout {
    private FormatAdLoader loader;
    private ATBannerListener listener;
    private ATAdInfo adInfo;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader = new FormatAdLoader(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        loader.setAdSourceStatusListener(statusListener);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        loader.setLocalExtra(localExtra);
    }

    public void loadAd(ATAdRequest adRequest) {
        loader.load(() -> {
            final ATAdInfo ad = loader.take();
            TextView adView = new TextView(getContext());
            adView.setText("Ad " + ad.getPlacementId());
            adView.setOnClickListener(v -> listener.onBannerClicked(ad));
            removeAllViews();
            addView(adView);
            adInfo = ad;
            shown = false;
            listener.onBannerLoaded();
            reportShow();
        }, error -> listener.onBannerFailed(error));
    }

    /** The status of the ad this view holds. */
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, adInfo != null, adInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (adInfo != null && !shown && isShown()) {
            shown = true;
            final ATAdInfo ad = adInfo;
            SdkRuntime.getInstance().runOnMainThread(() -> listener.onBannerShow(ad));
        }
    }

    public void destroy() {
        removeAllViews();
        adInfo = null;
    }
}
