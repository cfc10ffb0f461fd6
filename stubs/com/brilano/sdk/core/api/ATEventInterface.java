package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's download event listener.
 */
public interface ATEventInterface {
}
