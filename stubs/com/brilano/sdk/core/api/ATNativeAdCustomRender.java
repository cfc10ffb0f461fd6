package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's custom render of native splash ads.
 */
public interface ATNativeAdCustomRender {
}
