package com.brilano.sdk.core.basead.adx.api;

/**
 * Stand-in for the brilano SDK's ADX bid floor.
 */
public class ATAdxBidFloorInfo {
}
