package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's multiple-load details.
 */
public class ATRequestingInfo {
}
