package com.velvatra.core.api;

/**
 * Stand-in for the velvatra mediation SDK's app-wide settings. isMuted is null until the app
 * chooses.
 */
public class VELVATRA {
    private static Boolean sMuted;
    private static boolean sLogDebug;

    public static void setMuted(Boolean muted) {
        sMuted = muted;
    }

    public static Boolean isMuted() {
        return sMuted;
    }

    public static void setLogDebug(boolean logDebug) {
        sLogDebug = logDebug;
    }

    public static boolean isLogDebug() {
        return sLogDebug;
    }
}
