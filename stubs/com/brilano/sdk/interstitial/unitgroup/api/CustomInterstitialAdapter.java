package com.brilano.sdk.interstitial.unitgroup.api;

import android.app.Activity;

import com.brilano.sdk.core.api.ATBaseAdAdapter;

/**
 * Stand-in for the brilano SDK's base of an interstitial network adapter. mDismissType is the
 * dismiss cause an adapter may set for the SDK.
 */
public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public CustomInterstitialEventListener mImpressListener;
    public int mDismissType;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
