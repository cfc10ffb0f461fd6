package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX library's configuration, handed over once the SDK is initialised.
 */
public class AppLovinSdkConfiguration {
    private final String countryCode;

    public AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
