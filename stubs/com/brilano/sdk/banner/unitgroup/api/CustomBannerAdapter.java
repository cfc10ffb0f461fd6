package com.brilano.sdk.banner.unitgroup.api;

import android.view.View;

import com.brilano.sdk.core.api.ATBaseAdAdapter;

/**
 * Stand-in for the brilano SDK's base of a banner network adapter.
 */
public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();

    public abstract boolean isAdReady();
}
