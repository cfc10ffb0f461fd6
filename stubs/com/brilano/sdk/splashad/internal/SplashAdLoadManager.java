package com.brilano.sdk.splashad.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.LocalExtraStore;
import com.brilano.sdk.core.common.MediationManager;
import com.brilano.sdk.core.common.cache.AdCache;
import com.brilano.sdk.core.common.cache.AdRequestOption;
import com.brilano.sdk.core.common.resource.ResourceHandle;
import com.brilano.sdk.core.common.runtime.AdSourceEventListener;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.splashad.api.ATSplashAdExtraInfo;
import com.brilano.sdk.splashad.api.ATSplashSkipInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the brilano SDK's splash loading machinery. One manager a placement holds its
 * cache of one ad. A load is refused without ATSDK.init; otherwise it fills after FILL_DELAY_MS
 * (a simulated network) into the cache. A request whose timeout marks it with status 9 or 11 is
 * answered at once from the cache. A shown ad is a view put into the container: a click on it
 * reports the click, a deeplink opened and a download confirm; it is dismissed after
 * SHOW_TIME_MS.
 */
public class SplashAdLoadManager {
    public static final int FILL_DELAY_MS = 1000;
    public static final int SHOW_TIME_MS = 3000;
    private static final String TAG = "SplashAdLoadManager";
    private static final Map<String, SplashAdLoadManager> MANAGERS = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, MediationManager> requests = new ConcurrentHashMap<>();
    private final String placementId;
    private AdCache cache;
    private int requestCount;
    private boolean loading;

    private SplashAdLoadManager(String placementId) {
        this.placementId = placementId;
    }

    public static SplashAdLoadManager create(Context context, String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        return MANAGERS.computeIfAbsent(placementId, SplashAdLoadManager::new);
    }

    public void load(Context context, final SplashCountDownCallback callback, ATAdMultipleLoadedListener multipleLoadedListener,
                     int fetchTimeout, boolean hasControlTime, int loadType, final AdSourceEventListener adSourceEventListener,
                     Map tkExtra, ATAdRequest adRequest, long startLoadTime, long startTimeSt) {
        final String requestId = placementId + "_" + (++requestCount);
        callback.requestId = requestId;
        if (TextUtils.isEmpty(SdkRuntime.getInstance().getAppId()) || TextUtils.isEmpty(SdkRuntime.getInstance().getAppKey())) {
            handler.post(() -> {
                callback.stopCountDown();
                callback.onNoAdError(requestId, ErrorCode.getErrorCode(ErrorCode.sdkNotInitError, "", "ATSDK.init was not called"));
            });
            return;
        }
        final Request request = new Request(requestId, callback);
        ResourceHandle.Handle handle = cache != null ? new ResourceHandle.Handle(cache) : null;
        requests.put(requestId, new MediationManager(requestId, handle, () -> handler.post(() -> request.loaded(true))));

        final ATAdInfo adInfo = new ATAdInfo(placementId, LocalExtraStore.getInstance().getExtra(placementId), tkExtra);
        loading = true;
        if (adSourceEventListener != null) {
            adSourceEventListener.onAdSourceAttempt(adInfo);
        }
        handler.postDelayed(() -> {
            loading = false;
            cache = new AdCache(requestId, adInfo);
            if (adSourceEventListener != null) {
                adSourceEventListener.onAdSourceLoadFilled(adInfo);
            }
            request.loaded(false);
        }, FILL_DELAY_MS);
    }

    public MediationManager getMediationManager(String requestId) {
        return requests.get(requestId);
    }

    public AdCache loadCache(Context context, AdRequestOption adRequestOption) {
        return cache;
    }

    public AdCache getCache(Map tkExtra) {
        return cache;
    }

    public List<ATAdInfo> getValidCaches(Context context) {
        return cache == null ? Collections.<ATAdInfo>emptyList() : Collections.singletonList(cache.getAdInfo());
    }

    public ATAdStatusInfo getAdStatus(Context context, Map tkExtra) {
        return new ATAdStatusInfo(loading, cache != null, cache == null ? null
                : new ATAdInfo(placementId, cache.getAdInfo().getLocalExtra(), tkExtra));
    }

    public void showAd(final Activity activity, final ViewGroup container, final SplashInternalCallback callback,
                       ATEventInterface downloadListener, ATSplashSkipInfo skipInfo, ATShowConfig showConfig,
                       Map tkExtra, ATNativeAdCustomRender nativeAdCustomRender) {
        if (cache == null) {
            Log.e(TAG, "No ad in the cache of " + placementId);
            return;
        }
        final ATAdInfo adInfo = new ATAdInfo(placementId, cache.getAdInfo().getLocalExtra(), tkExtra);
        cache = null;
        final TextView adView = new TextView(container.getContext());
        adView.setText("Ad " + placementId);
        adView.setOnClickListener(v -> {
            callback.onAdClick(adInfo);
            callback.onDeeplinkCallback(adInfo, true);
            callback.onDownloadConfirm(activity, adInfo, new ATNetworkConfirmInfo());
        });
        container.removeAllViews();
        container.addView(adView);
        handler.post(() -> callback.onAdShow(adInfo));
        handler.postDelayed(() -> {
            container.removeView(adView);
            callback.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
        }, SHOW_TIME_MS);
    }

    /** One load request, answered once: by the fill or, after its timeout, from the cache. */
    private static class Request {
        final String requestId;
        final SplashCountDownCallback callback;
        boolean answered;

        Request(String requestId, SplashCountDownCallback callback) {
            this.requestId = requestId;
            this.callback = callback;
        }

        void loaded(boolean fromCache) {
            if (!answered) {
                answered = true;
                callback.stopCountDown();
                callback.onAdLoaded(requestId, fromCache);
            }
        }
    }
}
