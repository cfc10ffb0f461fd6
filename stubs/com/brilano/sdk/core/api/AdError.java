package com.brilano.sdk.core.api;

/**
 * Stand-in for the brilano SDK's load or show error.
 */
public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode + " ],platformMSG[ " + platformMSG + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
