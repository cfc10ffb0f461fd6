package com.velvatra.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the velvatra mediation SDK's thread helper.
 */
public class VELVATRAUtil {
    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
