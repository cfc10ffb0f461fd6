package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the com.vungle.ads library's entry point: init with an app id (answered on the
 * main looper; an empty id fails), the bidding token (carrying the app id and the consent given),
 * and consent. VERSION is a plain value.
 */
public class VungleAds {
    public static final String VERSION = "1.0-standin";

    private static String appId;
    private static boolean gdprConsent;

    public static void init(Context context, String appId, InitializationListener listener) {
        post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onError(new VungleError(6, "app id is empty"));
                return;
            }
            VungleAds.appId = appId;
            listener.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void setGDPRStatus(boolean consented) {
        gdprConsent = consented;
    }

    public static String getBiddingToken(Context context) {
        return isInitialized() ? "vungle:" + appId + ":gdpr=" + gdprConsent : null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
