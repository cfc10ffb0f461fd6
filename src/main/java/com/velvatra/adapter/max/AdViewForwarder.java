/*
 * Banner events pass from MaxAdView through AdListenerWrapper to this forwarder and then to the
 * VELVATRA listener; loadAdViewAd creates one per view. It shares state with the adapter: it
 * writes mMaxAd and reads isCloseBannerRefresh, which initParams sets before the load starts, to
 * decide whether auto-refresh stops on failure and on hide.
 */
package com.velvatra.adapter.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.VELVATRAUtil;

/**
 * Banner listener bound to one MaxAdView. A load keeps the ad, reports success and registers the
 * banner impression. A load failure destroys that view and reports the error. Close and click are
 * forwarded; display, expand and collapse are ignored.
 */
public class AdViewForwarder implements MaxAdViewAdListener {
    public final MaxMCMediationAdapter adapter;
    public final MCAdapterListener adapterListener;
    public final MaxAdView view;

    public AdViewForwarder(MaxMCMediationAdapter adapter, MaxAdView view, final MCAdapterListener adapterListener) {
        this.adapter = adapter;
        this.view = view;
        this.adapterListener = adapterListener;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Written before success is reported, so the adapter's readiness and waterfall data
        // already match this ad when the listener runs.
        adapter.mMaxAd = maxAd;
        if (adapterListener != null) {
            adapterListener.onAdLoadSuccess(new MaxAdInfo(maxAd), null);
        }
        // Runs after onAdLoadSuccess, so for a view that is already on screen, onAdShow follows
        // the load success for the same ad.
        adapter.registerBannerImpressionListener(adapterListener, maxAd);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError maxError) {
        // View teardown goes through VELVATRAUtil.runOnUiThread, because view work belongs on the UI
        // thread.
        VELVATRAUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.destroy();
                }
            }
        });
        // With the switch on (server value true or missing), refresh is stopped here as well,
        // because runOnUiThread may run the destroy later than this line.
        if (adapter.isCloseBannerRefresh) {
            view.stopAutoRefresh();
        }
        if (adapterListener != null) {
            adapterListener.onAdLoadFail(adapter.toAdapterError(maxError));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (adapterListener != null) {
            adapterListener.onAdClose(new MaxAdInfo(maxAd));
        }
        // Same switch as on load failure: a hidden banner stops refreshing only when
        // isCloseBannerRefresh is true.
        if (adapter.isCloseBannerRefresh) {
            view.stopAutoRefresh();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (adapterListener != null) {
            adapterListener.onAdClick(new MaxAdInfo(maxAd));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Only the code and message are logged here, while the listener gets the full converted
        // error.
        Log.e(MaxMCMediationAdapter.TAG, "onAdDisplayFailed: errorCode: " + maxError.getCode() + ", errorMsg: " + maxError.getMessage());
        if (adapterListener != null) {
            adapterListener.onAdDisplayFailed(new MaxAdInfo(maxAd), adapter.toAdapterError(maxError));
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
