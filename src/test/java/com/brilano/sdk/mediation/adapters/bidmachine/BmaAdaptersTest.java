/*
 * Each test drives a BidMachine adapter (native, banner, interstitial or rewarded) with one
 * Recorder set as every listener. After each step it compares the list returned by r.idle() with
 * the events expected in order. The tests cover loading, the assets of the loaded native ad,
 * impression and click once a view is attached, and the show sequences of the full-screen formats.
 * They also check the bid token of each format, the error for a missing unit id, and how readiness
 * ends on destroy or after AdState.EXPIRY_MS.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import static com.brilano.sdk.mediation.adapters.Recorder.list;
import static com.brilano.sdk.mediation.adapters.Recorder.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brilano.sdk.mediation.adapters.Recorder;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import io.bidmachine.AdState;

@RunWith(RobolectricTestRunner.class)
public class BmaAdaptersTest {
    /**
     * A single Recorder serves as load, impression and native-event listener, so a test reads all
     * of its events from one list.
     */
    private final Recorder r = new Recorder();
    private final Activity activity = Recorder.activity();
    /**
     * The map must be mutable because the banner test adds "size" to it. The assertions show that
     * the native title comes from unit_id, the description comes from payload, and source_id goes
     * into each bid token.
     */
    private final Map<String, Object> extras = map("unit_id", "u1", "source_id", "s1", "payload", "p1");

    @Test
    public void nativeAdArrivesWithAssetsAndReportsImpressionAndClick() {
        BmaAdapter adapter = new BmaAdapter();
        adapter.mLoadListener = r;
        adapter.loadCustomNetworkAd(activity, extras, null);
        assertEquals(list("loaded"), r.idle());
        // The Recorder keeps the ad handed to its load callback in ads; the cast holds only for
        // the native adapter.
        BmaNativeAd ad = (BmaNativeAd) r.ads[0];
        assertEquals("u1", ad.getTitle());
        assertEquals("p1", ad.getDescriptionText());
        assertTrue(ad.isReady());

        ad.setNativeEventListener(r);
        FrameLayout view = new FrameLayout(activity);
        // The view is attached to the activity before prepare, and the impression is expected
        // straight after prepare.
        activity.setContentView(view);
        ad.prepare(view, new ATNativePrepareInfo());
        assertEquals(list("impression"), r.idle());
        view.performClick();
        assertEquals(list("click"), r.idle());
    }

    @Test
    public void bannerGivesSizedViewThatReportsImpressionAndClick() {
        BmaBannerAdapter adapter = new BmaBannerAdapter();
        adapter.mLoadListener = r;
        adapter.mImpressionEventListener = r;
        // With "300x250" the banner's layout width is expected to be 300 dp in pixels, cast to
        // int: at density 2.0 that is 600.
        extras.put("size", "300x250");
        adapter.loadCustomNetworkAd(activity, extras, null);
        assertEquals(list("loaded"), r.idle());
        assertTrue(adapter.isAdReady());

        View view = adapter.getBannerView();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (300 * density), view.getLayoutParams().width);
        activity.setContentView(view);
        // "show" is reported only after the banner view is placed in the activity, not when
        // getBannerView returns.
        assertEquals(list("show"), r.idle());
        view.performClick();
        assertEquals(list("click"), r.idle());
        // destory is the adapter's method name as declared; once it is called, isAdReady turns
        // false.
        adapter.destory();
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void interstitialLoadsAndShows() {
        BmaInterstitialAdapter adapter = new BmaInterstitialAdapter();
        adapter.mLoadListener = r;
        adapter.mImpressListener = r;
        adapter.loadCustomNetworkAd(activity, extras, null);
        assertEquals(list("loaded"), r.idle());
        assertTrue(adapter.isAdReady());
        adapter.show(activity);
        // The close comes in the same drain as the start, with no user action in between.
        assertEquals(list("videoStart", "show", "close"), r.idle());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        BmaRewardAdapter adapter = new BmaRewardAdapter();
        adapter.mLoadListener = r;
        adapter.mImpressionListener = r;
        adapter.loadCustomNetworkAd(activity, extras, null);
        assertEquals(list("loaded"), r.idle());
        assertTrue(adapter.isAdReady());
        adapter.show(activity);
        // The reward comes after playEnd and before close.
        assertEquals(list("playStart", "playEnd", "reward", "close"), r.idle());
    }

    @Test
    public void bidTokenPerFormatAndConsent() {
        // Consent is set on one rewarded adapter, yet the tokens of all four new adapters show
        // consent=true and gdpr=false. Each token reads
        // bm:<source_id>:<format>:consent=...:gdpr=..., so with source_id s1 the native token is
        // bm:s1:Native:consent=true:gdpr=false.
        assertTrue(new BmaRewardAdapter().setUserDataConsent(activity, true, false));
        new BmaAdapter().getBidRequestInfo(activity, extras, null, r);
        new BmaRewardAdapter().getBidRequestInfo(activity, extras, null, r);
        new BmaBannerAdapter().getBidRequestInfo(activity, extras, null, r);
        new BmaInterstitialAdapter().getBidRequestInfo(activity, extras, null, r);
        assertEquals(list("token bm:s1:Native:consent=true:gdpr=false", "token bm:s1:Rewarded:consent=true:gdpr=false",
                "token bm:s1:Banner:consent=true:gdpr=false", "token bm:s1:Interstitial:consent=true:gdpr=false"), r.idle());
    }

    @Test
    public void emptyUnitIdFailsWithTheAdaptersMessage() {
        BmaInterstitialAdapter adapter = new BmaInterstitialAdapter();
        adapter.mLoadListener = r;
        // There is no unit_id, only source_id; the expected text, including the double space after
        // loadError, is matched exactly.
        adapter.loadCustomNetworkAd(activity, map("source_id", "s1"), null);
        assertEquals(list("loadError  bidmachine: unit_id or context is empty"), r.idle());
    }

    @Test
    public void readinessEndsWithExpiryAndDestroy() {
        BmaInterstitialAdapter interstitial = new BmaInterstitialAdapter();
        interstitial.mLoadListener = r;
        interstitial.mImpressListener = r;
        interstitial.loadCustomNetworkAd(activity, extras, null);
        BmaRewardAdapter rewarded = new BmaRewardAdapter();
        rewarded.mLoadListener = r;
        rewarded.loadCustomNetworkAd(activity, extras, null);
        BmaAdapter nativeAdapter = new BmaAdapter();
        nativeAdapter.mLoadListener = r;
        nativeAdapter.loadCustomNetworkAd(activity, extras, null);
        // This drain only clears the three loads' events; what counts next is that all three ads
        // are ready.
        r.idle();
        BmaNativeAd nativeAd = (BmaNativeAd) r.ads[0];
        assertTrue(interstitial.isAdReady() && rewarded.isAdReady() && nativeAd.isReady());

        // Only the rewarded adapter is destroyed here; the other two stay ready until the clock
        // moves.
        rewarded.destory();
        assertFalse(rewarded.isAdReady());
        // Moving the main looper clock forward by AdState.EXPIRY_MS expires the interstitial and
        // the native ad without any destroy call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdState.EXPIRY_MS));
        assertFalse(interstitial.isAdReady());
        assertFalse(nativeAd.isReady());
        // Showing an expired interstitial reports a single videoError with this message instead of
        // any show events.
        interstitial.show(activity);
        assertEquals(list("videoError interstitialAd is Expired or interstitialAd is can't Show()"), r.idle());
    }
}
