/*
 * Fixed and custom banner sizes, in dp.
 */
package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's VungleBannerView sizes, in dp, with a custom one.
 */
public class VungleAdSize {
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);
    public static final VungleAdSize BANNER_SHORT = new VungleAdSize(300, 50);
    public static final VungleAdSize BANNER_LEADERBOARD = new VungleAdSize(728, 90);
    public static final VungleAdSize MREC = new VungleAdSize(300, 250);

    final int width;
    final int height;

    private VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static VungleAdSize getAdSizeWithWidthAndHeight(int width, int height) {
        return new VungleAdSize(width, height);
    }
}
