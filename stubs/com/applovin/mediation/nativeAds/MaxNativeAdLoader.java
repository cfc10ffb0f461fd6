package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX library's native ad loader. Answers come on the main looper. A load
 * of a non-empty ad unit fills; with the extra parameter native_template "true" (a template the
 * server would configure for the unit) the ad comes rendered in the loader's own template view,
 * otherwise the app renders it. A rendered or registered view reports revenue (the impression)
 * once attached and shown, and its asset views report clicks.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    /**
     * No expiry timer runs in this stub, so onNativeAdExpired is never called, whereas the real
     * loader reports an ad that expires before it is shown.
     */
    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError(-1, "ad unit id is empty", 0, null, "no ad unit id given"));
                }
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, new MaxNativeAd(adUnitId, context));
            MaxNativeAdView templateView = null;
            if ("true".equals(extraParameters.get("native_template"))) {
                templateView = templateView();
                render(templateView, ad);
            }
            if (listener != null) {
                listener.onNativeAdLoaded(templateView, ad);
            }
        });
    }

    private MaxNativeAdView templateView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View title = new TextView(context);
        View callToAction = new Button(context);
        View media = new FrameLayout(context);
        for (View view : new View[]{title, media, callToAction}) {
            view.setId(View.generateViewId());
            layout.addView(view);
        }
        return new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(layout).setTitleTextViewId(title.getId())
                .setMediaContentViewGroupId(media.getId()).setCallToActionButtonId(callToAction.getId()).build(), context);
    }

    /**
     * Fills the view's bound asset views with the ad.
     */
    public void render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAd nativeAd = ad.getNativeAd();
        MaxNativeAdViewBinder.Builder ids = view.binder.ids;
        setText(view.findViewById(ids.titleTextViewId), nativeAd.getTitle(), ad);
        setText(view.findViewById(ids.bodyTextViewId), nativeAd.getBody(), ad);
        setText(view.findViewById(ids.advertiserTextViewId), nativeAd.getAdvertiser(), ad);
        setText(view.findViewById(ids.callToActionButtonId), nativeAd.getCallToAction(), ad);
        View icon = view.findViewById(ids.iconImageViewId);
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setOnClickListener(click(ad));
        }
        addAsset(view.findViewById(ids.mediaContentViewGroupId), nativeAd.getMediaView(), ad);
        addAsset(view.findViewById(ids.optionsContentViewGroupId), nativeAd.getOptionsView(), ad);
        trackImpression(view, ad);
    }

    /**
     * Registers an app-rendered container: the click views and the container's impression.
     */
    public void a(List<View> clickViews, ViewGroup container, MaxAd ad) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click(ad));
            }
        }
        trackImpression(container, ad);
    }

    public void destroy(MaxAd ad) {
        if (ad.getNativeAd() != null) {
            ad.getNativeAd().destroyed = true;
        }
    }

    private void setText(View view, String text, MaxAd ad) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setOnClickListener(click(ad));
        }
    }

    private void addAsset(View container, View asset, MaxAd ad) {
        if (container instanceof ViewGroup && asset != null) {
            if (asset.getParent() instanceof ViewGroup) {
                ((ViewGroup) asset.getParent()).removeView(asset);
            }
            ((ViewGroup) container).addView(asset);
            asset.setOnClickListener(click(ad));
        }
    }

    private View.OnClickListener click(final MaxAd ad) {
        return v -> handler.post(() -> {
            if (listener != null && !ad.getNativeAd().destroyed) {
                listener.onNativeAdClicked(ad);
            }
        });
    }

    private void trackImpression(final View view, final MaxAd ad) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    handler.post(() -> {
                        if (revenueListener != null && !ad.getNativeAd().destroyed) {
                            revenueListener.onAdRevenuePaid(ad);
                        }
                    });
                }
                return true;
            }
        });
    }
}
