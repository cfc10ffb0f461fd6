package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Stand-in for the AppLovin MAX library's SDK entry: one SDK per application. initialize answers on
 * the main looper after the settings' adapter_initialization_delay_ms (0 when unset); an empty SDK
 * key is refused and never initialises. The configuration's country code is the device locale's.
 */
public class AppLovinSdk {
    public static final String VERSION = "1.0.0-stand-in";

    private static AppLovinSdk sInstance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkInitializationConfiguration initConfiguration;
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new AppLovinSdk(appContext);
        }
        return sInstance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void initialize(final AppLovinSdkInitializationConfiguration config, final SdkInitializationListener listener) {
        if (config.getSdkKey() == null || config.getSdkKey().isEmpty()) {
            Log.e("AppLovinSdk", "initialize refused: the SDK key is empty");
            return;
        }
        long delay = 0;
        try {
            delay = Long.parseLong(settings.getExtraParameters().get("adapter_initialization_delay_ms"));
        } catch (NumberFormatException e) {
            // unset or unreadable: no delay
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initConfiguration = config;
                configuration = new AppLovinSdkConfiguration(Locale.getDefault().getCountry());
                if (listener != null) {
                    listener.onSdkInitialized(configuration);
                }
            }
        }, delay);
    }

    /**
     * Shows the SDK's state (key, mediation provider, country) to the user; needs an initialised
     * SDK.
     */
    public void showMediationDebugger() {
        if (!isInitialized()) {
            Log.e("AppLovinSdk", "showMediationDebugger: the SDK is not initialised");
            return;
        }
        Toast.makeText(context, "Mediation debugger: key " + initConfiguration.getSdkKey() + ", provider "
                + initConfiguration.getMediationProvider() + ", country " + configuration.getCountryCode(), Toast.LENGTH_LONG).show();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
