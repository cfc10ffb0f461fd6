package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX library's revenue listener: one call per impression.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
