package com.brilano.sdk.core.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the brilano SDK's win and loss notices: instead of sending them to a server, it
 * logs them and keeps them in order, each as "win|placement|format" or
 * "loss|placement|format|reason|price".
 */
public class NoticeUtils {
    private static final List<String> notices = new ArrayList<>();

    public static void notifyWin(String placementId, String format, Map<String, Object> infoMap) {
        record("win|" + placementId + "|" + format, infoMap);
    }

    public static void notifyLoss(String placementId, String format, String lossReason, double winPrice, Map<String, Object> infoMap) {
        record("loss|" + placementId + "|" + format + "|" + lossReason + "|" + winPrice, infoMap);
    }

    private static void record(String notice, Map<String, Object> infoMap) {
        Log.d("NoticeUtils", notice + " " + infoMap);
        notices.add(notice);
    }

    public static List<String> getNotices() {
        return notices;
    }
}
