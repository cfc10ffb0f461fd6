package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's download-confirm details of a network ad.
 */
public class ATNetworkConfirmInfo {
}
