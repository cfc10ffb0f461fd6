package com.brilano.sdk.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.brilano.sdk.core.api.ATBaseAdAdapter;

/**
 * Stand-in for the brilano SDK's base of a rewarded video network adapter.
 */
public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    public CustomRewardedVideoEventListener mImpressionListener;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();
}
