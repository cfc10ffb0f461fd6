package io.bidmachine.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

import io.bidmachine.AdState;

/**
 * Stand-in for the io.bidmachine library's banner view. A load sizes it as the request says (dp);
 * once filled and attached it reports the impression, and a click when clicked.
 */
public class BannerView extends FrameLayout {
    private final AdState<BannerView, BannerListener> state = new AdState<>(this);

    public BannerView(Context context) {
        super(context);
        state.track(this, Collections.singletonList(this));
    }

    public void setListener(BannerListener listener) {
        state.listener = listener;
    }

    public void load(BannerRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (request.size.width * density), (int) (request.size.height * density)));
        state.load(request);
    }

    public boolean canShow() {
        return state.canShow();
    }

    public void destroy() {
        state.destroy();
    }
}
