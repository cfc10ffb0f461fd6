package com.brilano.sdk.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdRevenueListener;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATRequestingInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.common.runtime.AdEventKeys.EventKeyConstants;
import com.brilano.sdk.core.common.runtime.AdSourceEventListener;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.core.common.LocalExtraStore;
import com.brilano.sdk.core.common.cache.AdCache;
import com.brilano.sdk.core.common.utils.DebugOverlay;
import com.brilano.sdk.core.common.utils.ShowConfigFactory;
import com.brilano.sdk.core.common.utils.EventTracker;
import com.brilano.sdk.splashad.internal.SplashInternalCallback;
import com.brilano.sdk.splashad.internal.SplashAdLoadManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and shows a splash ad.
 */
public class ATSplashAd {

    public static final int DEFAULT_SPLASH_TIMEOUT_TIME = 10000;// default timeout time
    final String TAG = getClass().getSimpleName();
    String mPlacementId;
    Context mContext;// application context
    WeakReference<Activity> mActivityWeakRef;// the activity passed to the constructor, if any
    ATSplashAdListener mListener;
    ATAdRevenueListener mAdRevenueListener;
    ATAdMultipleLoadedListener mMultipleLoadedListener;
    ATAdSourceStatusListener mDeveloperStatusListener;
    ATEventInterface mDownloadListener;
    int mFetchAdTimeout;

    SplashAdLoadManager mAdLoadManager;

    private ATNativeAdCustomRender mNativeAdCustomRender;

    AdSourceEventListener mAdSourceEventListener;

    private ATAdRequest adRequest;

    Map<String, Object> mTKExtraMap;

    /**
     * Forwards multiple-load notices to the main thread. The listener field is read when the
     * runnable runs, so a listener replaced or cleared before then is the one that counts.
     */
    public ATAdMultipleLoadedListener adMultipleLoadedListener = new ATAdMultipleLoadedListener() {
        @Override
        public void onAdMultipleLoaded(final ATRequestingInfo requestingInfo) {

            SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mMultipleLoadedListener != null) {
                        mMultipleLoadedListener.onAdMultipleLoaded(requestingInfo);
                    }
                }
            });
        }
    };

    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener multipleLoadedListener) {
        mMultipleLoadedListener = multipleLoadedListener;
    }

    public void setAdDownloadListener(ATEventInterface downloadListener) {
        mDownloadListener = downloadListener;
    }
    /**
     * The AdSourceEventListener is created once and kept. Later calls only swap the developer
     * listener inside it, so the instance passed to loads stays the same.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener developerStatusListener) {
        if (mAdSourceEventListener == null) {
            mAdSourceEventListener = new AdSourceEventListener();
        }
        mDeveloperStatusListener = developerStatusListener;
        mAdSourceEventListener.setAdSourceStatusListener(mDeveloperStatusListener);
    }

    /**
     * Returns null, not an empty list, when there is no load manager.
     */
    public List<ATAdInfo> checkValidAdCaches() {
        if (mAdLoadManager != null) {
            return mAdLoadManager.getValidCaches(mContext);
        }
        return null;
    }

    /**
     * Construct an ATSplashAd object
     * @param context
     * @param placementId App open unit Id.
     * @param listener
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        // A timeout of 0 means none was given. LoadTask then uses the placement config or the
        // default.
        this(context, placementId, listener, 0);
    }

    /**
     * Construct an ATSplashAd object.
     * @param context
     * @param placementId
     * @param listener
     * @param fetchAdTimeout Timeout time
     * @param defaultAdSourceConfig no use.
     */
    @Deprecated
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this(context, placementId, listener, fetchAdTimeout);
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        // Only the application context is held strongly. An Activity is kept through a weak
        // reference so this object does not keep it alive.
        mContext = context.getApplicationContext();
        mPlacementId = placementId;
        mListener = listener;
        mFetchAdTimeout = fetchAdTimeout;

        if (context instanceof Activity) {
            mActivityWeakRef = new WeakReference<Activity>((Activity) context);
        }

        // getAdStatus treats a null manager as an empty placement id.
        mAdLoadManager = SplashAdLoadManager.create(context, placementId);
    }

    /**
     * Set ATSplashAd Listener
     * @param listener
     */
    public void setAdListener(ATSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * Set revenue listener
     * @param listener
     */
    public void setAdRevenueListener(ATAdRevenueListener listener) {
        mAdRevenueListener = listener;
    }

    /**
     * Records entry into an ad scenario.
     * @param placementId your App open ad unit Id.
     * @param scenarioId   your App Scenario Id
     */
    public static void entryAdScenario(final String placementId, final String scenarioId) {
        // Both overloads pass the same fixed ad-type code; they differ only in the extra map.
        SdkRuntime.getInstance().recordScenario(placementId, scenarioId, "4", null);
    }

    /**
     * Records entry into an ad scenario.
     * @param placementId your App open ad unit Id.
     * @param scenarioId   your App Scenario Id
     * @param extraMap     extra parameters.
     */
    public static void entryAdScenario(final String placementId, final String scenarioId, final Map<String, Object> extraMap) {
        SdkRuntime.getInstance().recordScenario(placementId, scenarioId, "4", extraMap);
    }

    /**
     *  Set LocalExtra.
     * @param localExtraMap
     */
    public void setLocalExtra(Map<String, Object> localExtraMap) {

        // Local extras are keyed by placement id, so they cannot be stored without one.
        if (TextUtils.isEmpty(mPlacementId)) {
            Log.e(TAG, "You must set unit Id first.");
            return;
        }
        LocalExtraStore.getInstance().saveExtra(mPlacementId, localExtraMap);
    }


    /**
     * Replaces the extra map used for status checks and showing.
     * @param tkExtraMap
     */
    public void setTKExtra(Map<String, Object> tkExtraMap) {
        // The map is created lazily, and each call replaces its whole content rather than merging.
        // Passing null, or a map with null keys or values, throws, because ConcurrentHashMap
        // rejects nulls.
        if (mTKExtraMap == null) {
            mTKExtraMap = new ConcurrentHashMap<>();
        }
        mTKExtraMap.clear();
        mTKExtraMap.putAll(tkExtraMap);
    }

    @Deprecated
    public void loadAd(ATAdxBidFloorInfo bidFloor) {
        loadAd();
    }

    public void loadAd() {
        loadAd((ATAdRequest) null);
    }

    public void loadAd(ATAdRequest adRequest) {
        loadAd(adRequest, 0);
    }

    private void loadAd(ATAdRequest adRequest, int activityNumAtPreloadTime) {
        this.adRequest = adRequest;
        // The load works on a copy, so a later setTKExtra does not change a running request.
        Map<String, Object> finalTkExtraMap = mTKExtraMap != null ? new HashMap<>(mTKExtraMap) : null;
        new LoadTask(this, 0, finalTkExtraMap, adRequest, System.currentTimeMillis()).run();
    }


    /**
     *
     * @return whether the splash ad is ready to show.
     */
    public boolean isAdReady() {
        // Returns false when the SDK is not initialised. Readiness is tracked only when a status
        // was actually obtained.
        ATAdStatusInfo statusInfo = getAdStatus();
        if (statusInfo == null) {
            return false;
        }
        boolean isReady = statusInfo.isReady();
        EventTracker.track(mPlacementId, EventKeyConstants.AD_TYPE, EventKeyConstants.IS_AD_READY, String.valueOf(isReady), "");
        return isReady;
    }

    /**
     * Check ad status.
     * @return By getting ATAdStatusInfo object, you can know
     *         whether current splash AD resource has been ready for showing.
     */
    public ATAdStatusInfo checkAdStatus() {
        // Unlike getAdStatus, this never returns null: an uninitialised SDK yields a not-ready
        // status object.
        ATAdStatusInfo adStatusData = getAdStatus();
        if (adStatusData == null) {
            return new ATAdStatusInfo(false, false, null);
        }
        EventTracker.track(mPlacementId, EventKeyConstants.AD_TYPE, EventKeyConstants.CHECK_AD_STATUS, adStatusData.toString(), "");
        return adStatusData;
    }

    private AdCache getSplashCache() {
        return mAdLoadManager != null ? mAdLoadManager.getCache(mTKExtraMap) : null;
    }

    /**
     * Returns null only when the app info, app id or app key is missing. A missing load manager
     * gives a not-ready status instead, so callers can take null to mean the SDK is not
     * initialised.
     */
    private ATAdStatusInfo getAdStatus() {

        if (SdkRuntime.getInstance().getAppInfo() == null
                || TextUtils.isEmpty(SdkRuntime.getInstance().getAppId())
                || TextUtils.isEmpty(SdkRuntime.getInstance().getAppKey())) {
            Log.e(TAG, "SDK init error!");
            return null;
        }

        if (mAdLoadManager == null) {
            Log.e(TAG, "PlacementId is empty!");
            return new ATAdStatusInfo(false, false, null);
        }
        return mAdLoadManager.getAdStatus(mContext, mTKExtraMap);
    }


    /**
     * Shows the splash ad in the given container.
     *
     * @param activity The activity showing the ad.
     * @param splashContainer The container for splash AD view.
     */
    public void show(Activity activity, ViewGroup splashContainer) {
        show(activity, splashContainer, "");
    }

    /**
     * Shows the splash ad in the given container.
     *
     * @param activity The activity showing the ad.
     * @param splashContainer The container for splash AD view.
     * @param showScene Scene used to build the show config.
     */
    @Deprecated
    public void show(Activity activity, ViewGroup splashContainer, String showScene) {
        show(activity, splashContainer, null, ShowConfigFactory.create(showScene));
    }


    /**
     * Shows the splash ad in the given container.
     *
     * @param activity The activity showing the ad.
     * @param splashContainer The container for splash AD view.
     * @param skipView Skip view info.
     */
    public void show(Activity activity, ViewGroup splashContainer, ATSplashSkipInfo skipView) {
        show(activity, splashContainer, skipView, (ATShowConfig) null);
    }
    /**
     * Shows the splash ad in the given container.
     *
     * @param activity The activity showing the ad.
     * @param splashContainer The container for splash AD view.
     * @param skipView Skip view info.
     * @param showScene Scene used to build the show config.
     */
    @Deprecated
    public void show(Activity activity, ViewGroup splashContainer, ATSplashSkipInfo skipView, String showScene) {
        show(activity, splashContainer, skipView, ShowConfigFactory.create(showScene));
    }

    /**
     * Tracked before any check, so a show attempt is recorded even when the SDK is not initialised
     * or the container is missing.
     */
    public void show(Activity activity, ViewGroup splashContainer, ATSplashSkipInfo skipView, ATShowConfig showConfig) {

        EventTracker.track(mPlacementId, EventKeyConstants.AD_TYPE, EventKeyConstants.SHOW, EventKeyConstants.SHOW_CONFIG, "");

        if (SdkRuntime.getInstance().getAppInfo() == null
                || TextUtils.isEmpty(SdkRuntime.getInstance().getAppId())
                || TextUtils.isEmpty(SdkRuntime.getInstance().getAppKey())) {
            Log.e(TAG, "SDK init error!");
            return ;
        }

        // A null activity is only logged and does not stop the show; only a null container does.
        if (activity == null) {
            Log.e(TAG, "Splash Activity is null.");
        }
        if (splashContainer == null) {
            Log.e(TAG, "Splash Container is null.");
            return;
        }

        if (ATSDK.isNetworkLogDebug()) {
            DebugOverlay.attach(splashContainer);
        }

        // Every callback is posted to the main thread and reads the listener fields when it runs,
        // so listeners set after show() still receive events.
        SplashInternalCallback callback = new SplashInternalCallback() {
            @Override
            public void onDeeplinkCallback(final ATAdInfo entity, final boolean isSuccess) {
                SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // Deeplink results reach only listeners that implement
                            // ATSplashExListener; other listeners do not get them.
                            if (mListener instanceof ATSplashExListener) {
                                ((ATSplashExListener) mListener).onDeeplinkCallback(entity, isSuccess);
                            }
                        }
                    }
                });

            }

            @Override
            public void onDownloadConfirm(final Context context, final ATAdInfo adInfo, final ATNetworkConfirmInfo networkConfirmInfo) {

                SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            if (mListener instanceof ATSplashExListener) {
                                // Falls back to the application context when none is supplied, so
                                // the listener never receives a null context.
                                if (context == null) {
                                    ((ATSplashExListener) mListener).onDownloadConfirm(mContext, adInfo, networkConfirmInfo);
                                } else {
                                    ((ATSplashExListener) mListener).onDownloadConfirm(context, adInfo, networkConfirmInfo);
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onAdShow(final ATAdInfo entity) {

                SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Revenue is reported before onAdShow, within the same main-thread task.
                        if (mAdRevenueListener != null) {
                            mAdRevenueListener.onAdRevenuePaid(entity);
                        }

                        if (mListener != null) {
                            mListener.onAdShow(entity);
                        }
                    }
                });
            }

            @Override
            public void onAdClick(final ATAdInfo entity) {
                SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onAdClick(entity);
                        }
                    }
                });
            }

            @Override
            public void onAdDismiss(final ATAdInfo entity, final ATSplashAdExtraInfo splashAdExtraInfo) {

                SdkRuntime.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onAdDismiss(entity, splashAdExtraInfo);
                        }
                    }
                });
            }
        };

        // Without a load manager, nothing is shown and no callback ever fires.
        if (mAdLoadManager != null) {
            mAdLoadManager.showAd(activity, splashContainer, callback, mDownloadListener, skipView, showConfig, mTKExtraMap, mNativeAdCustomRender);
        }
    }

    /**
     * This method has no function.
     */
    @Deprecated
    public void onDestory() {
    }


    public void setNativeAdCustomRender(ATNativeAdCustomRender nativeAdCustomRender) {
        mNativeAdCustomRender = nativeAdCustomRender;
    }
}
