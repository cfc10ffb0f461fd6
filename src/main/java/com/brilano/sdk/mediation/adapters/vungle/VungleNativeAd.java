/*
 * Adapts a Vungle `NativeAd` to the mediation native-ad model and acts as its own SDK listener.
 * `startLoadAd` creates the SDK ad and loads the payload. On success, the title, body and
 * call-to-action are copied in and the load callback receives this object. The host then asks for
 * icon, media and container views and calls `prepare`, which registers them with the SDK.
 * Registration only happens if `getCustomAdContainer` and `getAdMediaView` were called after a
 * load and before `prepare`.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VungleNativeAd extends CustomNativeAd implements NativeAdListener {


    NativeAd nativeAd;
    MediaView mediaView;
    Context context;
    ImageView iconView;
    FrameLayout container;
    AdConfig adConfig;
    String placementId;
    /**
     * This is nulled after the first success or failure, so at most one of `onSuccess` or `onFail`
     * ever fires for an instance.
     */
    LoadCallbackListener loadCallback;

    public VungleNativeAd(Context context, String placementId, AdConfig adConfig, LoadCallbackListener loadCallBack) {
        // The application context is kept, and every view this class creates is built from it.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.loadCallback = loadCallBack;
    }

    @Override
    public void clear(View view) {

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        nativeAd = null;
        mediaView = null;
        container = null;
    }

    @Override
    public View getAdIconView() {
        // The icon view is created once and reused. It is passed to the SDK, which fills it during
        // registration.
        if (iconView == null) {
            iconView = new ImageView(context);
        }
        return iconView;
    }

    @Override
    public View getAdMediaView(Object... objects) {
        if (mediaView == null) {
            mediaView = new MediaView(context);
        }
        return mediaView;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        if (nativeAd != null) {
            // Each call made while an SDK ad exists makes a new container, and `prepare` registers
            // the most recent one. With no ad, before load or after `destroy`, this returns null.
            container = new FrameLayout(context);
        }
        return container;
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        notifyAdClicked();
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {

    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {

        if (loadCallback != null) {
            loadCallback.onFail(String.valueOf(vungleError.getCode()), vungleError.getLocalizedMessage());
            loadCallback = null;
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

    }

    @Override
    public void onAdImpression(BaseAd ad) {
        notifyAdImpression();
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {

    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // `nativeAd` is assumed to be set here, because `startLoadAd` attaches this listener only
        // to the ad it has just assigned.
        setTitle(nativeAd.getAdTitle());
        setDescriptionText(nativeAd.getAdBodyText());
        setCallToActionText(nativeAd.getAdCallToActionText());
        if (loadCallback != null) {
            loadCallback.onSuccess(this);
            loadCallback = null;
        }
    }

    @Override
    public void onAdStart(BaseAd baseAd) {

    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        List<View> clickViews = nativePrepareInfo.getClickViewList();

        // A null or empty click list falls back to the whole ad view as the only clickable view.
        if (clickViews == null || clickViews.size() == 0) {
            clickViews = new ArrayList<>();
            clickViews.add(view);
        }

        // The icon view is not checked and is passed as is, so it may be null if `getAdIconView`
        // was never called.
        if (nativeAd != null && container != null && mediaView != null) {
            nativeAd.registerViewForInteraction(container, mediaView, iconView, clickViews);
        }
    }

    public void startLoadAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, String payload) {
        nativeAd = new NativeAd(this.context, placementId);
        // The listener is attached before `load`, so load results reach `onAdLoaded` or
        // `onAdFailedToLoad`.
        nativeAd.setAdListener(this);
        nativeAd.load(payload);
    }

    /**
     * This is the one-shot result channel passed in at construction and fired from the load
     * callbacks.
     */
    protected interface LoadCallbackListener {
        void onSuccess(CustomNativeAd adObject);

        void onFail(String code, String msg);
    }
}
