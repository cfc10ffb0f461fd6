package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's adapter init states.
 */
public enum InitializationStatus {
    INITIALIZING,
    INITIALIZED_SUCCESS,
    INITIALIZED_FAILURE
}
