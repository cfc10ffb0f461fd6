package com.vungle.ads;

/**
 * Stand-in for the com.vungle.ads library's error: a code and a message.
 */
public class VungleError extends Exception {
    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
