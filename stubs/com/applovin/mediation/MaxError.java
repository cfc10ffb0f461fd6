package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX library's error: its own code and message, the mediated network's
 * code and message, and the load failure info.
 */
public class MaxError {
    private final int code;
    private final String message;
    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;
    private final String adLoadFailureInfo;

    public MaxError(int code, String message, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage, String adLoadFailureInfo) {
        this.code = code;
        this.message = message;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
        this.adLoadFailureInfo = adLoadFailureInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getMediatedNetworkErrorCode() {
        return mediatedNetworkErrorCode;
    }

    public String getMediatedNetworkErrorMessage() {
        return mediatedNetworkErrorMessage;
    }

    public String getAdLoadFailureInfo() {
        return adLoadFailureInfo;
    }
}
