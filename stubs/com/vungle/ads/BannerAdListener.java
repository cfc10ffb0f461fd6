package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's banner ad listener.
 */
public interface BannerAdListener extends BaseAdListener {
}
