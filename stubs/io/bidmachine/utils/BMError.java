package io.bidmachine.utils;

/**
 * Stand-in for the io.bidmachine library's error.
 */
public class BMError {
    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
