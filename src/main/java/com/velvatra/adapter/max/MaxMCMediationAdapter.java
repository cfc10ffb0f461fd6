/*
 * Bridges VELVATRA mediation calls to the AppLovin MAX SDK. initSDK starts the process-wide SDK
 * once, guarded by static flags and a five-second timer. Each load method first runs initParams to
 * read the placement and the server switches, then builds one MAX ad object, connects it through
 * the thread-moving wrapper classes to the forwarder listeners, copies the request parameters onto
 * it and starts the load. The forwarders store each loaded MaxAd in mMaxAd, and isAdReady, show,
 * destroy and getWfJSONObject then read the stored objects. The user id and the verbose flag reach
 * the SDK settings through initSDK, so they must be set before it.
 */
package com.velvatra.adapter.max;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.InitializationStatus;
import com.velvatra.core.api.MCAdapterError;
import com.velvatra.core.api.MCAdapterInitListener;
import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.MCLoadInfo;
import com.velvatra.core.api.MCMediationAdapter;
import com.velvatra.core.api.MCMediationInfo;
import com.velvatra.core.api.MCNativeAd;
import com.velvatra.core.api.MCNativeAdView;
import com.velvatra.core.api.MCRewardImpl;
import com.velvatra.core.api.VELVATRA;
import com.velvatra.core.api.PrivacyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Adapter that maps VELVATRA load, show and lifecycle calls onto the AppLovin MAX SDK. An instance
 * holds at most one ad object of each kind. isAdReady, show and destroy check those objects in a
 * fixed order.
 */
public class MaxMCMediationAdapter extends MCMediationAdapter {

    final static String TAG = "MaxMCMediationAdapter";

    /**
     * Process-wide start guard: the first initSDK caller to switch it from false to true starts
     * SDK initialization. It goes back to false only when that caller was off the main thread and
     * reposts itself.
     */
    static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Set by callbackSuccess. Together with hasInit it lets later initSDK calls report success at
     * once, and showMediationDebugger and setLogDebug use it.
     */
    static AppLovinSdk sAppLovinSdk;

    static boolean hasInit; //it is false as default

    /**
     * Stored by setLogDebug and applied as verbose logging in every initSDK call that gets past
     * the early return.
     */
    boolean mIsLogDebug;

    MaxAdView mMaxAdView;
    MaxInterstitialAd mMaxInterstitialAd;
    MaxAppOpenAd mMaxAppOpenAd;
    MaxMCRewardedAd mMaxMcRewardedAd;
    /**
     * Last ad delivered by any load callback of this instance, whatever its kind; native
     * readiness, native destroy, show's fallback error and getWfJSONObject all read it.
     */
    MaxAd mMaxAd;

    /**
     * Kept after loadNativeAd because MaxNativeAdWrapper renders through it and destroy releases
     * the loaded ad through it.
     */
    MaxNativeAdLoader mNativeAdLoader;

    /**
     * Filled by setCustomMaps and read only in initSDK, so it has to be set before that call to
     * reach the SDK settings.
     */
    String mUserId;
    String mAdUnitId;

    /**
     * Request parameters copied with setExtraParameter onto each new ad object; initParams
     * replaces the map on every load.
     */
    Map<String, String> extraParameter;
    /**
     * Request parameters copied with setLocalExtraParameter; they are replaced on each load, like
     * extraParameter.
     */
    Map<String, Object> loadExtraParameter;

    /**
     * Notify-once flag for this instance: of the timer tick, the timer finish, the SDK callback
     * and the already-starting branch, only the one that wins compareAndSet calls this instance's
     * listener.
     */
    AtomicBoolean hasCallbackInit = new AtomicBoolean();

    private static boolean isOpenDelayToInit;//when true, adapter initialization is delayed by delayTime milliseconds

    /**
     * In milliseconds; it reaches the SDK as the adapter_initialization_delay_ms extra parameter
     * only when isOpenDelayToInit is true.
     */
    private static long delayTime;

    /**
     * From the server map's open_auto_retry, false when missing. It decides whether
     * handleDisableAdUnitIds removes this unit from the disabled list or adds it.
     */
    private boolean isOpenAutoRetry;

    /**
     * True when max_banner_ar_sw is missing or true. Banner code then stops auto-refresh on load
     * failure, on hide and while a loaded banner is not yet visible.
     */
    boolean isCloseBannerRefresh;

    /**
     * True when max_crf_sw is missing or true; every load passes it to the ad object as the string
     * value of disable_auto_retries.
     */
    private boolean isCloseAutoRetryByUnitId;

    /**
     * Filled lazily by getWfJSONObject from the first stored ad and then returned unchanged.
     */
    JSONObject mWfJSONObject;

    /**
     * The SDK and hasInit are stored before the listener runs, so an initSDK call made from inside
     * the listener already takes the early success path.
     */
    private void callbackSuccess(AppLovinSdk appLovinSdk, MCAdapterInitListener listener) {
        sAppLovinSdk = appLovinSdk;
        hasInit = true;
        MaxConst.setCountryCode(appLovinSdk);
        if (listener != null) {
            listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
        }
    }

    //get user custom configuration
    private void getMaxCustomParam(Map<String, Object> initParamMap) {
        // Both values are cast without a type check. A value that is given must be a Boolean under
        // open_delay_init and a Long under delay_time; a missing one counts as false or 0.
        if (initParamMap != null) {
            isOpenDelayToInit = (Boolean) initParamMap.getOrDefault("open_delay_init", false);
            delayTime = (long) initParamMap.getOrDefault("delay_time", 0L);
        }
    }

    @Override
    public String getMediationName() {
        return "Max";
    }


    @Override
    public void initSDK(Context context, MCMediationInfo mediationInfo, MCAdapterInitListener adapterInitListener) {

        // Later calls report success at once, without reading the key or touching the settings
        // again.
        if (hasInit && sAppLovinSdk != null) {
            if (adapterInitListener != null) {
                adapterInitListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
            }
            return;
        }

        Map<String, Object> initParamMap = mediationInfo.getInitParamsMap();
        // Only a String value counts as the key; a missing value or any other type leaves sdkKey
        // empty and fails below.
        Object sdkKeyObject = initParamMap.get("sdk_key");
        String sdkKey = "";
        if (sdkKeyObject instanceof String) {
            sdkKey = sdkKeyObject.toString();
        }

        if (TextUtils.isEmpty(sdkKey)) {
            if (adapterInitListener != null) {
                adapterInitListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "Please check sdkKey, it can not be empty");
            }
            return;
        }

        // The delay options are read only after the key has been checked, so a call without a key
        // leaves the static delay values as they were.
        getMaxCustomParam(initParamMap);

        // getInstance receives the application context, so the SDK instance is tied to the process
        // rather than to the caller's Activity.
        final AppLovinSdk sdk = AppLovinSdk.getInstance(context.getApplicationContext());
        AppLovinSdkSettings settings = sdk.getSettings();

        Boolean isMuted = VELVATRA.isMuted();
        // A null from VELVATRA.isMuted leaves the SDK's mute setting as it is.
        if (isMuted != null) {
            settings.setMuted(isMuted);
        }
        if (!TextUtils.isEmpty(mUserId)) {
            settings.setUserIdentifier(mUserId);
        }
        // Applied on every call that gets this far, false included, so it follows the latest
        // setLogDebug.
        settings.setVerboseLogging(mIsLogDebug);

        // The settings above are still applied when the SDK was already initialized elsewhere.
        // This is also how a later call recovers after a timeout, since the timeout path never
        // runs callbackSuccess.
        if (sdk.isInitialized()) {
            callbackSuccess(sdk, adapterInitListener);
            return;
        }

        // Only one caller per process starts initialization; a caller that finds the flag already
        // set goes to the else branch and reports INITIALIZING.
        if (initialized.compareAndSet(false, true)) {
            try {
                // CountDownTimer posts to the looper of the creating thread, and only the main
                // looper is sure to run. A caller on another thread gives the flag back and the
                // call starts again on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    initialized.set(false);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            initSDK(context, mediationInfo, adapterInitListener);
                        }
                    });
                    return;
                }
            } catch (Throwable throwable) {
                // If the looper check throws, initialization goes on in the current thread.
                throwable.printStackTrace();
            }

            // Five seconds in total with a tick about every second. Each tick checks isInitialized
            // as a backup to the SDK listener. Example: if the SDK is ready at 2.4 s but its
            // listener has not fired, the next tick reports success; with no success by 5 s,
            // onFinish reports init timeout.
            final CountDownTimer timer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (hasCallbackInit.get()) {
                        return;
                    }
                    if (sdk.isInitialized()) {
                        if (hasCallbackInit.compareAndSet(false, true)) {
                            callbackSuccess(sdk, adapterInitListener);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // A timeout uses up this instance's flag, so a late onSdkInitialized does not
                    // notify it and does not run callbackSuccess; hasInit stays false until a
                    // later call goes through the isInitialized path.
                    if (hasCallbackInit.compareAndSet(false, true)) {
                        Log.i(TAG, "onFinish: callback timeout");
                        if (adapterInitListener != null) {
                            adapterInitListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "init timeout");
                        }
                    }
                }
            };

            timer.start();

            if (isOpenDelayToInit) {
                //the delay is only applied when open_delay_init is true
                settings.setExtraParameter("adapter_initialization_delay_ms", "" + delayTime);
            }
            // The timer starts before initialize, so a synchronous callback can still cancel it,
            // and the flag keeps the listener from being notified twice.
            sdk.initialize(AppLovinSdkInitializationConfiguration.builder(sdkKey).setMediationProvider("max").build(), new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    try {
                        // cancel is wrapped so that a failure there cannot stop the success report
                        // below.
                        timer.cancel();
                    } catch (Throwable throwable) {

                    }
                    if (hasCallbackInit.compareAndSet(false, true)) {
                        callbackSuccess(sdk, adapterInitListener);
                    }
                }
            });
        } else {
            // Another caller already started the SDK. This instance reports INITIALIZING once, and
            // this call gives it no later completion.
            if (hasCallbackInit.compareAndSet(false, true)) {
                if (adapterInitListener != null) {
                    adapterInitListener.onCompletion(InitializationStatus.INITIALIZING, null);
                }
            }
        }
    }

    /**
     * Synchronized on this adapter, so its own concurrent loads rewrite the shared settings string
     * one at a time. Any exception is only printed, so the load goes on.
     */
    public synchronized void handleAutoLoad(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        // AppLovinSdk.getInstance is given the caller's context as it is here, unlike initSDK,
        // which passes the application context.
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(context).getSettings();
        if (settings == null) {
            return;
        }
        try {
            handleDisableAdUnitIds(adUnitId, settings);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-modify-write of a comma list stored in the SDK extra parameters. Example: stored "a,b",
     * unit "c": with auto retry off the result is "a,b,c"; with it on, "c" is removed if present,
     * leaving "a,b".
     */
    private void handleDisableAdUnitIds(String adUnitId, AppLovinSdkSettings settings) {
        ArrayList<String> disableAdUnitIdsArray = new ArrayList<>();
        Map<String, String> extraParameters = settings.getExtraParameters();

        String disableAdUnitIdsString = "";
        if (extraParameters != null) {
            disableAdUnitIdsString = extraParameters.get("disable_b2b_ad_unit_ids");
        }

        if (!TextUtils.isEmpty(disableAdUnitIdsString)) {
            // Entries are kept exactly as split, so "a, b" yields "a" and " b", and " b" does not
            // match a unit id "b".
            String[] disableAdUnitIds = disableAdUnitIdsString.split(",");
            if (disableAdUnitIds != null) {
                for (String unitId : disableAdUnitIds) {
                    disableAdUnitIdsArray.add(unitId);
                }
            }
        }

        if (isOpenAutoRetry) {
            // ArrayList.remove(Object) drops only the first equal entry, so a unit listed twice
            // keeps one copy.
            disableAdUnitIdsArray.remove(adUnitId);

        } else {
            // The contains check keeps an added unit from appearing twice.
            if (!disableAdUnitIdsArray.contains(adUnitId)) {
                disableAdUnitIdsArray.add(adUnitId);
            }
        }

        String disableAdUnitIdsResult = "";

        if (!disableAdUnitIdsArray.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String unitId : disableAdUnitIdsArray) {
                sb.append(",").append(unitId);
            }
            // Every entry is written with a leading comma, and substring(1) drops the first one:
            // ["a","c"] builds ",a,c" and stores "a,c".
            disableAdUnitIdsResult = sb.substring(1);
        }

        if (VELVATRA.isLogDebug()) {
            Log.i(TAG, "disableAdUnitIds = " + disableAdUnitIdsResult);
        }
        // An empty list writes "" rather than removing the key.
        settings.setExtraParameter("disable_b2b_ad_unit_ids", disableAdUnitIdsResult);

    }

    @Override
    public boolean isAdReady() {
        // The first non-null ad object decides, in this order: rewarded, interstitial, app open,
        // native ad, banner view. If a rewarded and an interstitial object both exist, only the
        // rewarded readiness is returned.
        if (mMaxMcRewardedAd != null) {
            return mMaxMcRewardedAd.isReady();
        }

        if (mMaxInterstitialAd != null) {
            return mMaxInterstitialAd.isReady();
        }

        if (mMaxAppOpenAd != null) {
            return mMaxAppOpenAd.isReady();
        }

        // A stored MaxAd counts as a native ad only while it is not expired; without a native ad
        // the check falls through to the banner.
        if (mMaxAd != null) {
            MaxNativeAd maxNativeAd = mMaxAd.getNativeAd();
            if (maxNativeAd != null) {
                return !maxNativeAd.isExpired();
            }
        }

        // A banner counts as ready as soon as the view exists, whether or not its load has
        // finished.
        return mMaxAdView != null;
    }

    @Override
    public void loadAdViewAd(Context context, MCLoadInfo request, MCBannerSize adSize, final MCAdapterListener adapterListener) {
        // Passing true marks a banner load. A failure here is only an empty placement, reported
        // through onAdLoadFail before any view is made.
        MCAdapterError error = initParams(context, request, true);
        if (error != null) {
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(error);
            }
            return;
        }
        mMaxAdView = new MaxAdView(mAdUnitId, context);
        // Banner sizes are in dp and are scaled by the screen density, then truncated to int.
        // Example: 320x50 at density 2.75 gives 880x137 pixels, since 137.5 is truncated.
        float density = context.getResources().getDisplayMetrics().density;
        mMaxAdView.setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
        // Set before the request's extra parameters, so a disable_auto_retries key in the request
        // overrides this value.
        mMaxAdView.setExtraParameter("disable_auto_retries", "" + isCloseAutoRetryByUnitId);
        // Callback path: MaxAdView, then AdListenerWrapper on the adapter thread, then
        // AdViewForwarder, then the VELVATRA listener.
        mMaxAdView.setListener(new AdListenerWrapper(new AdViewForwarder(this, mMaxAdView, adapterListener)));
        mMaxAdView.setRevenueListener(new RevenueListenerWrapper(new RevenuePaidForwarder(this, adapterListener)));
        if (loadExtraParameter != null) {
            for (Map.Entry<String, Object> entry : loadExtraParameter.entrySet()) {
                // Each entry has its own try, so one rejected parameter does not stop the rest
                // from being set.
                try {
                    mMaxAdView.setLocalExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (extraParameter != null) {
            for (Map.Entry<String, String> entry : extraParameter.entrySet()) {
                try {
                    mMaxAdView.setExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // The load starts only after the listeners and all parameters are in place.
        mMaxAdView.loadAd();
    }

    /**
     * Reports the banner impression right away when the view is visible, or else defers it until
     * the view is about to draw.
     */
    void registerBannerImpressionListener(final MCAdapterListener adapterListener, final MaxAd maxAd) {
        // Without a stored view there is nothing to watch, so no impression is reported.
        if (mMaxAdView == null) {
            return;
        }
        // View.isShown needs this view and all of its ancestors to be visible.
        if (mMaxAdView.isShown()) {
            if (adapterListener != null) {
                adapterListener.onAdShow(new MaxAdInfo(maxAd));
            }
        } else {
            // While the banner is off screen, refresh stops when the switch is on.
            if (isCloseBannerRefresh) {
                mMaxAdView.stopAutoRefresh();
            }
            ViewTreeObserver viewTreeObserver = mMaxAdView.getViewTreeObserver();
            // The impression is handed to a PreDrawImpressionListener built with this adapter, the
            // listener and the ad; pre-draw listeners run before the view tree draws.
            viewTreeObserver.addOnPreDrawListener(new PreDrawImpressionListener(this, adapterListener, maxAd));
        }
    }

    /**
     * The only failure is an empty placement id, which gives error code 0. Every other case
     * returns null after storing the request data and updating the disabled-unit list.
     */
    private MCAdapterError initParams(Context context, MCLoadInfo request, boolean isBanner) {
        String adUnitId = request.getPlacementId();
        if (TextUtils.isEmpty(adUnitId)) {
            return new MCAdapterError(0, "placementId is empty");
        }
        mAdUnitId = adUnitId;
        loadExtraParameter = request.getLoadExtraParameter();
        extraParameter = request.getExtraParameter();
        Map<String, Object> serverMap = request.getServerMap();
        // With no server map, the three switches keep the values of this instance's previous load,
        // or false on a new adapter.
        if (serverMap != null) {
            Object openAutoRetryObj = serverMap.get("open_auto_retry");
            // A value that is present is cast to boolean, so it must be a Boolean; a missing value
            // means false.
            isOpenAutoRetry = openAutoRetryObj != null ? (boolean) openAutoRetryObj : false;
            Object bannerRefreshObj = serverMap.get("max_banner_ar_sw");
            // Missing means true, and only an explicit false turns the switch off. Example: {}
            // gives true, {max_banner_ar_sw:false} gives false.
            isCloseBannerRefresh = bannerRefreshObj == null || (boolean) bannerRefreshObj;
            Object closeAutoRetryByUnitIdObj = serverMap.get("max_crf_sw");
            isCloseAutoRetryByUnitId = closeAutoRetryByUnitIdObj == null || (boolean) closeAutoRetryByUnitIdObj;

        }
        // Runs after isOpenAutoRetry is set, because that flag chooses between adding and removing
        // the unit.
        handleAutoLoad(context, mAdUnitId);
        return null;
    }

    @Override
    public void loadInterstitialAd(Context context, MCLoadInfo request, final MCAdapterListener adapterListener) {
        MCAdapterError error = initParams(context, request, false);
        if (error != null) {
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(error);
            }
            return;
        }
        // The listeners set here also carry display, click and close events, because show only
        // calls showAd for interstitials.
        mMaxInterstitialAd = new MaxInterstitialAd(mAdUnitId);
        mMaxInterstitialAd.setExtraParameter("disable_auto_retries", "" + isCloseAutoRetryByUnitId);
        // Interstitial events go through AdListenerWrapper to AdForwarder and revenue through
        // RevenuePaidForwarder.
        mMaxInterstitialAd.setListener(new AdListenerWrapper(new AdForwarder(this, adapterListener)));
        mMaxInterstitialAd.setRevenueListener(new RevenueListenerWrapper(new RevenuePaidForwarder(this, adapterListener)));
        if (loadExtraParameter != null) {
            for (Map.Entry<String, Object> entry : loadExtraParameter.entrySet()) {
                try {
                    mMaxInterstitialAd.setLocalExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (extraParameter != null) {
            for (Map.Entry<String, String> entry : extraParameter.entrySet()) {
                try {
                    mMaxInterstitialAd.setExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        mMaxInterstitialAd.loadAd();
    }

    @Override
    public void loadAppOpenAd(Context context, MCLoadInfo request, final MCAdapterListener adapterListener) {
        MCAdapterError error = initParams(context, request, false);
        if (error != null) {
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(error);
            }
            return;
        }
        // The inline listener below does what AdForwarder does, and show again only calls showAd,
        // so these callbacks also cover display events.
        mMaxAppOpenAd = new MaxAppOpenAd(mAdUnitId);

        mMaxAppOpenAd.setExtraParameter("disable_auto_retries", "" + isCloseAutoRetryByUnitId);
        mMaxAppOpenAd.setListener(new AdListenerWrapper(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Stored before success is reported, like the other forwarders, so readiness and
                // waterfall data follow this ad.
                mMaxAd = maxAd;
                if (adapterListener != null) {
                    adapterListener.onAdLoadSuccess(new MaxAdInfo(maxAd), null);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (adapterListener != null) {
                    adapterListener.onAdLoadFail(toAdapterError(maxError));
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (adapterListener != null) {
                    adapterListener.onAdShow(new MaxAdInfo(maxAd));
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (adapterListener != null) {
                    adapterListener.onAdClose(new MaxAdInfo(maxAd));
                }

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adapterListener != null) {
                    adapterListener.onAdClick(new MaxAdInfo(maxAd));
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(TAG, "onAdDisplayFailed: errorCode: " + maxError.getCode() + ", adLoadFailureInfo: " + maxError.getAdLoadFailureInfo());
                if (adapterListener != null) {
                    adapterListener.onAdDisplayFailed(new MaxAdInfo(maxAd), toAdapterError(maxError));
                }
            }
        }));
        // Revenue is forwarded inline as onAdRevenuePaid only, with no show event.
        mMaxAppOpenAd.setRevenueListener(new RevenueListenerWrapper(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                if (adapterListener != null) {
                    adapterListener.onAdRevenuePaid(new MaxAdInfo(maxAd));
                }
            }
        }));
        if (loadExtraParameter != null) {
            for (Map.Entry<String, Object> entry : loadExtraParameter.entrySet()) {
                try {
                    mMaxAppOpenAd.setLocalExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (extraParameter != null) {
            for (Map.Entry<String, String> entry : extraParameter.entrySet()) {
                try {
                    mMaxAppOpenAd.setExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        mMaxAppOpenAd.loadAd();
    }

    @Override
    public void loadRewardedAd(Context context, MCLoadInfo request, final MCAdapterListener adapterListener) {
        MCAdapterError error = initParams(context, request, false);
        if (error != null) {
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(error);
            }
            return;
        }
        // MaxMCRewardedAd holds the MAX object in rewardedAd; the parameters are set on that inner
        // object before load is called.
        mMaxMcRewardedAd = new MaxMCRewardedAd(mAdUnitId);
        MaxRewardedAd rewardedAd = mMaxMcRewardedAd.rewardedAd;
        rewardedAd.setExtraParameter("disable_auto_retries", "" + isCloseAutoRetryByUnitId);
        if (loadExtraParameter != null) {
            for (Map.Entry<String, Object> entry : loadExtraParameter.entrySet()) {
                try {
                    rewardedAd.setLocalExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (extraParameter != null) {
            for (Map.Entry<String, String> entry : extraParameter.entrySet()) {
                try {
                    rewardedAd.setExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // The load listener only reports the load; show attaches its own listener.
        mMaxMcRewardedAd.load(new AdListenerWrapper(new RewardedAdForwarder(this, adapterListener)),
                new RevenueListenerWrapper(new RevenuePaidForwarder(this, adapterListener)));
    }

    @Override
    public void loadNativeAd(Context context, MCLoadInfo request, final MCAdapterListener adapterListener) {
        MCAdapterError error = initParams(context, request, false);
        if (error != null) {
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(error);
            }
            return;
        }
        // The native loader needs a Context, unlike the full-screen ad objects.
        mNativeAdLoader = new MaxNativeAdLoader(mAdUnitId, context);
        mNativeAdLoader.setExtraParameter("disable_auto_retries", "" + isCloseAutoRetryByUnitId);
        // Native callbacks go through NativeAdListenerWrapper to NativeAdListenerForwarder, which
        // stores the ad and calls handleMaxNativeAd.
        mNativeAdLoader.setNativeAdListener(new NativeAdListenerWrapper(new NativeAdListenerForwarder(this, adapterListener)));
        // The native listener has no impression callback, so the show is reported with the revenue.
        mNativeAdLoader.setRevenueListener(new RevenueListenerWrapper(new RevenueShowForwarder(this, adapterListener)));
        if (loadExtraParameter != null) {
            for (Map.Entry<String, Object> entry : loadExtraParameter.entrySet()) {
                try {
                    mNativeAdLoader.setLocalExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (extraParameter != null) {
            for (Map.Entry<String, String> entry : extraParameter.entrySet()) {
                try {
                    mNativeAdLoader.setExtraParameter(entry.getKey(), entry.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        mNativeAdLoader.loadAd();
    }

    /**
     * Copies the MAX native assets into an MCNativeAd builder and reports load success with a
     * MaxNativeAdWrapper, or reports a load failure when the ad has no native part.
     */
    void handleMaxNativeAd(MaxNativeAdView maxNativeAdView, final MaxAd maxAd, final MCAdapterListener adapterListener) {
        final MaxNativeAd maxNativeAd = maxAd.getNativeAd();
        if (maxNativeAd == null) {
            Log.e(TAG, " handleMaxNativeAd, adUnitId: " + mAdUnitId + ", maxNativeAd = null");
            // MAX did deliver an ad, but with no native part it is reported to VELVATRA as a load
            // failure based on AD_NOT_READY.
            MCAdapterError error = MCAdapterError.AD_NOT_READY;
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(new MCAdapterError(error.getErrorCode(), error.getErrorMessage(), 1, "getNativeAd = null"));
            }
            return;
        }
        View mediaView = maxNativeAd.getMediaView();
        // A MAX-supplied view makes this a template ad; MaxNativeAdWrapper later picks its
        // rendering path by this flag.
        final MCNativeAd.Builder builder = new MCNativeAd.Builder().isTemplateNativeAd(maxNativeAdView != null)
                .setTitle(maxNativeAd.getTitle())
                .setBody(maxNativeAd.getBody())
                .setCallToAction(maxNativeAd.getCallToAction())
                .setAdvertiser(maxNativeAd.getAdvertiser())
                .setOptionsView(maxNativeAd.getOptionsView())
                .setMediaContentAspectRatio(maxNativeAd.getMediaContentAspectRatio())
                .setMediaView(mediaView);

        if (maxNativeAd.getIconView() != null) {
            builder.setIconView(maxNativeAd.getIconView());
        }
        MaxNativeAd.MaxNativeAdImage icon = maxNativeAd.getIcon();
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                builder.setIcon(new MCNativeAd.MCNativeAdImage(drawable));
            }
            Uri uri = icon.getUri();
            // The uri call comes after the drawable call, so when both exist the builder gets
            // setIcon twice, with the uri last.
            if (uri != null) {
                builder.setIcon(new MCNativeAd.MCNativeAdImage(uri));
            }
        }

        MaxNativeAd.MaxNativeAdImage mainImage = maxNativeAd.getMainImage();
        if (mainImage != null) {
            Drawable drawable = mainImage.getDrawable();
            if (drawable != null) {
                builder.setMainImage(new MCNativeAd.MCNativeAdImage(drawable));
            }
            Uri uri = mainImage.getUri();
            // As with the icon, the uri is applied after the drawable.
            if (uri != null) {
                builder.setMainImage(new MCNativeAd.MCNativeAdImage(uri));
            }
        }

        // The wrapper is built inside the runnable, and success is reported from the adapter
        // thread.
        runOnAdapterThread(new Runnable() {
            @Override
            public void run() {
                MaxNativeAdWrapper maxNativeAdWrapper = new MaxNativeAdWrapper(builder, maxNativeAdView, maxAd);
                if (adapterListener != null) {
                    adapterListener.onAdLoadSuccess(new MaxAdInfo(maxAd), maxNativeAdWrapper);
                }
            }
        });
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, Map<String, Object> map, final MCAdapterListener adapterListener) {
        String scenarioId = "";
        String extraCustomData = "";

        // Only String values are used; any other type, or a missing key, leaves the value empty.
        if (map != null) {
            Object scenarioIdObj = map.get("extra_placement_scenario_id");
            if (scenarioIdObj instanceof String) {
                scenarioId = scenarioIdObj.toString();
            }
            Object extraCustomDataObj = map.get("extra_custom_data");
            if (extraCustomDataObj instanceof String) {
                extraCustomData = extraCustomDataObj.toString();
            }

        }

        // Rewarded ads get a new listener at show time. Its load callbacks do nothing because
        // RewardedAdForwarder already reported the load.
        if (mMaxMcRewardedAd != null) {
            mMaxMcRewardedAd.show(scenarioId, extraCustomData, new AdListenerWrapper(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    if (adapterListener != null) {
                        adapterListener.onAdShow(new MaxAdInfo(maxAd));
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    if (adapterListener != null) {
                        adapterListener.onAdClose(new MaxAdInfo(maxAd));
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (adapterListener != null) {
                        adapterListener.onAdClick(new MaxAdInfo(maxAd));
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    Log.e(TAG, "onAdDisplayFailed: errorCode: " + maxError.getCode() + ", adLoadFailureInfo: " + maxError.getAdLoadFailureInfo());
                    if (adapterListener != null) {
                        adapterListener.onAdDisplayFailed(new MaxAdInfo(maxAd), toAdapterError(maxError));
                    }
                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    if (adapterListener != null) {
                        // The reward passed on is built from MAX's amount and label.
                        adapterListener.onAdReward(new MaxAdInfo(maxAd), MCRewardImpl.create(maxReward.getAmount(), maxReward.getLabel()));
                    }
                }
            }));
            return;
        }

        // Interstitial and app-open events go to the listeners set at load time, so the
        // adapterListener passed to show is not used for them.
        if (mMaxInterstitialAd != null) {
            mMaxInterstitialAd.showAd(scenarioId, extraCustomData);
            return;
        }
        if (mMaxAppOpenAd != null) {
            mMaxAppOpenAd.showAd(scenarioId, extraCustomData);
            return;
        }
        // Reached when no full-screen ad exists, as for a banner-only or native-only adapter:
        // display failure code 2, with whatever mMaxAd holds.
        if (adapterListener != null) {
            adapterListener.onAdDisplayFailed(new MaxAdInfo(mMaxAd), new MCAdapterError(2, "display failed"));
        }
    }

    @Override
    public void destroy() {
        // Each non-null ad object is destroyed; the fields keep their references after this.
        if (mMaxMcRewardedAd != null) {
            mMaxMcRewardedAd.destroy();
        }
        if (mMaxInterstitialAd != null) {
            mMaxInterstitialAd.destroy();
        }
        if (mMaxAppOpenAd != null) {
            mMaxAppOpenAd.destroy();
        }
        if (mMaxAdView != null) {
            mMaxAdView.destroy();
        }
        if (mNativeAdLoader != null) {
            // The native loader is asked to release the ad stored in mMaxAd; without a stored ad
            // this step does nothing.
            if (mMaxAd != null) {
                mNativeAdLoader.destroy(mMaxAd);
            }
        }
    }

    @Override
    public View getBannerView() {
        // Null until loadAdViewAd has run on this adapter.
        return mMaxAdView;
    }

    @Override
    public String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void setCustomMaps(Context context, Map<String, Object> map, PrivacyInfo privacyInfo) {
        // The map and privacyInfo must be non-null. Only a String user_id is kept, and it takes
        // effect at the next initSDK call that gets past the early return.
        if (map.containsKey("user_id")) {
            if (map.get("user_id") instanceof String) {
                mUserId = map.get("user_id").toString();
            }
        }
        Boolean hasUserConsent = privacyInfo.hasUserConsent;
        // A null consent or do-not-sell value leaves the SDK's current setting unchanged.
        if (hasUserConsent != null) {
            AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
        }
        Boolean isDoNotSell = privacyInfo.doNotSell;
        if (isDoNotSell != null) {
            AppLovinPrivacySettings.setDoNotSell(isDoNotSell, context);
        }

        // Logs the values the SDK reports back, not the ones passed in.
        if (VELVATRA.isLogDebug()) {
            Log.i(TAG, "hasUserConsent=" + AppLovinPrivacySettings.hasUserConsent(context) + ", isDoNotSell=" + AppLovinPrivacySettings.isDoNotSell(context));
        }
    }

    @Override
    public void showMediationDebugger(Context context, String appName) {
        // Needs a completed callbackSuccess; before that, the request is only logged.
        if (sAppLovinSdk != null) {
            sAppLovinSdk.showMediationDebugger();
        } else {
            log("Max showMediationDebugger failed: please init max sdk first");
        }
    }

    @Override
    public void showMediationDebugger(Context context) {
        if (sAppLovinSdk != null) {
            sAppLovinSdk.showMediationDebugger();
        } else {
            log("Max showMediationDebugger failed: please init max sdk first");
        }
    }

    @Override
    public void setPersonalizedAdState(int state) {
    }

    @Override
    public void setLogDebug(boolean enable) {
        // Stored for the next initSDK call and applied right away once the SDK is known.
        mIsLogDebug = enable;
        if (sAppLovinSdk != null) {
            sAppLovinSdk.getSettings().setVerboseLogging(mIsLogDebug);
        }
    }

    @Override
    public void startAutoRefresh() {
        // Banner only; with no view this does nothing.
        if (mMaxAdView != null) {
            mMaxAdView.startAutoRefresh();
        }
    }

    @Override
    public void stopAutoRefresh() {
        if (mMaxAdView != null) {
            mMaxAdView.stopAutoRefresh();
        }
    }

    @Override
    public JSONObject getWfJSONObject() {
        // Built once from the first stored ad and then cached; a later ad does not rebuild it.
        if (mWfJSONObject == null && mMaxAd != null) {
            mWfJSONObject = MaxUtil.getMediationNotifyJSONObject(mMaxAd);
        }
        return mWfJSONObject;
    }

    /**
     * Copies the MAX code, message, mediated network code and message and the load failure info
     * into one VELVATRA error, which also keeps the raw MaxError.
     */
    final MCAdapterError toAdapterError(MaxError maxError) {
        int code = maxError.getCode();
        String msg = maxError.getMessage();
        int thirdPartyErrorCode = maxError.getMediatedNetworkErrorCode();
        String thirdPartyErrorMessage = maxError.getMediatedNetworkErrorMessage();
        String responseInfo = maxError.getAdLoadFailureInfo();
        return new MCAdapterError(code, msg, thirdPartyErrorCode, thirdPartyErrorMessage, responseInfo, maxError);
    }


    /**
     * Moves each MAX callback onto the adapter thread before handing it to the wrapped listener,
     * onAdLoaded through AdLoadedRunnable. Reward, expand and collapse are forwarded only when the
     * wrapped listener implements that interface.
     */
    public class AdListenerWrapper implements MaxAdListener, MaxRewardedAdListener, MaxAdViewAdListener {

        /**
         * Read when each posted runnable runs, not when the MAX callback arrives, so the listener
         * set at run time receives the event.
         */
        public MaxAdListener adListener;

        public AdListenerWrapper(MaxAdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Loads go through AdLoadedRunnable, which reads adListener from this wrapper when it
            // runs.
            runOnAdapterThread(new AdLoadedRunnable(this, ad));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, final MaxError error) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdLoadFailed(adUnitId, error);
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdDisplayed(ad);
                    }
                }
            });
        }

        @Override
        public void onAdHidden(final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdHidden(ad);
                    }
                }
            });
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdClicked(ad);
                    }
                }
            });
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdDisplayFailed(ad, error);
                    }
                }
            });
        }

        @Override
        public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    // Rewards reach only rewarded listeners; any other wrapped listener drops
                    // them.
                    if (adListener != null && adListener instanceof MaxRewardedAdListener) {
                        ((MaxRewardedAdListener) adListener).onUserRewarded(ad, reward);
                    }
                }
            });
        }

        @Override
        public void onAdExpanded(final MaxAd maxAd) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    // Expand and collapse reach only banner listeners; any other listener drops
                    // them.
                    if (adListener != null && adListener instanceof MaxAdViewAdListener) {
                        ((MaxAdViewAdListener) adListener).onAdExpanded(maxAd);
                    }
                }
            });
        }

        @Override
        public void onAdCollapsed(final MaxAd maxAd) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null && adListener instanceof MaxAdViewAdListener) {
                        ((MaxAdViewAdListener) adListener).onAdCollapsed(maxAd);
                    }
                }
            });
        }
    }

    /**
     * Posts each revenue callback to the adapter thread and reads revenueListener when the
     * runnable runs, skipping null.
     */
    public class RevenueListenerWrapper implements MaxAdRevenueListener {
        public MaxAdRevenueListener revenueListener;

        public RevenueListenerWrapper(MaxAdRevenueListener adRevenueListener) {
            this.revenueListener = adRevenueListener;
        }

        @Override
        public void onAdRevenuePaid(final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (revenueListener != null) {
                        revenueListener.onAdRevenuePaid(ad);
                    }
                }
            });
        }
    }

    /**
     * Posts loads, load failures and clicks to the adapter thread. Expired events are not
     * forwarded.
     */
    public class NativeAdListenerWrapper extends MaxNativeAdListener {
        /**
         * Read inside each posted runnable, so it is the listener at run time that gets the event.
         */
        public MaxNativeAdListener nativeAdListener;

        public NativeAdListenerWrapper(MaxNativeAdListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
        }

        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(nativeAdView, ad);
                    }
                }
            });
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoadFailed(adUnitId, error);
                    }
                }
            });
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdClicked(ad);
                    }
                }
            });
        }

        @Override
        public void onNativeAdExpired(MaxAd ad) {
        }
    }

    /**
     * The native ad given to VELVATRA on load success. It keeps the MaxAd and, for template ads,
     * MAX's own view; prepareForInteraction attaches that view or builds and renders a bound one
     * in the caller's container.
     */
    public class MaxNativeAdWrapper extends MCNativeAd {
        public MaxAd maxAd;
        public MaxNativeAdView maxNativeAdView;

        public MaxNativeAdWrapper(MCNativeAd.Builder builder, MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            super(builder);
            this.maxAd = maxAd;
            this.maxNativeAdView = maxNativeAdView;
        }

        /**
         * A null ad or container only logs. Template ads have MAX's view added as it is; other ads
         * are rebound onto the caller's layout when the container is an MCNativeAdView.
         */
        @Override
        public void prepareForInteraction(List<View> clickViews, ViewGroup nativeAdView) {
            if (maxAd == null) {
                Log.e(TAG, "Failed to register native ad views: native ad is null.");
                return;
            }

            if (nativeAdView == null) {
                Log.e(TAG, "Failed to register native ad views: viewGroup is null.");
                return;
            }

            if (nativeAdView instanceof MCNativeAdView) {
                MCNativeAdView mcNativeAdView = (MCNativeAdView) nativeAdView;

                if (isTemplateNativeAd()) {
                    mcNativeAdView.addView(maxNativeAdView);
                } else {

                    // tag the asset views with numeric asset types
                    try {
                        // The try covers only the tagging, so a failing getter does not stop the
                        // binding below.
                        View iconView = mcNativeAdView.getIconImageView();
                        if (iconView != null) {
                            iconView.setTag(3);
                        }
                        View titleView = mcNativeAdView.getTitleTextView();
                        if (titleView != null) {
                            titleView.setTag(1);
                        }
                        View bodyView = mcNativeAdView.getBodyTextView();
                        if (bodyView != null) {
                            bodyView.setTag(4);
                        }
                        View callToActionView = mcNativeAdView.getCallToActionButton();
                        if (callToActionView != null) {
                            callToActionView.setTag(5);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }


                    View mainView = mcNativeAdView.getMainView();
                    // The main view is detached first because the binder's MaxNativeAdView takes
                    // it as its content, and an Android view can have only one parent.
                    mcNativeAdView.removeView(mainView);


                    MaxNativeAdViewBinder.Builder binderBuilder = new MaxNativeAdViewBinder.Builder(mainView);


                    View titleTextView = mcNativeAdView.getTitleTextView();
                    View bodyTextView = mcNativeAdView.getBodyTextView();
                    View advertiserTextView = mcNativeAdView.getAdvertiserTextView();
                    View iconImageView = mcNativeAdView.getIconImageView();
                    View callToActionButton = mcNativeAdView.getCallToActionButton();
                    View optionsContainer = mcNativeAdView.getOptionsContentViewGroup();
                    View starRatingContentView = mcNativeAdView.getStarRatingContentViewGroup();
                    View mediaView = mcNativeAdView.getMediaContentViewGroup();

                    // The binder works by view id, so only views that have a non-null getter and a
                    // real id can be filled in.
                    if (titleTextView != null) {
                        binderBuilder.setTitleTextViewId(titleTextView.getId());
                    }
                    if (bodyTextView != null) {
                        binderBuilder.setBodyTextViewId(bodyTextView.getId());
                    }
                    if (advertiserTextView != null) {
                        binderBuilder.setAdvertiserTextViewId(advertiserTextView.getId());
                    }
                    if (iconImageView != null) {
                        binderBuilder.setIconImageViewId(iconImageView.getId());
                    }
                    if (callToActionButton != null) {
                        binderBuilder.setCallToActionButtonId(callToActionButton.getId());
                    }
                    if (optionsContainer != null) {
                        binderBuilder.setOptionsContentViewGroupId(optionsContainer.getId());
                    }
                    if (starRatingContentView != null) {
                        binderBuilder.setStarRatingContentViewGroupId(starRatingContentView.getId());
                    }
                    if (mediaView != null) {
                        binderBuilder.setMediaContentViewGroupId(mediaView.getId());
                    }

                    // The new bound view replaces the stored maxNativeAdView.
                    maxNativeAdView = new MaxNativeAdView(binderBuilder.build(), getApplicationContext());

                    mcNativeAdView.addView(maxNativeAdView);

                    // render fills the bound views from the stored ad after the view is in the
                    // container.
                    mNativeAdLoader.render(maxNativeAdView, maxAd);
                }

            } else {
                // A plain ViewGroup takes a template ad the same way as an MCNativeAdView.
                if (isTemplateNativeAd()) {
                    nativeAdView.addView(maxNativeAdView);
                } else {
                    mNativeAdLoader.a(clickViews, nativeAdView, maxAd);
                }
            }

        }
    }
}
