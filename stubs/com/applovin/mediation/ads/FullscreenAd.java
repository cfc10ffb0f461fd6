package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX library's full-screen ad, shared by the interstitial, rewarded and
 * app open ads. Answers come on the main looper. A load of a non-empty ad unit fills; show reports
 * displayed, revenue, the reward (rewarded ads only), then hidden, and uses the ad up. Showing with
 * no ad ready reports a display failure.
 */
abstract class FullscreenAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, String> extraParameters = new HashMap<>();
    final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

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
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd(String placement, String customData) {
        final MaxAd shown = ad;
        ad = null;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (shown == null) {
                listener.onAdDisplayFailed(null, new MaxError(-23, "no ad is ready to show", 0, null, null));
                return;
            }
            listener.onAdDisplayed(shown);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(shown);
            }
            reward(shown);
            listener.onAdHidden(shown);
        });
    }

    void reward(MaxAd shown) {
    }

    public void destroy() {
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
