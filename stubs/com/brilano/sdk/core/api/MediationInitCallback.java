package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's callback of a network SDK's init.
 */
public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
