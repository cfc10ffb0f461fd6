package io.bidmachine.nativead;

import android.content.Context;
import android.view.View;

import java.util.List;

import io.bidmachine.AdState;

/**
 * Stand-in for the io.bidmachine library's native ad. Its title is the placement id and its
 * description the bid payload the request gave; the call to action ("Open") is a plain value. A
 * registered view reports the impression once attached, and a click on a click view.
 */
public class NativeAd {
    private final AdState<NativeAd, NativeListener> state = new AdState<>(this);

    public NativeAd(Context context) {
    }

    public void setListener(NativeListener listener) {
        state.listener = listener;
    }

    public void load(NativeRequest request) {
        state.load(request);
    }

    public String getTitle() {
        return state.request.getPlacementId();
    }

    public String getDescription() {
        return state.request.getBidPayload();
    }

    public String getCallToAction() {
        return "Open";
    }


    public void registerView(View view, List<View> clickViews) {
        state.track(view, clickViews);
    }

    public void destroy() {
        state.destroy();
    }
}
