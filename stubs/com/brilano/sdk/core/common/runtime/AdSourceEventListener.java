package com.brilano.sdk.core.common.runtime;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.AdError;

/**
 * Stand-in for the brilano SDK's ad-source event relay: forwards each event to the developer
 * listener it holds at that moment.
 */
public class AdSourceEventListener implements ATAdSourceStatusListener {
    private ATAdSourceStatusListener listener;

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceLoadFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
        if (listener != null) {
            listener.onAdSourceLoadFail(adInfo, adError);
        }
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingAttempt(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSourceBiddingFilled(adInfo);
        }
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
        if (listener != null) {
            listener.onAdSourceBiddingFail(adInfo, adError);
        }
    }
}
