package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's init listener. message is set for a failure.
 */
public interface MCAdapterInitListener {
    void onCompletion(InitializationStatus status, String message);
}
