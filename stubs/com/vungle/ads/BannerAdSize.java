package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's BannerAd sizes, in dp.
 */
public enum BannerAdSize {
    BANNER(320, 50), BANNER_SHORT(300, 50), BANNER_LEADERBOARD(728, 90), VUNGLE_MREC(300, 250);

    final int width;
    final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
