/*
 * Holds immutable error fields; the shorter constructors chain to the full one, leaving the
 * network's code 0 and the rest null.
 */
package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's adapter error: its own code and message, the network's
 * code and message, the load failure info and the network's original error.
 */
public class MCAdapterError {
    public static final MCAdapterError AD_NOT_READY = new MCAdapterError(3, "ad not ready");

    public final int code;
    public final String message;
    public final int thirdPartyErrorCode;
    public final String thirdPartyErrorMessage;
    public final String responseInfo;
    public final Object originalError;

    public MCAdapterError(int code, String message) {
        this(code, message, 0, null);
    }

    public MCAdapterError(int code, String message, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        this(code, message, thirdPartyErrorCode, thirdPartyErrorMessage, null, null);
    }

    public MCAdapterError(int code, String message, int thirdPartyErrorCode, String thirdPartyErrorMessage, String responseInfo, Object originalError) {
        this.code = code;
        this.message = message;
        this.thirdPartyErrorCode = thirdPartyErrorCode;
        this.thirdPartyErrorMessage = thirdPartyErrorMessage;
        this.responseInfo = responseInfo;
        this.originalError = originalError;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message + " (" + thirdPartyErrorCode + ": " + thirdPartyErrorMessage + ")";
    }
}
