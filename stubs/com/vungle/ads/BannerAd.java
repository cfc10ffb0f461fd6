package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

/**
 * Stand-in for the com.vungle.ads library's banner ad: its view is sized as the BannerAdSize says
 * and reports the impression once filled and attached, and a click when clicked.
 */
public class BannerAd extends BaseAd {
    private final FrameLayout view;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
        float density = context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        track(view, Collections.singletonList(view));
    }

    public View getBannerView() {
        return view;
    }
}
