package io.bidmachine;

/**
 * Stand-in for the io.bidmachine library's ad formats, which a bid token is asked for.
 */
public enum AdsFormat {
    Native, Rewarded, Banner, Interstitial
}
