package com.brilano.sdk.core.common.utils;

import com.brilano.sdk.core.api.ATShowConfig;

/**
 * Stand-in for the brilano SDK's show-config builder.
 */
public class ShowConfigFactory {
    public static ATShowConfig create(String showScene) {
        return new ATShowConfig(showScene);
    }
}
