/*
 * Adapts one ad SDK to the MCMediationAdapter contract: it initialises the SDK once per process,
 * loads rewarded, interstitial, banner, splash or native ads, shows them and reports their events
 * to an MCAdapterListener. Every load first runs initParams, which stores the placement id and the
 * load, extra and server maps in fields that getATAdRequest reads, so initParams must come before
 * each request. SDK callbacks pass through the Wrapper listener classes, which hand them to
 * runOnAdapterThread before the ListenerAdapter classes translate them. The fields atTopAdInfo and
 * notifyPrice are shared by loading, showing and the price notifications.
 */
package com.velvatra.adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.AdSourceError;
import com.velvatra.core.api.AdSourceEvent;
import com.velvatra.core.api.CollectionUtils;
import com.velvatra.core.api.IAdInfo;
import com.velvatra.core.api.InitializationStatus;
import com.velvatra.core.api.MCAdapterError;
import com.velvatra.core.api.MCAdapterInitListener;
import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.MCDevPrivacyConfig;
import com.velvatra.core.api.MCLoadInfo;
import com.velvatra.core.api.MCMediationAdapter;
import com.velvatra.core.api.MCMediationInfo;
import com.velvatra.core.api.MCNativeAd;
import com.velvatra.core.api.MCNativeAdView;
import com.velvatra.core.api.VELVATRA;
import com.velvatra.core.api.PrivacyInfo;
import com.brilano.sdk.banner.api.ATBannerListener;
import com.brilano.sdk.banner.api.ATBannerView;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.ATSDKGlobalSetting;
import com.brilano.sdk.core.api.ATUserDeviceInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.NoticeUtils;
import com.brilano.sdk.core.mg.api.MgAdInfo;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;
import com.brilano.sdk.core.mg.api.MgPreLoadCallbackRegister;
import com.brilano.sdk.debug.api.ATDebuggerUITest;
import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeDislikeListener;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.brilano.sdk.nativead.api.ATNativeImageView;
import com.brilano.sdk.nativead.api.ATNativeMaterial;
import com.brilano.sdk.nativead.api.ATNativeNetworkListener;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.api.NativeAd;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.brilano.sdk.splashad.api.ATSplashAd;
import com.brilano.sdk.splashad.api.ATSplashAdExtraInfo;
import com.brilano.sdk.splashad.api.ATSplashAdListener;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Each format has its own ad field, but isAdReady and show act on the first non-null one in the
 * order rewarded, interstitial, splash. So if several formats were loaded on one instance, the
 * rewarded ad decides the result.
 */
public class TopOnMCMediationAdapter extends MCMediationAdapter {
    public static final String TAG = "TopOnMCMediationAdapter";

    ATRewardVideoAd mRewardVideoAd;
    ATInterstitial mInterstitialAd;
    ATBannerView mBannerView;
    ATSplashAd mATSplashAd;
    ATNative mATNative;
    NativeAd mNativeAd;
    /**
     * Top cached ad last read from an SDK status object. Load successes and getRealCachePriceInfo
     * write it. show and the interstitial video-error path read it to describe display failures.
     */
    ATAdInfo atTopAdInfo;
    /**
     * Set by setLogDebug. It gates the stack traces in toAdapterError and the price logs in
     * initParams and notifyEvent.
     */
    boolean isLogDebug;
    /**
     * Set by initParams and never empty once an SDK object has been made, because initParams
     * rejects an empty id before storing anything.
     */
    String mPlacementId;

    /**
     * Passed to every SDK ad object as local extra. It is also read for the custom placement map,
     * the dev params, the adaptive width and the splash fetch timeout.
     */
    Map<String, Object> loadExtraParameter; //Ad load serverExt
    /**
     * Read only for the adaptive_banner flag, which counts only when it is the String "true".
     */
    Map<String, String> extraParameter;
    /**
     * Taken from mc_dev_params_map when that value is a Map. It is given to NativeAd.setDevParams
     * when the ad is bound to an MCNativeAdView.
     */
    Map<String, Object> nativeDevParamsMap;

    /**
     * Set by initParams. A banner uses adaptiveBannerWidth only when this flag is on and the width
     * is positive. initParams sets these two fields but never clears them.
     */
    boolean isAdaptiveBanner;
    int adaptiveBannerWidth;

    /**
     * Static, so the SDK is initialised at most once per process, however many adapter instances
     * exist. Only the first initSDK caller wins the compareAndSet; one with an empty key gives it
     * back.
     */
    static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Set once ATSDK.init has been called.
     */
    static boolean hasInit;
    /**
     * Last list sent to ATSDK.deniedUploadDeviceInfo, shared by all instances. setCustomMaps
     * compares by reference, so the SDK is called again only when a different list object arrives.
     */
    static List<String> sDeniedDeviceInfoList;
    /**
     * Last privacy config given to the SDK as an ATUserDeviceInfo. Like the denied list, it is
     * compared by reference.
     */
    static MCDevPrivacyConfig sDevPrivacyConfig;
    /**
     * Set by handleTopOnNativeAd only when a native load succeeds. The event and dislike listeners
     * built in fillNativeAd read it when an event fires, not when they are created.
     */
    private MCAdapterListener mNativeAdapterListener;
    /**
     * Non-null only after a successful native load. fillNativeAd returns early without it, and
     * isAdReady uses it as the native readiness flag.
     */
    private TopOnNativeAd mTopOnNativeAd;

    ///获胜和失败通知/////////////////////////

    JSONObject mmedMPC;
    int segId;
    int abId;
    int abItemId;
    /**
     * Only the value 1 turns on the waiting path: a preload callback register in initParams, plus
     * the switch, timeout and register added in getATAdRequest. The default read from the server
     * map is 2.
     */
    int waitingSw;
    /**
     * Read with the int map getter, default 1000. It is passed as the request timeout only when
     * waitingSw is 1.
     */
    long waitingTime;
    /**
     * Starts each load as m_cache_floor, 0.0 by default. After that, notifyEvent can only raise
     * it. For example, with a floor of 1.5 an event price of 1.2 is ignored and 2.0 replaces it.
     */
    double notifyPrice; //通知的缓存价格

    /**
     * Request, placement and ps ids from the server map, empty by default, copied into the preload
     * request.
     */
    String sdkRequestId;
    String sdkPlacementId;
    String sdkPsId;
    /**
     * Parsed as an int for each request in getATAdRequest. A non-numeric value is printed, and the
     * request goes out without a channel source.
     */
    String placementChannelSource; //服务器下发的渠道id，运行时的变化
    /**
     * Created in initParams only when waitingSw is 1. getATAdRequest attaches it to the request,
     * and notifyEvent pushes raised prices through it.
     */
    MgPreLoadCallbackRegister preLoadCallbackRegister;
    ///////////////////////////////////

    @Override
    public String getSdkVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public void setLogDebug(boolean isDebug) {
        // Kept locally as well as passed to the SDK, because the adapter's own debug output reads
        // isLogDebug.
        isLogDebug = isDebug;
        ATSDK.setNetworkLogDebug(isDebug);
    }

    @Override
    public void setPersonalizedAdState(int personalizedAdStatus) {
        // Only 1 and 2 are forwarded. Any other value leaves the SDK's personalisation setting
        // unchanged.
        if (personalizedAdStatus == 1
                || personalizedAdStatus == 2) {
            ATSDK.setPersonalizedAdStatus(personalizedAdStatus);
        }
    }

    @Override
    public String getMediationName() {
        return "TopOn";
    }

    @Override
    public void initSDK(Context context, MCMediationInfo mediationInfo, MCAdapterInitListener initListener) {
        // The first caller flips initialized and does the work, and later callers return at once.
        // They get success if ATSDK.init has already run, or INITIALIZING while the first caller
        // is still between the flag and that call.
        if (!initialized.compareAndSet(false, true)) {
            if (initListener != null) {
                if (hasInit) {
                    initListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
                } else {
                    initListener.onCompletion(InitializationStatus.INITIALIZING, null);
                }
            }
            return;
        }
        // app_id and app_key must be non-empty Strings. A value of any other type counts as empty.
        Map<String, Object> serverExt = mediationInfo.getInitParamsMap();
        Object appIdObj = serverExt.get("app_id");
        String appId = "";
        if (appIdObj instanceof String) {
            appId = appIdObj.toString();
        }
        Object appKeyObj = serverExt.get("app_key");
        String appKey = "";
        if (appKeyObj instanceof String) {
            appKey = appKeyObj.toString();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            // The flag is released so that a later initSDK call, for example one with valid keys,
            // can try again.
            initialized.set(false);
            if (initListener != null) {
                initListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "Please Check AppId:" + appId + " and AppKey:" + appKey + ", can not be empty");
            }
            return;
        }

        //设置应用可用的全局静音状态，针对SDK内部所有的广告生效
        try {
            // A null from VELVATRA.isMuted means no app-level choice, so the SDK default is kept.
            Boolean muteBoolean = VELVATRA.isMuted();
            if (muteBoolean != null) {
                ATSDKGlobalSetting.setAdMuted(muteBoolean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //设置渠道
        try {
            // m_channel_source must parse as an int. A non-numeric value is caught and printed,
            // and initialisation continues without it.
            String channelSource = CollectionUtils.getStringFromMap(serverExt, "m_channel_source", "");
            if (!TextUtils.isEmpty(channelSource)) {
                ATSDK.setChannelSource(Integer.parseInt(channelSource));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only with both keys present. hasInit is set right after, so callers that arrive
        // between the flag flip and this line get INITIALIZING.
        ATSDK.init(context, appId, appKey);
        hasInit = true;
        if (initListener != null) {
            initListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
        }
    }

    /**
     * Returns the top cached rewarded ad info when available, otherwise the default.
     */
    @Override
    public IAdInfo getRealCachePriceInfo() {
        if (mRewardVideoAd != null) {
            // Reading the status also refreshes atTopAdInfo. A rewarded load success therefore
            // leaves the shared field on the top cached ad as well.
            ATAdStatusInfo adStatusInfo = mRewardVideoAd.checkAdStatus();
            if (adStatusInfo != null) {
                atTopAdInfo = adStatusInfo.getATTopAdInfo();
                return new TopOnAdInfo(atTopAdInfo);
            }
        }
        // Without a rewarded ad object or a status, the base class decides the result.
        return super.getRealCachePriceInfo();
    }

    @Override
    public boolean isAdReady() {
        // Answers for the first ad object that exists, in order. Rewarded, interstitial and splash
        // ask the SDK. Native counts as ready once a load has succeeded. A banner counts as ready
        // as soon as its view exists.
        if (mRewardVideoAd != null) {
            return mRewardVideoAd.isAdReady();
        }
        if (mInterstitialAd != null) {
            return mInterstitialAd.isAdReady();
        }
        if (mATSplashAd != null) {
            return mATSplashAd.isAdReady();
        }
        if (mATNative != null) {
            return mTopOnNativeAd != null;
        }
        return mBannerView != null;
    }

    void handleTopOnNativeAd(MCAdapterListener nativeAdapterListener) {
        // Runs from NativeNetworkListenerAdapter after runOnAdapterThread. Success needs both a
        // status and a non-null top ad. The assignment inside the condition updates atTopAdInfo
        // whichever way the check goes.
        ATAdStatusInfo adStatusInfo = mATNative.checkAdStatus();
        if (adStatusInfo != null && (atTopAdInfo = adStatusInfo.getATTopAdInfo()) != null) {
            // Kept for the native event and dislike callbacks that fillNativeAd installs later.
            mNativeAdapterListener = nativeAdapterListener;
            String placement = getPlacement();
            // getPlacement comes from the base class. fillNativeAd uses the same value to fetch
            // the ad again.
            mTopOnNativeAd = new TopOnNativeAd(mATNative, placement);
            if (nativeAdapterListener != null) {
                nativeAdapterListener.onAdLoadSuccess(new TopOnAdInfo(atTopAdInfo), mTopOnNativeAd);
            }
            return;
        }
        if (nativeAdapterListener != null) {
            // A loaded callback with no cached ad behind it becomes an AD_NOT_READY load failure.
            nativeAdapterListener.onAdLoadFail(MCAdapterError.AD_NOT_READY);
        }
    }

    private MCAdapterError initParams(MCLoadInfo loadParam) {
        // Returns an error only for an empty placement id, and it does so before any field is
        // touched. Otherwise it returns null after storing every setting the load methods and
        // getATAdRequest need.
        String placementId = loadParam.getPlacementId();
        if (TextUtils.isEmpty(placementId)) {
            return new MCAdapterError(0, "placementId is empty");
        }
        mPlacementId = placementId;
        // Both maps are read below inside try blocks that catch Throwable. A missing map or an odd
        // value therefore only skips that one setting.
        loadExtraParameter = loadParam.getLoadExtraParameter();
        extraParameter = loadParam.getExtraParameter();
        try {
            // A Map stored under mc_pl_custom_map is registered with the SDK for this placement
            // id. Values of other types are ignored.
            Object customMediationParams = loadExtraParameter.get("mc_pl_custom_map");
            if (customMediationParams instanceof Map) {
                ATSDK.initPlacementCustomMap(mPlacementId, (Map<String, Object>) customMediationParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Object devParams = loadExtraParameter.get("mc_dev_params_map");
            if (devParams instanceof Map) {
                nativeDevParamsMap = (Map<String, Object>) devParams;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Object adaptiveBanner = extraParameter.get("adaptive_banner");
            // A non-String adaptive_banner value throws ClassCastException, which is caught, so
            // the banner is treated as non-adaptive. A width that is not an Integer keeps the
            // previous adaptiveBannerWidth.
            if (TextUtils.equals((String) adaptiveBanner, "true")) {
                isAdaptiveBanner = true;
                Object width = loadExtraParameter.get("adaptive_banner_width");
                if (width instanceof Integer) {
                    adaptiveBannerWidth = (Integer) width;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Server settings for the preload request. Each getter call supplies, as its last
        // argument, the default used when a key is absent.
        Map<String, Object> serverExt = loadParam.getServerMap();
        sdkRequestId = CollectionUtils.getStringFromMap(serverExt, "m_request_id", "");
        sdkPlacementId = CollectionUtils.getStringFromMap(serverExt, "m_placement_id", "");
        sdkPsId = CollectionUtils.getStringFromMap(serverExt, "m_ps_id", "");
        placementChannelSource = CollectionUtils.getStringFromMap(serverExt, "m_channel_source", "");
        waitingSw = CollectionUtils.getIntFromMap(serverExt, "m_wait_sw", 2); //默认不使用cp等待逻辑
        waitingTime = CollectionUtils.getIntFromMap(serverExt, "m_wait_time", 1000);
        notifyPrice = CollectionUtils.getDoubleFromMap(serverExt, "m_cache_floor", 0.0d);
        mmedMPC = CollectionUtils.getJSONObjectFromMap(serverExt, "mmed_m_p_c");
        segId = CollectionUtils.getIntFromMap(serverExt, "m_seg_id", 0);
        abId = CollectionUtils.getIntFromMap(serverExt, "m_ab_id", 0);
        abItemId = CollectionUtils.getIntFromMap(serverExt, "m_abitem_id", 0);
        //缓存结果回调
        if (waitingSw == 1) {
            // With waiting on, this load gets a fresh register. A positive cache floor is pushed
            // to it at once: for example, m_cache_floor 0.8 sends an MgAdInfo with eCPM 0.8 before
            // any request is built.
            preLoadCallbackRegister = new MgPreLoadCallbackRegister();
            // A floor of 0.0, the default, sends nothing here, and notifyEvent may send a price
            // later.
            if (notifyPrice > 0.0d) {
                if (isLogDebug) {
                    Log.i(TAG, "notifyPreLoadCallback, placementId=" + mPlacementId + ", notify price=" + notifyPrice);
                }
                MgAdInfo mgAdInfo = new MgAdInfo();
                mgAdInfo.setEcpm(notifyPrice);
                preLoadCallbackRegister.notifyPreLoadCallback(mgAdInfo);
            }
        }
        return null;
    }

    @Override
    public void loadRewardedAd(Context context, MCLoadInfo loadParam, MCAdapterListener loadListener) {
        // Every load method starts the same way. initParams must succeed before any SDK object is
        // made, and its error reaches the listener as a load failure.
        MCAdapterError loadError = initParams(loadParam);
        if (loadError != null) {
            if (loadListener != null) {
                loadListener.onAdLoadFail(loadError);
            }
            return;
        }
        // A new ATRewardVideoAd is made for each load. This field is what isAdReady, show and
        // getRealCachePriceInfo later use.
        mRewardVideoAd = new ATRewardVideoAd(context, mPlacementId);
        if (loadExtraParameter != null) {
            mRewardVideoAd.setLocalExtra(loadExtraParameter);
        }
        // Two layers: the wrapper hands each callback to runOnAdapterThread, and
        // RewardVideoListenerAdapter then turns it into MCAdapterListener calls.
        mRewardVideoAd.setAdListener(new WrapperRewardAdListener(new RewardVideoListenerAdapter(this, loadListener)));
        // Per-source attempt, fill and fail events reach notifyAdSourceEvent through a fresh
        // listener from getAdSourceStatusListener.
        mRewardVideoAd.setAdSourceStatusListener(getAdSourceStatusListener());
        // The request carries the preload settings that initParams has just stored.
        mRewardVideoAd.load(getATAdRequest());
    }

    @Override
    public void loadInterstitialAd(Context context, MCLoadInfo loadParam, MCAdapterListener loadListener) {
        MCAdapterError loadError = initParams(loadParam);
        if (loadError != null) {
            if (loadListener != null) {
                loadListener.onAdLoadFail(loadError);
            }
            return;
        }
        // Same sequence as the rewarded load, with InterstitialListenerAdapter as the translator.
        // mInterstitialAd must be set before load, because its loaded callback reads this field.
        mInterstitialAd = new ATInterstitial(context, mPlacementId);
        if (loadExtraParameter != null) {
            mInterstitialAd.setLocalExtra(loadExtraParameter);
        }
        mInterstitialAd.setAdListener(new WrapperInterstitialAdListener(new InterstitialListenerAdapter(this, loadListener)));
        mInterstitialAd.setAdSourceStatusListener(getAdSourceStatusListener());
        mInterstitialAd.load(getATAdRequest());
    }

    @Override
    public void loadAdViewAd(Context context, MCLoadInfo loadParam, MCBannerSize size, MCAdapterListener loadListener) {
        MCAdapterError loadError = initParams(loadParam);
        if (loadError != null) {
            if (loadListener != null) {
                loadListener.onAdLoadFail(loadError);
            }
            return;
        }
        // The view is created and given its placement first. Its size is set below in pixels,
        // derived from dp.
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(mPlacementId);
        if (loadExtraParameter != null) {
            mBannerView.setLocalExtra(loadExtraParameter);
        }
        // Sizes are in dp. An adaptive banner with a width takes that width and the height of its
        // content; any other banner takes the MCBannerSize.
        float density = context.getResources().getDisplayMetrics().density;
        if (isAdaptiveBanner && adaptiveBannerWidth > 0) {
            // Example: density 2.0 and an adaptive width of 320 give 640 px wide with WRAP_CONTENT
            // height.
            mBannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (adaptiveBannerWidth * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Example: a 320 by 50 size at density 3.0 gives 960 by 150 px. The int cast drops any
            // fraction, so 2.625 times 50 gives 131.
            mBannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
        }
        // The view itself goes to BannerListenerAdapter so its loaded callback can read the view's
        // status.
        mBannerView.setBannerAdListener(new WrapperBannerAdListener(new BannerListenerAdapter(this, mBannerView, loadListener, size)));
        mBannerView.setAdSourceStatusListener(getAdSourceStatusListener());
        mBannerView.loadAd(getATAdRequest());
    }

    @Override
    public void loadAppOpenAd(Context context, MCLoadInfo loadParam, MCAdapterListener loadListener) {
        MCAdapterError loadError = initParams(loadParam);
        if (loadError != null) {
            if (loadListener != null) {
                loadListener.onAdLoadFail(loadError);
            }
            return;
        }

        int loadTimeout = -1; //未配置时为-1
        try {
            // splash_fetch_timeout may be any object whose string form parses as an int. Any
            // failure, a missing map included, leaves the fallback at -1.
            Object fetchTimeoutObj = loadExtraParameter.get("splash_fetch_timeout");
            if (fetchTimeoutObj != null) {
                loadTimeout = Integer.parseInt(fetchTimeoutObj.toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            loadTimeout = -1;
        }
        // The fetch timeout from MCLoadInfo wins when it is positive, and only zero or a negative
        // value falls back to the extra map. For example, 0 with splash_fetch_timeout "3000" gives
        // 3000.
        int timeout = loadParam.getFetchTimeout();
        if (timeout <= 0) {
            timeout = loadTimeout;
        }
        //请求广告，调用开屏广告加载方法。
        WrapperSplashAdListener splashAdListener = new WrapperSplashAdListener(new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // The isTimeout flag is not used, and every loaded callback reports success.
                // mATSplashAd is assigned below, before loadAd, so it is set by the time this
                // runs.
                atTopAdInfo = mATSplashAd.checkAdStatus().getATTopAdInfo();
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(new TopOnAdInfo(atTopAdInfo), null);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (loadListener != null) {
                    loadListener.onAdLoadFail(toAdapterError(adError));
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                // Revenue then show, with one TopOnAdInfo, as in the other formats.
                TopOnAdInfo adInfo = new TopOnAdInfo(entity);
                if (loadListener != null) {
                    loadListener.onAdRevenuePaid(adInfo);
                }
                if (loadListener != null) {
                    loadListener.onAdShow(adInfo);
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                if (loadListener != null) {
                    loadListener.onAdClick(new TopOnAdInfo(entity));
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                if (loadListener != null) {
                    // A dismissal maps to onAdClose, and the splash extra info is not used.
                    loadListener.onAdClose(new TopOnAdInfo(entity));
                }
            }

            @Override
            public void onAdLoadTimeout() {
            }
        });
        // A non-positive timeout, including the -1 fallback, reaches the SDK as 0.
        if (timeout > 0) {
            mATSplashAd = new ATSplashAd(context, mPlacementId, splashAdListener, timeout, "");
        } else {
            mATSplashAd = new ATSplashAd(context, mPlacementId, splashAdListener, 0, "");
        }
        if (loadExtraParameter != null) {
            mATSplashAd.setLocalExtra(loadExtraParameter);
        }
        mATSplashAd.setAdSourceStatusListener(getAdSourceStatusListener());
        // Unlike the other formats, the callback listener goes into the constructor, and only the
        // source-status listener is set afterwards.
        mATSplashAd.loadAd(getATAdRequest());
    }

    @Override
    public void loadNativeAd(Context context, MCLoadInfo loadParam, MCAdapterListener loadListener) {
        MCAdapterError loadError = initParams(loadParam);
        if (loadError != null) {
            if (loadListener != null) {
                loadListener.onAdLoadFail(loadError);
            }
            return;
        }
        // The native listener is passed to the ATNative constructor. Success then runs through
        // NativeNetworkListenerAdapter and handleTopOnNativeAd.
        mATNative = new ATNative(context, mPlacementId, new WrapperNativeNetworkListener(new NativeNetworkListenerAdapter(this, loadListener)));
        if (loadExtraParameter != null) {
            mATNative.setLocalExtra(loadExtraParameter);
        }
        mATNative.setAdSourceStatusListener(getAdSourceStatusListener());
        // This only loads. The NativeAd object itself is taken from the SDK later, in
        // fillNativeAd.
        mATNative.makeAdRequest(getATAdRequest());
    }

    @Override
    public View getBannerView() {
        // Null until loadAdViewAd has run on this instance.
        return mBannerView;
    }

    @Override
    public void fillNativeAd() {
        // Needs a successful native load first. Without one, nothing is built and no listener is
        // told.
        if (mTopOnNativeAd == null) {
            return;
        }
        // Uses the same getPlacement value as handleTopOnNativeAd. An empty value falls back to
        // the SDK's no-argument getter.
        String placement = getPlacement();
        if (!TextUtils.isEmpty(placement)) {
            mNativeAd = mATNative.getNativeAd(placement);
        } else {
            mNativeAd = mATNative.getNativeAd();
        }
        // If the SDK hands out no ad, only a log line is written and the MCNativeAd is never
        // filled.
        if (mNativeAd == null) {
            Log.e(TAG, " fillNativeAd, placementId: " + mPlacementId + ", nativeAd = null");
            return;
        }
        // Native events go through WrapperNativeEventListener and runOnAdapterThread. This inner
        // listener keeps the ad info from the last impression.
        mNativeAd.setNativeEventListener(new WrapperNativeEventListener(new ATNativeEventListener() {
                                              // Remembered from onAdImpressed because the video
                                              // callbacks carry no ad info. Video events that
                                              // arrive before an impression are dropped.
                                              TopOnAdInfo adInfo;

                                              @Override
                                              public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                                  adInfo = new TopOnAdInfo(entity);
                                                  if (mNativeAdapterListener != null) {
                                                      mNativeAdapterListener.onAdRevenuePaid(adInfo);
                                                  }
                                                  if (mNativeAdapterListener != null) {
                                                      mNativeAdapterListener.onAdShow(adInfo);
                                                  }
                                              }

                                              @Override
                                              public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                                  if (mNativeAdapterListener != null) {
                                                      mNativeAdapterListener.onAdClick(new TopOnAdInfo(entity));
                                                  }

                                              }

                                              @Override
                                              public void onAdVideoStart(ATNativeAdView view) {
                                                  if (mNativeAdapterListener != null && adInfo != null) {
                                                      mNativeAdapterListener.onAdVideoStart(adInfo);
                                                  }
                                              }

                                              @Override
                                              public void onAdVideoEnd(ATNativeAdView view) {
                                                  if (mNativeAdapterListener != null && adInfo != null) {
                                                      mNativeAdapterListener.onAdVideoEnd(adInfo);
                                                  }
                                              }

                                              @Override
                                              public void onAdVideoProgress(ATNativeAdView view, int progress) {

                                              }
                                          }
        ));
        // The close-button callback is not wrapped, so it hands its own Runnable to
        // runOnAdapterThread and reports a close.
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(final ATNativeAdView view, final ATAdInfo entity) {
                runOnAdapterThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mNativeAdapterListener != null) {
                            mNativeAdapterListener.onAdClose(new TopOnAdInfo(entity));
                        }
                    }
                });
            }
        });


        MCNativeAd.Builder builder;
        // Every display field comes from the ad's material. Views the material supplies are used
        // as they are, and URLs are turned into views only as fallbacks further down.
        ATNativeMaterial nativeMaterial = mNativeAd.getAdMaterial();
        View mediaView = nativeMaterial.getAdMediaView();
        TopOnConst.print(TAG + "_" + mPlacementId, nativeMaterial);
        String advertiser = nativeMaterial.getAdvertiserName();
        String domain = nativeMaterial.getDomain();
        // The advertiser name falls back to the domain when it is empty. The material's media view
        // may be null, and a main image view replaces it below when a URL exists.
        builder = new MCNativeAd.Builder()
                .isTemplateNativeAd(mNativeAd.isNativeExpress()).setTitle(nativeMaterial.getTitle())
                .setBody(nativeMaterial.getDescriptionText()).setCallToAction(nativeMaterial.getCallToActionText())
                .setStarRating(nativeMaterial.getStarRating()).setAdvertiser(TextUtils.isEmpty(advertiser) ? domain : advertiser)
                .setMediaView(mediaView).setVideoDuration(nativeMaterial.getVideoDuration());

        String adType = nativeMaterial.getAdType();
        // Only the strings "1", "2" and "3" pass through as ints, and any other string becomes 0.
        switch (adType) {
            case "1":
                builder.setAdType(1);
                break;
            case "2":
                builder.setAdType(2);
                break;
            case "3":
                builder.setAdType(3);
                break;
            default:
                builder.setAdType(0);
                break;
        }
        // Interaction type is copied the same way: 1 to 3 stay as they are, and anything else
        // becomes 0.
        switch (nativeMaterial.getNativeAdInteractionType()) {
            case 1:
                builder.setInteractionType(1);
                break;
            case 2:
                builder.setInteractionType(2);
                break;
            case 3:
                builder.setInteractionType(3);
                break;
            default:
                builder.setInteractionType(0);
                break;
        }
        if (nativeMaterial.getAdIconView() != null) {
            builder.setIconView(nativeMaterial.getAdIconView());
        }
        String iconImageUrl = nativeMaterial.getIconImageUrl();
        String mainImageUrl = nativeMaterial.getMainImageUrl();
        // The main image URL is used only when the material has no media view of its own.
        if (mediaView == null) {
            if (!TextUtils.isEmpty(mainImageUrl)) {
                // Image views built here use the base class's application context, not the context
                // passed to the load.
                ATNativeImageView mediaViewImage = new ATNativeImageView(getApplicationContext());
                mediaViewImage.setImage(mainImageUrl);
                builder.setMediaView(mediaViewImage);
            }
        }
        View adLogoView = nativeMaterial.getAdLogoView();
        // The options view is chosen in order: the material's logo view, then its logo bitmap in a
        // plain ImageView, then the ad-choice icon URL. With none of these, no options view is
        // set.
        if (adLogoView != null) {
            builder.setOptionsView(adLogoView);
        } else {
            Bitmap adLogoBitmap = nativeMaterial.getAdLogo();
            if (adLogoBitmap != null) {
                ImageView logoImageView = new ImageView(getApplicationContext());
                logoImageView.setImageBitmap(adLogoBitmap);
                builder.setOptionsView(logoImageView);
            } else {
                String adLogoIconUrl = nativeMaterial.getAdChoiceIconUrl();
                if (!TextUtils.isEmpty(adLogoIconUrl)) {
                    ATNativeImageView logoImageView = new ATNativeImageView(getApplicationContext());
                    logoImageView.setImage(adLogoIconUrl);
                    builder.setOptionsView(logoImageView);
                }
            }
        }
        int mainImageWidth = nativeMaterial.getMainImageWidth();
        int mainImageHeight = nativeMaterial.getMainImageHeight();
        // The aspect ratio is width over height and is set only when both are positive. For
        // example, 1200 by 627 gives about 1.914.
        if (mainImageWidth > 0 && mainImageHeight > 0) {
            builder.setMediaContentAspectRatio(mainImageWidth / (float) mainImageHeight);
        }

        if (!TextUtils.isEmpty(iconImageUrl)) {
            try {
                // The icon URL is checked by converting it through URL and URI. A malformed one is
                // logged through loge, and the icon is left unset.
                URL parsedUrl = new URL(iconImageUrl);
                Uri parsedUri =
                        Uri.parse(parsedUrl.toURI().toString());

                if (parsedUri != null) {
                    builder.setIcon(new MCNativeAd.MCNativeAdImage(parsedUri));
                }
            } catch (Throwable throwable) {
                loge("Failed to fetch icon image from URL: " + iconImageUrl, throwable);
            }
        }
        // Passes the builder and the SDK ad to the TopOnNativeAd made at load.
        // prepareForInteraction needs that ad to bind views.
        mTopOnNativeAd.fillNativeAd(builder, mNativeAd);
    }

    @Override
    public void show(Activity activity, ViewGroup adContainerView, Map<String, Object> serverExtMap, MCAdapterListener adPlayListener) {
        // The scenario id is used only when extra_placement_scenario_id is a String. Otherwise an
        // empty id goes to the SDK.
        String scenarioId = "";
        if (serverExtMap != null) {
            Object extraPlacementScenarioIdObj = serverExtMap.get("extra_placement_scenario_id");
            if (extraPlacementScenarioIdObj instanceof String) {
                scenarioId = extraPlacementScenarioIdObj.toString();
            }
        }
        // The first ad object that exists picks the format, in the same order as isAdReady. An
        // instance holding only a banner or a native ad ends in the final display-failed branch.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.show(activity, scenarioId);
        } else if (mInterstitialAd != null) {
            mInterstitialAd.show(activity, scenarioId);
        } else if (mATSplashAd != null) {
            //需要在activity中展示开屏广告
            if (adContainerView == null) {
                // A splash needs a container. Without one, display failure code 2 is reported with
                // the current atTopAdInfo.
                if (adPlayListener != null) {
                    adPlayListener.onAdDisplayFailed(new TopOnAdInfo(atTopAdInfo), new MCAdapterError(2, "container can not be null"));
                }
                return;
            }
            mATSplashAd.show(activity, adContainerView, scenarioId);
        } else {
            if (adPlayListener != null) {
                // With no rewarded, interstitial or splash object, the failure also uses code 2.
                adPlayListener.onAdDisplayFailed(new TopOnAdInfo(atTopAdInfo), new MCAdapterError(2, "display failed"));
            }
        }
    }

    @Override
    public void setCustomMaps(Context context, Map<String, Object> waterfallCustomMap, PrivacyInfo privacyInfo) {
        // The waterfall custom map goes to the SDK on every call. The privacy values below are
        // sent only when their object changes.
        ATSDK.initCustomMap(waterfallCustomMap);
        //GDPR 设置。
        Boolean hasUserConsent = privacyInfo.hasUserConsent;
        if (hasUserConsent != null) {
            // Consent true sends level 0 and false sends 1. A null consent leaves the SDK level
            // untouched.
            ATSDK.setGDPRUploadDataLevel(context, !hasUserConsent ? 1 : 0);
        }
        if (VELVATRA.isLogDebug()) {
            Log.i(TAG, "getGDPRDataLevel=" + ATSDK.getGDPRDataLevel(context));
        }
        //设置拒绝隐私权限列表。
        List<String> deniedUploadDeviceInfoList = privacyInfo.deniedDeviceInfoList;
        // Compared by reference with the last list sent, so an equal but new list object is sent
        // again. A null or empty list sends null to the SDK.
        if (sDeniedDeviceInfoList != deniedUploadDeviceInfoList) {
            String[] paramList = null;
            int listSize = deniedUploadDeviceInfoList != null ? deniedUploadDeviceInfoList.size() : 0;
            if (listSize > 0) {
                paramList = new String[listSize];
                // Copied element by element into an array of the same length and order.
                for (int i = 0; i < listSize; i++) {
                    paramList[i] = deniedUploadDeviceInfoList.get(i);
                }
            }
            ATSDK.deniedUploadDeviceInfo(paramList);
            sDeniedDeviceInfoList = deniedUploadDeviceInfoList;
        }

        //传递GAID和OAID，IMEI不传递。
        MCDevPrivacyConfig privacyConfig = privacyInfo.devPrivacyConfig;
        if (sDevPrivacyConfig != privacyConfig) {
            // The anonymous object reads OAID and GAID from the captured privacyConfig each time
            // its getters run, and returns null for both when that config is null. The IMEI getter
            // always returns null.
            ATUserDeviceInfo atUserDeviceInfo = new ATUserDeviceInfo() {
                @Override
                public String getDevImei() {
                    return null;
                }

                @Override
                public String getDevOaid() {
                    return privacyConfig != null ? privacyConfig.getDevOaid() : null;
                }

                @Override
                public String getDevGaid() {
                    return privacyConfig != null ? privacyConfig.getDevGaid() : null;
                }
            };
            ATSDK.setATUserDeviceInfo(atUserDeviceInfo);
            // Stored only after the SDK call, so the same config object is skipped next time.
            sDevPrivacyConfig = privacyConfig;
        }
    }

    @Override
    public void setDeviceInformationData(Map<String, Object> devInfoParams) {
        if (VELVATRA.isLogDebug()) {
            Log.i(TAG, "performanceData = " + devInfoParams);
        }
        // Any Throwable from the SDK call is caught and dropped without logging.
        try {
            ATSDK.setDeviceInformationData(devInfoParams);
        } catch (Throwable throwable) {
            // ignored
        }
    }

    @Override
    public void showMediationDebugger(Context context) {
        // Debugger failures are logged and printed but never rethrown.
        try {
            ATDebuggerUITest.showDebuggerUI(context);
        } catch (Throwable throwable) {
            log("TopOn showMediationDebugger failed: " + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @Override
    public void showMediationDebugger(Context context, String currentAppName) {
        try {
            ATDebuggerUITest.showDebuggerUI(context, currentAppName);
        } catch (Throwable throwable) {
            log("TopOn showMediationDebugger failed: " + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Forwards each callback to the adapter thread. Loaded and reward callbacks are delivered
     * through RewardAdLoadedRunnable and RewardGrantedRunnable.
     */
    public class WrapperRewardAdListener implements ATRewardVideoListener {
        /**
         * Each queued Runnable reads this field when it runs, not when it was created.
         */
        ATRewardVideoListener listener;

        public WrapperRewardAdListener(ATRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            runOnAdapterThread(new RewardAdLoadedRunnable(this));
        }

        @Override
        public void onRewardedVideoAdPlayClicked(final ATAdInfo entity) {
            // The ATAdInfo is captured as a final so it is still available when runOnAdapterThread
            // runs the Runnable.
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayClicked(entity);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayStart(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayStart(entity);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayEnd(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayEnd(entity);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayFailed(final AdError adError, final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayFailed(adError, entity);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdClosed(entity);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdFailed(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onReward(final ATAdInfo entity) {
            runOnAdapterThread(new RewardGrantedRunnable(this, entity));
        }
    }

    /**
     * Same pattern as WrapperRewardAdListener. Every interstitial callback, the video ones
     * included, is handed to runOnAdapterThread, and the loaded callback uses
     * InterstitialAdLoadedRunnable.
     */
    public class WrapperInterstitialAdListener implements ATInterstitialListener {
        ATInterstitialListener listener;

        public WrapperInterstitialAdListener(ATInterstitialListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInterstitialAdLoaded() {
            runOnAdapterThread(new InterstitialAdLoadedRunnable(this));
        }

        @Override
        public void onInterstitialAdLoadFail(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdLoadFail(adError);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdClicked(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdClicked(entity);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdShow(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdShow(entity);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdClose(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdClose(entity);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdVideoStart(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdVideoStart(entity);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdVideoEnd(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdVideoEnd(entity);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdVideoError(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdVideoError(adError);
                    }
                }
            });
        }
    }

    /**
     * Hands each banner callback, the auto-refresh ones included, to runOnAdapterThread. The
     * loaded callback goes through BannerLoadedRunnable.
     */
    public class WrapperBannerAdListener implements ATBannerListener {
        public ATBannerListener listener;

        public WrapperBannerAdListener(ATBannerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBannerLoaded() {
            runOnAdapterThread(new BannerLoadedRunnable(this));
        }

        @Override
        public void onBannerFailed(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onBannerClicked(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerClicked(entity);
                    }
                }
            });
        }

        @Override
        public void onBannerShow(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerShow(entity);
                    }
                }
            });
        }

        @Override
        public void onBannerClose(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerClose(entity);
                    }
                }
            });
        }

        @Override
        public void onBannerAutoRefreshed(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerAutoRefreshed(entity);
                    }
                }
            });
        }

        @Override
        public void onBannerAutoRefreshFail(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerAutoRefreshFail(adError);
                    }
                }
            });
        }
    }

    /**
     * Also queues onAdLoadTimeout, which the listener built in loadAppOpenAd leaves empty. Load
     * results go through SplashAdLoadedRunnable together with their timeout flag.
     */
    public class WrapperSplashAdListener implements ATSplashAdListener {
        public ATSplashAdListener listener;

        public WrapperSplashAdListener(ATSplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
            runOnAdapterThread(new SplashAdLoadedRunnable(this, isTimeout));
        }

        @Override
        public void onNoAdError(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNoAdError(adError);
                    }
                }
            });
        }

        @Override
        public void onAdShow(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow(entity);
                    }
                }
            });
        }

        @Override
        public void onAdClick(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClick(entity);
                    }
                }
            });
        }

        @Override
        public void onAdDismiss(final ATAdInfo entity, final ATSplashAdExtraInfo splashAdExtraInfo) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdDismiss(entity, splashAdExtraInfo);
                    }
                }
            });
        }

        @Override
        public void onAdLoadTimeout() {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoadTimeout();
                    }
                }
            });
        }
    }

    /**
     * Queues the two native load callbacks. Success goes through NativeAdLoadedRunnable on its way
     * to handleTopOnNativeAd.
     */
    public class WrapperNativeNetworkListener implements ATNativeNetworkListener {
        public ATNativeNetworkListener listener;

        public WrapperNativeNetworkListener(ATNativeNetworkListener listener) {
            this.listener = listener;
        }

        @Override
        public void onNativeAdLoaded() {
            runOnAdapterThread(new NativeAdLoadedRunnable(this));
        }

        @Override
        public void onNativeAdLoadFail(final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNativeAdLoadFail(adError);
                    }
                }
            });
        }
    }

    final MCAdapterError toAdapterError(AdError error) {
        // Both codes start at -1 and stay there when the SDK string is empty or does not parse.
        // For example, code "4001" with platform code "abc" gives 4001 and -1.
        int platformCode = -1;
        int code = -1;
        try {
            if (!TextUtils.isEmpty(error.getCode())) {
                code = Integer.parseInt(error.getCode());
            }
        } catch (Throwable throwable) {
            if (isLogDebug) {
                // Parse errors print a stack trace only when isLogDebug is on.
                throwable.printStackTrace();
            }
        }
        try {
            if (!TextUtils.isEmpty(error.getPlatformCode())) {
                platformCode = Integer.parseInt(error.getPlatformCode());
            }
        } catch (Throwable throwable) {
            if (isLogDebug) {
                throwable.printStackTrace();
            }
        }
        // The original AdError goes along with the description, platform message and full error
        // text.
        return new MCAdapterError(code, error.getDesc(),
                platformCode, error.getPlatformMSG(), error.getFullErrorInfo(), error);
    }

    @Override
    public void notifyEvent(int eventType, Map<String, Object> infoMap) {
        // Only event type 1 is handled, and only while a preload register exists and infoMap is
        // non-null.
        if (eventType == 1) {
            if (preLoadCallbackRegister != null && infoMap != null) {
                double effectivePriceValue = CollectionUtils.getDoubleFromMap(infoMap, "m_n_price", 0d);
                // Prices only rise. With notifyPrice at 1.5, an m_n_price of 1.2 is dropped, and
                // 2.0 is stored and pushed to the register. A missing m_n_price reads as 0 and is
                // dropped while notifyPrice is 0 or more.
                if (effectivePriceValue > notifyPrice) {
                    notifyPrice = effectivePriceValue;
                    if (isLogDebug) {
                        Log.i(TAG, "notifyEvent, notifyPreLoadCallback, placementId=" + mPlacementId + ", notify price=" + notifyPrice);
                    }
                    MgAdInfo mgAdInfo = new MgAdInfo();
                    mgAdInfo.setEcpm(notifyPrice);
                    preLoadCallbackRegister.notifyPreLoadCallback(mgAdInfo);
                }
            }
        }
    }

    @Override
    public void notifyWin(Map<String, Object> infoMap) {
        try {
            // format comes from the base class. The result of TopOnConst.getFormatString, the
            // placement id and infoMap go to NoticeUtils.notifyWin, and any Throwable is printed
            // and swallowed.
            NoticeUtils.notifyWin(mPlacementId, TopOnConst.getFormatString(format), infoMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void notifyLoss(String lossReason, double winPrice, Map<String, Object> infoMap) {
        try {
            // Same as notifyWin, with the loss reason and winning price added.
            NoticeUtils.notifyLoss(mPlacementId, TopOnConst.getFormatString(format), lossReason, winPrice, infoMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // The native ad is released and its field cleared even when it was already null. The
        // banner view is destroyed, but its field keeps the reference.
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        mNativeAd = null;
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    private ATAdSourceStatusListener getAdSourceStatusListener() {
        // A fresh wrapped listener is made for each load. Each SDK source event becomes a
        // notifyAdSourceEvent call after runOnAdapterThread, and failures add an AdSourceError
        // built from the platform code and message.
        return new WrapperAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo entity) {
                notifyAdSourceEvent(AdSourceEvent.AD_SOURCE_ATTEMPT, new TopOnAdInfo(entity), null);
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo entity) {
                notifyAdSourceEvent(AdSourceEvent.AD_SOURCE_LOAD_FILLED, new TopOnAdInfo(entity), null);
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
                notifyAdSourceEvent(AdSourceEvent.AD_SOURCE_LOAD_FAIL, new TopOnAdInfo(entity), new AdSourceError(adError.getPlatformCode(), adError.getPlatformMSG()));
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo entity) {
                notifyAdSourceEvent(AdSourceEvent.BIDDING_ATTEMPT, new TopOnAdInfo(entity), null);
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo entity) {
                notifyAdSourceEvent(AdSourceEvent.BIDDING_FILLED, new TopOnAdInfo(entity), null);
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
                notifyAdSourceEvent(AdSourceEvent.BIDDING_FAIL, new TopOnAdInfo(entity), new AdSourceError(adError.getPlatformCode(), adError.getPlatformMSG()));
            }
        });
    }

    /**
     * Queues impression, click and video events through runOnAdapterThread. Progress events are
     * dropped without being queued.
     */
    public class WrapperNativeEventListener implements ATNativeEventListener {
        public ATNativeEventListener listener;

        public WrapperNativeEventListener(ATNativeEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdImpressed(final ATNativeAdView view, final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdImpressed(view, entity);
                    }
                }
            });
        }

        @Override
        public void onAdClicked(final ATNativeAdView view, final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked(view, entity);
                    }
                }
            });
        }

        @Override
        public void onAdVideoStart(final ATNativeAdView view) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdVideoStart(view);
                    }
                }
            });
        }

        @Override
        public void onAdVideoEnd(final ATNativeAdView view) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdVideoEnd(view);
                    }
                }
            });
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView view, int progress) {

        }
    }

    /**
     * Holds the ATNative from the load and the NativeAd from fillNativeAd. prepareForInteraction
     * needs both before it can bind views.
     */
    public class TopOnNativeAd extends MCNativeAd {
        NativeAd nativeAd;
        ATNative atNative;

        String placementId;

        public TopOnNativeAd(ATNative atNative, String placementId) {
            this.atNative = atNative;
            this.placementId = placementId;
        }


        /**
         * Must run before prepareForInteraction, which returns early while nativeAd is null.
         */
        public void fillNativeAd(MCNativeAd.Builder builder, NativeAd nativeAd) {
            this.nativeAd = nativeAd;
            setBuilder(builder);
        }


        @Override
        public void prepareForInteraction(List<View> views, ViewGroup container) {
            // The early returns only log, except this one, which returns silently. No listener is
            // told in either case.
            if (atNative == null) {
                return;
            }

            if (nativeAd == null) {
                Log.e(TAG, "Failed to register native ad views: native ad is null.");
                return;
            }

            if (container == null) {
                Log.e(TAG, "Failed to register native ad views: viewGroup is null.");
                return;
            }

            // There are two paths. A plain container is wrapped in a new ATNativeAdView and its
            // views are found by tag. An MCNativeAdView hands over its named child views directly.
            if (!(container instanceof MCNativeAdView)) {
                ATNativeAdView atNativeAdView = new ATNativeAdView(container.getContext());
                ViewParent parent = container.getParent();
                // The new ATNativeAdView takes the container's place and layout params in its
                // parent. If the parent is not a ViewGroup, the new view is not attached anywhere.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(container);
                    ((ViewGroup) parent).addView(atNativeAdView, container.getLayoutParams());
                }
                try {
                    // A render error is logged, and binding still goes on to prepare.
                    nativeAd.renderAdContainer(atNativeAdView, container);
                } catch (Throwable e) {
                    loge("prepareForInteraction, error", e);
                    e.printStackTrace();
                }
                ATNativePrepareInfo info = new ATNativePrepareInfo();
                info.setParentView(container);

                // Click views carry Integer tags that name their role. Untagged views are skipped,
                // and a tag of another type fails the int cast with a ClassCastException.
                for (View view : views) {
                    Object tag = view.getTag();
                    if (tag == null) {
                        continue;
                    }
                    int tagInt = (int) tag;
                    if (tagInt == 1) { //标题
                        info.setTitleView(view);
                    } else if (tagInt == 3) { //icon
                        info.setIconView(view);
                    } else if (tagInt == 4) { //副标题
                        info.setDescView(view);
                    } else if (tagInt == 5) { //CTA按钮
                        info.setCtaView(view);
                    } else if (tagInt == 8) { //topon logo
                        // Tag 8 sets one view as both the logo and the domain view.
                        info.setAdLogoView(view);
                        info.setDomainView(view);
                    }
                }

                // The main image is searched for among the container's direct children only, not
                // the click list, and the first child tagged 2 wins.
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = container.getChildAt(i);
                    Object tag = child.getTag();
                    if (tag == null) {
                        continue;
                    }
                    int tagInt = (int) tag;
                    if (tagInt == 2) { //主图
                        info.setMainImageView(child);
                        break;
                    }
                }

                // Every passed view, tagged or not, becomes clickable.
                info.setClickViewList(views);
                nativeAd.prepare(atNativeAdView, info);
                return;
            }


            // The MCNativeAdView's main view is moved inside a new ATNativeAdView, which then
            // takes its place as the MCNativeAdView's child.
            MCNativeAdView mcNativeAdView = (MCNativeAdView) container;
            ATNativeAdView atNativeAdView = new ATNativeAdView(mcNativeAdView.getContext());
            View originParentView = mcNativeAdView.getMainView();
            mcNativeAdView.removeView(originParentView);
            mcNativeAdView.addView(atNativeAdView);

            try {
                nativeAd.renderAdContainer(atNativeAdView, originParentView);
            } catch (Throwable e) {
                loge("prepareForInteraction, error", e);
                e.printStackTrace();
            }
            // Dev params are applied only on this path, and a null map is passed through
            // unchanged.
            nativeAd.setDevParams(nativeDevParamsMap);

            // Each role comes from the MCNativeAdView's own getters, so no tags are needed. The
            // parent view is the original main view, not the new wrapper.
            ATNativePrepareInfo info = new ATNativePrepareInfo();

            info.setTitleView(mcNativeAdView.getTitleTextView());
            info.setDescView(mcNativeAdView.getBodyTextView());
            info.setCtaView(mcNativeAdView.getCallToActionButton());
            info.setAdLogoView(mcNativeAdView.getOptionsContentViewGroup());
            info.setParentView(originParentView);
            info.setMainImageView(mcNativeAdView.getMediaContentViewGroup());
            info.setIconView(mcNativeAdView.getIconImageView());
            info.setDomainView(mcNativeAdView.getAdvertiserTextView());
            info.setWarningView(mcNativeAdView.getWarningView());
            info.setAdFromView(mcNativeAdView.getSponserView());

            //设置可点击的View列表，当需要SDK自己处理点击事件时调用
            if (views != null) {
                // A null view list leaves the click list unset.
                info.setClickViewList(views);
            }

            nativeAd.prepare(atNativeAdView, info);
        }
    }

    /**
     * Queues every ad-source event through runOnAdapterThread before the inner listener from
     * getAdSourceStatusListener turns it into a notifyAdSourceEvent call.
     */
    public class WrapperAdSourceStatusListener implements ATAdSourceStatusListener {
        public ATAdSourceStatusListener listener;

        public WrapperAdSourceStatusListener(ATAdSourceStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdSourceAttempt(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceAttempt(entity);
                    }
                }
            });
        }

        @Override
        public void onAdSourceLoadFilled(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceLoadFilled(entity);
                    }
                }
            });
        }

        @Override
        public void onAdSourceLoadFail(final ATAdInfo entity, final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceLoadFail(entity, adError);
                    }
                }
            });
        }

        @Override
        public void onAdSourceBiddingAttempt(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceBiddingAttempt(entity);
                    }
                }
            });
        }

        @Override
        public void onAdSourceBiddingFilled(final ATAdInfo entity) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceBiddingFilled(entity);
                    }
                }
            });
        }

        @Override
        public void onAdSourceBiddingFail(final ATAdInfo entity, final AdError adError) {
            runOnAdapterThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSourceBiddingFail(entity, adError);
                    }
                }
            });
        }
    }

    private ATAdRequest getATAdRequest() {
        // Builds a fresh request from the fields initParams stored, so it must run after
        // initParams. The preload info always carries the ids, MPC, segment and AB values. The
        // waiting switch, timeout and register are added only when waitingSw is 1.
        MgPreLoadAdRequest.Builder preLoadAdBuilder = new MgPreLoadAdRequest.Builder()
                .setPlacementId(sdkPlacementId).setPsId(sdkPsId).setRequestId(sdkRequestId)
                .setMPC(mmedMPC).setSegId(segId).setAbId(abId).setAbItemId(abItemId);
        ATAdRequest.Builder builder = new ATAdRequest.Builder();
        try {
            // A channel source that does not parse is printed, and the request goes out without
            // one. This is separate from the SDK-wide channel set in initSDK.
            if (!TextUtils.isEmpty(placementChannelSource)) {
                builder.setChannelSource(Integer.parseInt(placementChannelSource));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (waitingSw == 1) {
            preLoadAdBuilder.setCpEcpmSwitch(waitingSw);
            preLoadAdBuilder.setCpEcpmTimeout(waitingTime);
            preLoadAdBuilder.setCpCallbackRegister(preLoadCallbackRegister);    //注册需要通知的类
        }
        return builder.setPreLoadInfo(preLoadAdBuilder.build()).build();
    }
}
