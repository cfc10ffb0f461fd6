package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's listener of a network adapter's bid request info (the bid token).
 */
public interface ATBidRequestInfoListener {
    void onSuccess(String bidToken);

    void onFailed(String errorMsg);
}
