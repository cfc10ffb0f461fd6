package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's app-supplied device ids, which the SDK reads when it needs them.
 */
public interface ATUserDeviceInfo {
    String getDevImei();

    String getDevOaid();

    String getDevGaid();
}
