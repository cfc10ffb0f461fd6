package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's reward: an amount and its label.
 */
public class MCRewardImpl {
    private final int amount;
    private final String label;

    private MCRewardImpl(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public static MCRewardImpl create(int amount, String label) {
        return new MCRewardImpl(amount, label);
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }
}
