package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's ad source error: the network's code and message.
 */
public class AdSourceError {
    public final String code;
    public final String message;

    public AdSourceError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
