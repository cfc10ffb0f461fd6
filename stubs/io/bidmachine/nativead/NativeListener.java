package io.bidmachine.nativead;

import io.bidmachine.AdListener;

/**
 * Stand-in for the io.bidmachine library's native listener.
 */
public interface NativeListener extends AdListener<NativeAd> {
}
