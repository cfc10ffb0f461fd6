package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's error codes.
 */
public class ErrorCode {
    public static final String noADError = "4001";
    public static final String sdkNotInitError = "3001";

    public static AdError getErrorCode(String code, String platformCode, String platformMSG) {
        String desc = noADError.equals(code) ? "Return Ad is empty."
                : sdkNotInitError.equals(code) ? "SDK init error." : "Error.";
        return new AdError(code, desc, platformCode, platformMSG);
    }
}
