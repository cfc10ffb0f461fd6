package com.velvatra.core.api;

import java.util.List;

/**
 * Stand-in for the velvatra mediation SDK's privacy choices. A null Boolean means no choice made.
 */
public class PrivacyInfo {
    public Boolean hasUserConsent;
    public Boolean doNotSell;
    public List<String> deniedDeviceInfoList;
    public MCDevPrivacyConfig devPrivacyConfig;
}
