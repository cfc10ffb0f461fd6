/*
 * Turns banner callbacks from the ad SDK into MCAdapterListener calls, wrapping each ATAdInfo in a
 * TopOnAdInfo that carries the requested MCBannerSize. It is reached through
 * WrapperBannerAdListener, which hands every event to runOnAdapterThread first. On load it stores
 * the top cached ad in the adapter's shared atTopAdInfo field. A null listener makes every event
 * except the refresh-failure log a no-op.
 */
package com.velvatra.adapter.topon;

import android.util.Log;

import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.MCAdapterListener;
import com.brilano.sdk.banner.api.ATBannerListener;
import com.brilano.sdk.banner.api.ATBannerView;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;

public class BannerListenerAdapter implements ATBannerListener {

    final TopOnMCMediationAdapter adapter;
    final ATBannerView view;
    final MCAdapterListener listener;
    final MCBannerSize size;

    public BannerListenerAdapter(TopOnMCMediationAdapter adapter, ATBannerView view, MCAdapterListener listener, MCBannerSize size) {
        this.adapter = adapter;
        this.view = view;
        this.listener = listener;
        this.size = size;
    }

    @Override
    public void onBannerLoaded() {
        // The loaded callback brings no ad info, so the top cached ad is read from the view's
        // status. Storing it on the adapter also lets later display-failure reports use it.
        adapter.atTopAdInfo = view.checkAdStatus().getATTopAdInfo();
        if (listener != null) {
            listener.onAdLoadSuccess(new TopOnAdInfo(adapter.atTopAdInfo, size), null);
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFail(adapter.toAdapterError(adError));
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        if (listener != null) {
            // Unlike the other events here, the click info is built without the banner size.
            listener.onAdClick(new TopOnAdInfo(entity));
        }
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        // One TopOnAdInfo instance serves both calls, and revenue is always reported before the
        // show.
        TopOnAdInfo adInfo = new TopOnAdInfo(entity, size);
        if (listener != null) {
            listener.onAdRevenuePaid(adInfo);
        }
        if (listener != null) {
            listener.onAdShow(adInfo);
        }

    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        if (listener != null) {
            listener.onAdClose(new TopOnAdInfo(entity, size));
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        // An automatic refresh is reported exactly like a show: revenue first, then show.
        TopOnAdInfo adInfo = new TopOnAdInfo(entity, size);
        if (listener != null) {
            listener.onAdRevenuePaid(adInfo);
        }
        if (listener != null) {
            listener.onAdShow(adInfo);
        }
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        // Refresh failures only reach the log, tagged with the placement id, and the listener is
        // not told.
        Log.e(TopOnMCMediationAdapter.TAG, adapter.mPlacementId + ", onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
    }
}
