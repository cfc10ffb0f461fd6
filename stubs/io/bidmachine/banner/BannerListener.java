package io.bidmachine.banner;

import io.bidmachine.AdListener;

/**
 * Stand-in for the io.bidmachine library's banner listener.
 */
public interface BannerListener extends AdListener<BannerView> {
}
