package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX library's banner view. Answers come on the main looper. A load of a
 * non-empty ad unit fills; each loaded ad reports displayed and revenue once the view is attached
 * and shown, and a click when the view is clicked. Auto refresh, on until stopped, loads a new ad
 * 30 seconds after each fill.
 */
public class MaxAdView extends FrameLayout {
    /**
     * A fixed 30 seconds in this stub; the real SDK takes the banner refresh interval from the ad
     * unit's server-side settings.
     */
    private static final long REFRESH_MS = 30000;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private final Runnable refresh = this::loadAd;
    private final ViewTreeObserver.OnPreDrawListener impression = () -> {
        reportImpression();
        return true;
    };
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean displayed;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (ad != null && listener != null) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Stored but never read in this stub, unlike the real view, which acts on keys such as
     * adaptive_banner.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-1, "ad unit id is empty", 0, null, "no ad unit id given"));
                }
                return;
            }
            ad = new MaxAd(adUnitId, null);
            displayed = false;
            handler.removeCallbacks(refresh);
            if (autoRefresh) {
                handler.postDelayed(refresh, REFRESH_MS);
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            // the new ad is drawn on the next frame, where a shown view reports it
            requestLayout();
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        handler.removeCallbacks(refresh);
        if (ad != null) {
            handler.postDelayed(refresh, REFRESH_MS);
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }

    public void destroy() {
        stopAutoRefresh();
        listener = null;
        revenueListener = null;
        ad = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(impression);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(impression);
        super.onDetachedFromWindow();
    }

    private void reportImpression() {
        if (ad == null || displayed || !isShown()) {
            return;
        }
        displayed = true;
        final MaxAd shown = ad;
        handler.post(() -> {
            if (listener != null) {
                // This stub calls onAdDisplayed for a banner, while the real SDK keeps that
                // callback for fullscreen ads and does not call it for banners.
                listener.onAdDisplayed(shown);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(shown);
            }
        });
    }
}
