package com.velvatra.banner.api;

/**
 * Stand-in for the velvatra mediation SDK's banner size, in dp.
 */
public class MCBannerSize {
    private final int width;
    private final int height;

    public MCBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
