package io.bidmachine;

/**
 * Stand-in for the io.bidmachine library's native media asset types a request asks for.
 */
public enum MediaAssetType {
    All
}
