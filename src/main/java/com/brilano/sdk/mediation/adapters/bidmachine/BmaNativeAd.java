package com.brilano.sdk.mediation.adapters.bidmachine;

import android.view.View;

import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import io.bidmachine.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

/**
 * A loaded BidMachine native ad with its assets copied in. Ready from the load until it expires.
 */
public class BmaNativeAd extends CustomNativeAd {

    private final NativeAd ad;
    private boolean ready;

    public BmaNativeAd(NativeAd ad) {
        this.ad = ad;
        setTitle(ad.getTitle());
        setDescriptionText(ad.getDescription());
        setCallToActionText(ad.getCallToAction());
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // With no click views given, the whole ad view is the click target.
        List<View> clickViews = nativePrepareInfo != null ? nativePrepareInfo.getClickViewList() : null;
        ad.registerView(view, clickViews == null || clickViews.isEmpty() ? Collections.singletonList(view) : clickViews);
    }

    @Override
    public void destroy() {
        ready = false;
        ad.destroy();
    }
}
