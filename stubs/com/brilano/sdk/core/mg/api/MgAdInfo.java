package com.brilano.sdk.core.mg.api;

/**
 * Stand-in for the brilano SDK's mediation-group ad info: the price of a competing cached ad.
 */
public class MgAdInfo {
    private double ecpm;

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
