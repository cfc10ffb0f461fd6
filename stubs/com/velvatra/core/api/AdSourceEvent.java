package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's ad source events.
 */
public enum AdSourceEvent {
    AD_SOURCE_ATTEMPT,
    AD_SOURCE_LOAD_FILLED,
    AD_SOURCE_LOAD_FAIL,
    BIDDING_ATTEMPT,
    BIDDING_FILLED,
    BIDDING_FAIL
}
