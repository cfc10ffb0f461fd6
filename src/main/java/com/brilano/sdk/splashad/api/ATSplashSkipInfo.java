package com.brilano.sdk.splashad.api;

/**
 * The skip view information passed to show.
 */
public class ATSplashSkipInfo {
}
