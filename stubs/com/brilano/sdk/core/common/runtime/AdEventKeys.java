package com.brilano.sdk.core.common.runtime;

/**
 * Stand-in for the brilano SDK's event keys.
 */
public class AdEventKeys {
    public static class EventKeyConstants {
        public static final String AD_TYPE = "splash";
        public static final String IS_AD_READY = "isAdReady";
        public static final String CHECK_AD_STATUS = "checkAdStatus";
        public static final String SHOW = "show";
        public static final String SHOW_CONFIG = "showConfig";
    }
}
