/*
 * Base class for a network adapter: the abstract methods cover init, privacy, loading each format,
 * showing and teardown. The concrete methods log under the mediation name and post to the main
 * looper, and the optional hooks have empty or null defaults.
 */
package com.velvatra.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.banner.api.MCBannerSize;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the velvatra mediation SDK's adapter base class. The host creates the adapter, sets
 * format, placement and applicationContext, then calls its methods. The adapter thread is the main
 * thread here.
 */
public abstract class MCMediationAdapter {
    public static final int FORMAT_REWARDED = 1;
    public static final int FORMAT_INTERSTITIAL = 2;
    public static final int FORMAT_BANNER = 3;
    public static final int FORMAT_NATIVE = 4;
    public static final int FORMAT_APP_OPEN = 5;

    /**
     * One of the FORMAT_ values: the format the host loads through this adapter.
     */
    public int format;
    /**
     * The host's placement this adapter loads for.
     */
    public String placement;
    public Context applicationContext;

    public void runOnAdapterThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getPlacement() {
        return placement;
    }

    public void log(String msg) {
        Log.i(getMediationName(), msg);
    }

    public void loge(String msg, Throwable throwable) {
        Log.e(getMediationName(), msg, throwable);
    }

    public void notifyAdSourceEvent(AdSourceEvent event, IAdInfo adInfo, AdSourceError error) {
        log("ad source event " + event + ", network=" + (adInfo != null ? adInfo.getNetworkName() : null) + (error != null ? ", error=" + error : ""));
    }

    /**
     * The price of the ad the network holds in cache, or null when the adapter cannot tell.
     */
    public IAdInfo getRealCachePriceInfo() {
        return null;
    }

    public abstract String getMediationName();

    public abstract String getSdkVersion();

    public abstract void initSDK(Context context, MCMediationInfo mediationInfo, MCAdapterInitListener initListener);

    public abstract void setCustomMaps(Context context, Map<String, Object> map, PrivacyInfo privacyInfo);

    public abstract void setLogDebug(boolean enable);

    public abstract void setPersonalizedAdState(int state);

    public abstract void loadRewardedAd(Context context, MCLoadInfo loadInfo, MCAdapterListener listener);

    public abstract void loadInterstitialAd(Context context, MCLoadInfo loadInfo, MCAdapterListener listener);

    public abstract void loadAdViewAd(Context context, MCLoadInfo loadInfo, MCBannerSize size, MCAdapterListener listener);

    public abstract void loadAppOpenAd(Context context, MCLoadInfo loadInfo, MCAdapterListener listener);

    public abstract void loadNativeAd(Context context, MCLoadInfo loadInfo, MCAdapterListener listener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container, Map<String, Object> extMap, MCAdapterListener listener);

    public abstract View getBannerView();

    public abstract void showMediationDebugger(Context context);

    public abstract void showMediationDebugger(Context context, String appName);

    public abstract void destroy();

    public void fillNativeAd() {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public JSONObject getWfJSONObject() {
        return null;
    }

    public void setDeviceInformationData(Map<String, Object> devInfoParams) {
    }

    public void notifyEvent(int eventType, Map<String, Object> infoMap) {
    }

    public void notifyWin(Map<String, Object> infoMap) {
    }

    public void notifyLoss(String lossReason, double winPrice, Map<String, Object> infoMap) {
    }
}
