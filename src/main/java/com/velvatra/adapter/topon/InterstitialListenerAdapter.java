/*
 * Reports interstitial load, click, show, close and video-error events to an MCAdapterListener,
 * with each call skipped when that listener is null. Calls arrive through
 * WrapperInterstitialAdListener, which passes every SDK callback through runOnAdapterThread before
 * it gets here. On load the top cached ad is read from the adapter's ATInterstitial, so
 * mInterstitialAd must already be set when the SDK reports a load.
 */
package com.velvatra.adapter.topon;

import com.velvatra.core.api.MCAdapterListener;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;

/**
 * Turns interstitial SDK callbacks into MC listener calls. The video start/end callbacks are
 * empty here.
 */
public class InterstitialListenerAdapter implements ATInterstitialListener {

    final TopOnMCMediationAdapter adapter;
    final MCAdapterListener listener;

    public InterstitialListenerAdapter(TopOnMCMediationAdapter adapter, MCAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // Recorded as the top ad info, which a later video error reports.
        adapter.atTopAdInfo = adapter.mInterstitialAd.checkAdStatus().getATTopAdInfo();
        if (listener != null) {
            listener.onAdLoadSuccess(new TopOnAdInfo(adapter.atTopAdInfo), null);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        if (listener != null) {
            // toAdapterError parses the SDK's string codes into ints, using -1 for any code that
            // is empty or not numeric.
            listener.onAdLoadFail(adapter.toAdapterError(adError));
        }

    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdClick(new TopOnAdInfo(entity));
        }

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        // A show is reported as paid revenue first and then as a show, both with one TopOnAdInfo.
        TopOnAdInfo adInfo = new TopOnAdInfo(entity);
        if (listener != null) {
            listener.onAdRevenuePaid(adInfo);
        }
        if (listener != null) {
            listener.onAdShow(adInfo);
        }

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdClose(new TopOnAdInfo(entity));
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        //当插屏内容包含视频资源时，视频开始播放时
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        //当插屏内容包含视频资源时，视频播放结束时
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (listener != null) {
            // This relies on onInterstitialAdLoaded having run first. Otherwise atTopAdInfo holds
            // whatever an earlier load on this adapter left there, or null.
            listener.onAdDisplayFailed(new TopOnAdInfo(adapter.atTopAdInfo), adapter.toAdapterError(adError));
        }

    }
}
