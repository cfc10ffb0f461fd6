/*
 * An immutable snapshot of the three given values; toString prints all three.
 */
package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's ad status: loading, ready, and the top cached ad.
 */
public class ATAdStatusInfo {
    private final boolean isLoading;
    private final boolean isReady;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean isLoading, boolean isReady, ATAdInfo topAdInfo) {
        this.isLoading = isLoading;
        this.isReady = isReady;
        this.topAdInfo = topAdInfo;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isReady() {
        return isReady;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }

    @Override
    public String toString() {
        return "ATAdStatusInfo{isLoading=" + isLoading + ", isReady=" + isReady + ", topAdInfo=" + topAdInfo + "}";
    }
}
