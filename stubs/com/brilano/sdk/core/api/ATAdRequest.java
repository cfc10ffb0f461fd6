package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's load request options.
 */
public class ATAdRequest {
}
