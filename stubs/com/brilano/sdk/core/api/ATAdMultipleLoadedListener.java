package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's multiple-load listener.
 */
public interface ATAdMultipleLoadedListener {
    void onAdMultipleLoaded(ATRequestingInfo requestingInfo);
}
