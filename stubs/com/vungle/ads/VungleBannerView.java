package com.vungle.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

/**
 * Stand-in for the com.vungle.ads library's banner view, sized as the VungleAdSize says. Once
 * filled and attached it reports the impression, and a click when clicked.
 */
public class VungleBannerView extends FrameLayout {
    private final BaseAd ad;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        ad = new BaseAd(context, placementId);
        ad.track(this, Collections.singletonList(this));
    }

    public void setAdListener(BannerAdListener listener) {
        ad.setAdListener(listener);
    }

    public void load(String adMarkup) {
        ad.load(adMarkup);
    }

    public void finishAd() {
        ad.finishAd();
    }
}
