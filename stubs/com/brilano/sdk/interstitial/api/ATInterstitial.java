package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.FormatAdLoader;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

/**
 * Stand-in for the brilano SDK's interstitial ad. Loading goes through FormatAdLoader; a shown ad
 * reports show then close on the main looper, and a show without an ad a video error.
 */
public class ATInterstitial extends FormatAdLoader {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load(ATAdRequest adRequest) {
        load(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public void show(Activity activity, String scenarioId) {
        final ATAdInfo adInfo = take();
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
