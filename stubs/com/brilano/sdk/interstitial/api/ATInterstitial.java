package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.FormatAdLoader;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's interstitial ad. Loading goes through FormatAdLoader; a shown ad
 * reports show then close on the main looper, and a show without an ad a video error.
 */
public class ATInterstitial {
    private final FormatAdLoader loader;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener statusListener;

    public ATInterstitial(Context context, String placementId) {
        loader = new FormatAdLoader(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        loader.setLocalExtra(localExtra);
    }

    public void load(ATAdRequest adRequest) {
        loader.load(statusListener, () -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public boolean isAdReady() {
        return loader.getStatus().isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.getStatus();
    }

    public void show(Activity activity, String scenarioId) {
        final ATAdInfo adInfo = loader.take();
        SdkRuntime.getInstance().runOnMainThread(() -> {
            if (adInfo == null) {
                listener.onInterstitialAdVideoError(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no ad to show"));
                return;
            }
            listener.onInterstitialAdShow(adInfo);
            listener.onInterstitialAdClose(adInfo);
        });
    }
}
