package com.brilano.sdk.splashad.api;

/**
 * Extra information passed with onAdDismiss.
 */
public class ATSplashAdExtraInfo {
}
