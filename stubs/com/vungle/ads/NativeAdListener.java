package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's native ad listener.
 */
public interface NativeAdListener extends BaseAdListener {
}
