package io.bidmachine;

import android.view.View;

import java.util.function.Consumer;

import io.bidmachine.utils.BMError;

/**
 * Stand-in for the io.bidmachine library's state of one ad. A load fills when the library is
 * initialised and the request has a placement id; a filled ad expires after EXPIRY_MS. A tracked
 * view reports the impression once it is attached after the fill, and a click when clicked.
 * Every event is posted to the main looper and goes to the listener set at that time.
 */
public class AdState<A, L extends AdListener<A>> {
    public static final long EXPIRY_MS = 30 * 60 * 1000L;

    private final A ad;
    public L listener;
    public AdRequest request;
    private boolean loaded;
    private boolean expired;
    private boolean shown;
    private boolean impressed;
    private boolean destroyed;
    private View tracked;

    public AdState(A ad) {
        this.ad = ad;
    }

    public void load(AdRequest request) {
        BidMachine.post(() -> {
            if (destroyed) {
                return;
            }
            if (!BidMachine.isInitialized() || request.placementId == null || request.placementId.isEmpty()) {
                BMError error = new BMError(101, BidMachine.isInitialized() ? "placement id is empty" : "library is not initialised");
                fire(l -> l.onAdLoadFailed(ad, error));
                return;
            }
            this.request = request;
            loaded = true;
            BidMachine.postDelayed(this::expire, EXPIRY_MS);
            fire(l -> l.onAdLoaded(ad));
            if (tracked != null && tracked.isAttachedToWindow()) {
                impress();
            }
        });
    }

    public boolean canShow() {
        return loaded && !expired && !shown && !destroyed;
    }

    public boolean isExpired() {
        return expired;
    }

    /** Posts the show events in order, or onAdShowFailed when the ad cannot show. */
    public void show(Consumer<L> events) {
        if (!canShow()) {
            emit(l -> l.onAdShowFailed(ad, new BMError(102, "ad can not show")));
            return;
        }
        shown = true;
        emit(events);
    }

    public void track(View view, Iterable<View> clickViews) {
        tracked = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BidMachine.post(AdState.this::impress);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> emit(l -> {
                if (loaded && !destroyed) {
                    l.onAdClicked(ad);
                }
            }));
        }
        if (view.isAttachedToWindow()) {
            BidMachine.post(this::impress);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    private void expire() {
        if (!destroyed) {
            expired = true;
            fire(l -> l.onAdExpired(ad));
        }
    }

    private void impress() {
        if (loaded && !impressed && !destroyed && listener != null) {
            impressed = true;
            listener.onAdImpression(ad);
        }
    }

    private void emit(Consumer<L> event) {
        BidMachine.post(() -> fire(event));
    }

    private void fire(Consumer<L> event) {
        if (listener != null) {
            event.accept(listener);
        }
    }
}
