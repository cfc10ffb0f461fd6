package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's ad info: what the host reads for its revenue and show
 * reports.
 */
public interface IAdInfo {
    /**
     * The network's unit (placement) id the ad was loaded for.
     */
    String getAdUnitId();

    String getNetworkName();

    /**
     * The revenue of one impression, in USD.
     */
    double getRevenue();
}
