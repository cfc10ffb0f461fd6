package com.brilano.sdk.core.common;

import android.text.TextUtils;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.runtime.SdkRuntime;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the brilano SDK's loading of the rewarded, interstitial, banner and native formats.
 * A load is refused without ATSDK.init or a placement id; otherwise it fills on the main looper
 * with an ad that carries the placement id and its local extras, cached until it is taken.
 */
public class FormatAdLoader {
    private final String placementId;
    private ATAdSourceStatusListener statusListener;
    private ATAdInfo cache;
    private boolean loading;

    public FormatAdLoader(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /** Stores the local extras for this placement, where the next fill picks them up. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        LocalExtraStore.getInstance().saveExtra(placementId, localExtra);
    }

    public boolean isAdReady() {
        return cache != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, cache != null, cache);
    }

    public void load(final Runnable onLoaded, final Consumer<AdError> onFailed) {
        SdkRuntime runtime = SdkRuntime.getInstance();
        if (TextUtils.isEmpty(runtime.getAppId()) || TextUtils.isEmpty(placementId)) {
            final AdError error = TextUtils.isEmpty(placementId)
                    ? ErrorCode.getErrorCode(ErrorCode.noADError, "", "placement id is empty")
                    : ErrorCode.getErrorCode(ErrorCode.sdkNotInitError, "", "ATSDK.init was not called");
            runtime.runOnMainThread(() -> onFailed.accept(error));
            return;
        }
        final ATAdSourceStatusListener listener = statusListener;
        final ATAdInfo adInfo = new ATAdInfo(placementId, LocalExtraStore.getInstance().getExtra(placementId), null);
        loading = true;
        runtime.runOnMainThread(() -> {
            if (listener != null) {
                listener.onAdSourceAttempt(adInfo);
            }
            loading = false;
            cache = adInfo;
            if (listener != null) {
                listener.onAdSourceLoadFilled(adInfo);
            }
            onLoaded.run();
        });
    }

    /** Hands the cached ad over to be shown, or null when there is none. */
    public ATAdInfo take() {
        ATAdInfo adInfo = cache;
        cache = null;
        return adInfo;
    }
}
