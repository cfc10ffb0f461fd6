package com.velvatra.adapter.max;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Process-wide values taken from the MAX SDK.
 */
public class MaxConst {

    /**
     * Country code of the SDK's configuration, kept once the SDK is initialised.
     */
    static String countryCode;

    public static void setCountryCode(AppLovinSdk appLovinSdk) {
        AppLovinSdkConfiguration configuration = appLovinSdk.getConfiguration();
        if (configuration != null) {
            countryCode = configuration.getCountryCode();
        }
    }
}
