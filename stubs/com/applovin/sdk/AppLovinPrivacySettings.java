/*
 * Each flag is a boolean key in the private applovin_privacy preferences; setters write with
 * apply, asynchronously.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the AppLovin MAX library's privacy settings, kept in the app's preferences. Unset
 * reads as false.
 */
public class AppLovinPrivacySettings {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE);
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        prefs(context).edit().putBoolean("has_user_consent", hasUserConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return prefs(context).getBoolean("has_user_consent", false);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        prefs(context).edit().putBoolean("do_not_sell", doNotSell).apply();
    }

    public static boolean isDoNotSell(Context context) {
        return prefs(context).getBoolean("do_not_sell", false);
    }
}
