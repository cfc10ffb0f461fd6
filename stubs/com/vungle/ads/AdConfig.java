package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's ad config: the orientation asked for is kept.
 */
public class AdConfig {
    private int adOrientation = 2;

    public void setAdOrientation(int adOrientation) {
        this.adOrientation = adOrientation;
    }
}
