package io.bidmachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the io.bidmachine library's entry point: init with a source id, bid tokens and
 * consent. The init answer is posted to the main looper. A token carries the source id, the ad
 * format and the consent given; VERSION is a plain value.
 */
public class BidMachine {
    public static final String VERSION = "1.0-standin";

    private static String sourceId;
    private static boolean hasConsent;
    private static boolean subjectToGdpr;

    public static void initialize(Context context, String sourceId, InitializationCallback callback) {
        post(() -> {
            BidMachine.sourceId = sourceId;
            if (callback != null) {
                callback.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return sourceId != null && !sourceId.isEmpty();
    }

    public static void setConsentConfig(boolean hasConsent, boolean subjectToGdpr) {
        BidMachine.hasConsent = hasConsent;
        BidMachine.subjectToGdpr = subjectToGdpr;
    }

    /** Null until the library is initialised. */
    public static String getBidToken(Context context, AdsFormat format) {
        if (!isInitialized()) {
            return null;
        }
        return "bm:" + sourceId + ":" + format + ":consent=" + hasConsent + ":gdpr=" + subjectToGdpr;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
