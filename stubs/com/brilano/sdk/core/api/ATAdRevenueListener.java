package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's revenue listener.
 */
public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
