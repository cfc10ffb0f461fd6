package com.vungle.ads;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the com.vungle.ads library's base of every ad. A load fills once the library is
 * initialised and the placement id is not empty, keeping the payload (ad markup) it was given. A
 * play reports start, impression, then end. A tracked view reports the impression once it is
 * attached after the fill, and a click when a click view is clicked. Events are posted to the main
 * looper and go to the listener set at that time.
 */
public class BaseAd {
    final String placementId;
    String adMarkup;
    private BaseAdListener adListener;
    private boolean loaded;
    private boolean played;
    private boolean impressed;
    private boolean finished;
    private View tracked;
    private List<View> clickViews;

    BaseAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        VungleAds.post(() -> {
            if (finished) {
                return;
            }
            if (!VungleAds.isInitialized() || placementId == null || placementId.isEmpty()) {
                VungleError error = new VungleError(2, VungleAds.isInitialized() ? "placement id is empty" : "library is not initialised");
                fire(l -> l.onAdFailedToLoad(this, error));
                return;
            }
            this.adMarkup = adMarkup;
            loaded = true;
            fire(l -> l.onAdLoaded(this));
            if (tracked != null && tracked.isAttachedToWindow()) {
                impress();
            }
        });
    }

    public boolean canPlayAd() {
        return loaded && !played && !finished;
    }

    public void finishAd() {
        finished = true;
        untrack();
    }

    void play() {
        if (!canPlayAd()) {
            VungleAds.post(() -> fire(l -> l.onAdFailedToPlay(this, new VungleError(3, "ad is not loaded or was played"))));
            return;
        }
        played = true;
        VungleAds.post(() -> fire(l -> {
            l.onAdStart(this);
            l.onAdImpression(this);
            l.onAdEnd(this);
        }));
    }

    void track(View view, List<View> clickViews) {
        tracked = view;
        this.clickViews = clickViews;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                VungleAds.post(BaseAd.this::impress);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> VungleAds.post(() -> fire(l -> l.onAdClicked(this))));
        }
        if (view.isAttachedToWindow()) {
            VungleAds.post(this::impress);
        }
    }

    void untrack() {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(null);
            }
        }
        tracked = null;
        clickViews = null;
    }

    private void impress() {
        if (loaded && !impressed && tracked != null) {
            impressed = true;
            fire(l -> l.onAdImpression(this));
        }
    }

    private void fire(Consumer<BaseAdListener> event) {
        if (adListener != null) {
            event.accept(adListener);
        }
    }
}
