/*
 * The tests cover the Vungle interstitial, banner and native adapters with one Recorder as
 * listener, compared in order through r.idle(). Banners come in two shapes. When server extras
 * carry api_version, the banner view is itself the clickable ad. Without it, the banner view is a
 * container whose first child is a VungleBannerView. The pixel size comes from size_type,
 * api_version and, for size_type 5, a key_width in local extras. The remaining tests check the
 * native assets, the bid token and consent, and that a bid request records the placement id.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import static com.brilano.sdk.mediation.adapters.Recorder.list;
import static com.brilano.sdk.mediation.adapters.Recorder.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brilano.sdk.mediation.adapters.Recorder;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.vungle.ads.VungleBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {
    private final Recorder r = new Recorder();
    private final Activity activity = Recorder.activity();
    /**
     * The density is read once and used by assertSize to turn dp into expected pixels.
     */
    private final float density = activity.getResources().getDisplayMetrics().density;

    /**
     * The helper writes app_id and placement_id into serverExtras, so callers must pass a mutable
     * map. It also asserts loaded and ready before returning.
     */
    private VungleBannerAdapter banner(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        VungleBannerAdapter adapter = new VungleBannerAdapter();
        adapter.mLoadListener = r;
        adapter.mImpressionEventListener = r;
        serverExtras.put("app_id", "app1");
        serverExtras.put("placement_id", "pl1");
        adapter.loadCustomNetworkAd(activity, serverExtras, localExtras);
        assertEquals(list("loaded"), r.idle());
        assertTrue(adapter.isAdReady());
        return adapter;
    }

    /**
     * The expected pixels are dp times density, cast to int: at density 1.5, 250 dp gives 375.
     */
    private void assertSize(View view, int widthDp, int heightDp) {
        assertEquals((int) (widthDp * density), view.getLayoutParams().width);
        assertEquals((int) (heightDp * density), view.getLayoutParams().height);
    }

    @Test
    public void interstitialLoadsAndShows() {
        VungleInterstitialAdapter adapter = new VungleInterstitialAdapter();
        adapter.mLoadListener = r;
        adapter.mImpressListener = r;
        adapter.loadCustomNetworkAd(activity, map("app_id", "app1", "placement_id", "pl1", "payload", "adm"), map("ad_orientation", "1"));
        assertEquals(list("loaded"), r.idle());
        assertTrue(adapter.isAdReady());
        adapter.show(activity);
        // The interstitial order is videoStart, show, videoEnd, close, and the ad is no longer
        // ready afterwards.
        assertEquals(list("videoStart", "show", "videoEnd", "close"), r.idle());
        assertFalse(adapter.isAdReady());

        // Reusing the adapter without placement_id gives this load error.
        adapter.loadCustomNetworkAd(activity, map("app_id", "app1"), map());
        assertEquals(list("loadError  vungle appid & placementId is empty."), r.idle());
    }

    @Test
    public void bannersGiveAViewThatReportsImpressionAndClick() {
        // With api_version set, the banner view is clicked directly. The second banner, with no
        // api_version, is clicked through the container's first child.
        VungleBannerAdapter bannerAd = banner(map("api_version", "2", "size_type", "4"), map());
        View view = bannerAd.getBannerView();
        activity.setContentView(view);
        assertEquals(list("show"), r.idle());
        view.performClick();
        assertEquals(list("click"), r.idle());
        bannerAd.destory();
        assertFalse(bannerAd.isAdReady());

        VungleBannerAdapter bannerView = banner(map("size_type", "2"), map());
        ViewGroup container = (ViewGroup) bannerView.getBannerView();
        assertTrue(container.getChildAt(0) instanceof VungleBannerView);
        activity.setContentView(container);
        assertEquals(list("show"), r.idle());
        container.getChildAt(0).performClick();
        assertEquals(list("click"), r.idle());
        bannerView.destory();
        assertFalse(bannerView.isAdReady());
        // On the container path, destroy also makes getBannerView return null.
        assertNull(bannerView.getBannerView());
    }

    @Test
    public void bannerSizesFollowSizeTypeAndApiVersion() {
        // With api_version set, size_type 4 gives 300x250 under version 1, size_type 3 gives
        // 300x50 under version 2, and size_type 9 gives 320x50.
        assertSize(banner(map("api_version", "1", "size_type", "4"), map()).getBannerView(), 300, 250);
        assertSize(banner(map("api_version", "2", "size_type", "3"), map()).getBannerView(), 300, 50);
        assertSize(banner(map("api_version", "2", "size_type", "9"), map()).getBannerView(), 320, 50);

        // Without api_version, size_type 0 gives 300x250 and size_type 4 gives 728x90, so the same
        // size_type maps to a different size depending on api_version.
        assertSize(((ViewGroup) banner(map("size_type", "0"), map()).getBannerView()).getChildAt(0), 300, 250);
        assertSize(((ViewGroup) banner(map("size_type", "4"), map()).getBannerView()).getChildAt(0), 728, 90);
        // key_width is given in pixels: round(200 * density). The child is then expected to be 200
        // dp by 50 dp; at density 1.5 that is 300 px either way.
        int widthPx = Math.round(200 * density);
        View custom = ((ViewGroup) banner(map("size_type", "5"), map("key_width", String.valueOf(widthPx))).getBannerView()).getChildAt(0);
        assertSize(custom, 200, 50);
    }

    @Test
    public void nativeAdArrivesWithAssetsAndReportsImpressionAndClick() {
        VungleNativeAdapter adapter = new VungleNativeAdapter();
        adapter.mLoadListener = r;
        adapter.loadCustomNetworkAd(activity, map("app_id", "app1", "placement_id", "pl1", "payload", "adm"), map());
        assertEquals(list("loaded"), r.idle());
        // The title is expected to equal placement_id and the description to equal payload.
        CustomNativeAd ad = (CustomNativeAd) r.ads[0];
        assertEquals("pl1", ad.getTitle());
        assertEquals("adm", ad.getDescriptionText());

        ad.setNativeEventListener(r);
        ViewGroup container = ad.getCustomAdContainer();
        // The media view goes into the ad's own container before that container is attached and
        // prepared.
        container.addView(ad.getAdMediaView());
        activity.setContentView(container);
        ad.prepare(container, new ATNativePrepareInfo());
        assertEquals(list("impression"), r.idle());
        container.performClick();
        assertEquals(list("click"), r.idle());
    }

    @Test
    public void bidTokenAndConsent() {
        VungleInterstitialAdapter adapter = new VungleInterstitialAdapter();
        // setUserDataConsent(activity, true, false) produces gdpr=true in the token,
        // vungle:<app_id>:gdpr=<first flag>.
        assertTrue(adapter.setUserDataConsent(activity, true, false));
        adapter.getBidRequestInfo(activity, map("app_id", "app1", "placement_id", "pl1"), map(), r);
        assertEquals(list("token vungle:app1:gdpr=true"), r.idle());

        VungleBannerAdapter banner = new VungleBannerAdapter();
        VungleNativeAdapter nativeAdapter = new VungleNativeAdapter();
        assertTrue(banner.setUserDataConsent(activity, false, false));
        banner.getBidRequestInfo(activity, map("app_id", "app1", "placement_id", "pl2"), map(), r);
        // The native token shows gdpr=false, matching the consent set on the banner adapter before
        // the native adapter sets its own.
        nativeAdapter.getBidRequestInfo(activity, map("app_id", "app1", "placement_id", "pl3"), map(), r);
        assertEquals(list("token vungle:app1:gdpr=false", "token vungle:app1:gdpr=false"), r.idle());
        // Each getBidRequestInfo call keeps its own placement_id as that adapter's network
        // placement id.
        assertEquals("pl2", banner.getNetworkPlacementId());
        assertEquals("pl3", nativeAdapter.getNetworkPlacementId());
        assertTrue(nativeAdapter.setUserDataConsent(activity, true, false));
    }
}
