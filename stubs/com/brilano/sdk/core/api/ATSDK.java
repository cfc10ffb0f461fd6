package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.common.runtime.SdkRuntime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the brilano SDK's entry point: init keeps the app id and key in SdkRuntime, where
 * later calls read them back. The settings below are kept and read back the same way; the version
 * name ("1.0.0") is a plain value.
 */
public class ATSDK {
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        SdkRuntime.getInstance().init(context, appId, appKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    private static int personalizedAdStatus;
    private static int channelSource;
    private static int gdprDataLevel;
    private static Map<String, Object> customMap;
    private static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();
    private static String[] deniedUploadDeviceInfo;
    private static ATUserDeviceInfo userDeviceInfo;
    private static Map<String, Object> deviceInformationData;

    public static String getSDKVersionName() {
        return "1.0.0";
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersonalizedAdStatus() {
        return personalizedAdStatus;
    }

    public static void setChannelSource(int channel) {
        channelSource = channel;
    }

    public static int getChannelSource() {
        return channelSource;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    public static Map<String, Object> getCustomMap() {
        return customMap;
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
        placementCustomMaps.put(placementId, map);
    }

    public static Map<String, Object> getPlacementCustomMap(String placementId) {
        return placementCustomMaps.get(placementId);
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprDataLevel = level;
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprDataLevel;
    }

    public static void deniedUploadDeviceInfo(String[] infoKeys) {
        deniedUploadDeviceInfo = infoKeys;
    }

    public static String[] getDeniedUploadDeviceInfo() {
        return deniedUploadDeviceInfo;
    }

    public static void setATUserDeviceInfo(ATUserDeviceInfo info) {
        userDeviceInfo = info;
    }

    public static ATUserDeviceInfo getATUserDeviceInfo() {
        return userDeviceInfo;
    }

    public static void setDeviceInformationData(Map<String, Object> data) {
        deviceInformationData = data;
    }

    public static Map<String, Object> getDeviceInformationData() {
        return deviceInformationData;
    }
}
