/*
 * The tests drive ATSplashAd through loading, timeouts, cache hits and showing, with time
 * controlled by the Robolectric main looper clock. A listener writes each callback into events as
 * a string, with its key argument, so the order and arguments can be compared at once. Whether a
 * timeout or a fill is reported first depends on how the timeout compares with
 * SplashAdLoadManager.FILL_DELAY_MS. The timeout itself comes from a positive SplashConfig, else
 * the constructor value, else ATSplashAd.DEFAULT_SPLASH_TIMEOUT_TIME. Each test takes fresh
 * placement ids from newPlacement so that one test's cached ad does not change another's results.
 */
package com.brilano.sdk.splashad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.LocalExtraStore;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.SplashConfig;
import com.brilano.sdk.splashad.internal.SplashAdLoadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ATSplashAdTest {
    /**
     * The counter is static, so it keeps counting across the instances JUnit creates for each
     * test, and no placement id repeats within a run.
     */
    private static int placementCount;
    private final List<String> events = new ArrayList<>();
    private Application app;

    /**
     * Each callback's key argument goes into the string, so "loaded:true" marks a fill that came
     * after the timeout and "show:..." shows the tk extra.
     */
    private final ATSplashExListener listener = new ATSplashExListener() {
        public void onAdLoaded(boolean isTimeout) { events.add("loaded:" + isTimeout); }
        public void onAdLoadTimeout() { events.add("timeout"); }
        public void onNoAdError(AdError adError) { events.add("noAd:" + adError.getCode()); }
        public void onAdShow(ATAdInfo entity) { events.add("show:" + entity.getTkExtra()); }
        public void onAdClick(ATAdInfo entity) { events.add("click"); }
        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extraInfo) { events.add("dismiss"); }
        public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) { events.add("deeplink:" + isSuccess); }
        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo info) { events.add("download"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with a non-empty app id and key; the load-error test re-initialises
        // with empty ones.
        ATSDK.init(app, "app-id", "app-key");
    }

    /** Each test loads its own placements: the SDK keeps one cache a placement. */
    private static String newPlacement() {
        return "splash-" + (++placementCount);
    }

    /**
     * Runs every main-looper task that falls due within the given number of milliseconds.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The helper leaves "loaded:false" in events, so callers clear the list before their own
     * checks.
     */
    private ATSplashAd loaded(String placementId) {
        ATSplashAd ad = new ATSplashAd(app, placementId, listener);
        ad.loadAd();
        idle(SplashAdLoadManager.FILL_DELAY_MS);
        return ad;
    }

    @Test
    public void loadFillsAndMakesTheAdReady() {
        String placementId = newPlacement();
        ATSplashAd ad = new ATSplashAd(app, placementId, listener);
        assertFalse(ad.isAdReady());
        ad.loadAd();
        idle(SplashAdLoadManager.FILL_DELAY_MS);

        assertEquals(Collections.singletonList("loaded:false"), events);
        assertTrue(ad.isAdReady());
        assertTrue(ad.checkAdStatus().isReady());
        assertEquals(placementId, ad.checkValidAdCaches().get(0).getPlacementId());
    }

    @Test
    public void loadErrorsAndNoTimeoutAfterThem() {
        // An empty placement id gives noAd:9999. After re-initialising with an empty app id and
        // key, a load gives noAd:3001. Even after the default timeout plus 1 ms, neither load
        // reports a timeout.
        new ATSplashAd(app, "", listener).loadAd();
        ATSDK.init(app, "", "");
        ATSplashAd ad = new ATSplashAd(app, newPlacement(), listener);
        ad.loadAd();
        idle(ATSplashAd.DEFAULT_SPLASH_TIMEOUT_TIME + 1);

        assertEquals(Arrays.asList("noAd:9999", "noAd:3001"), events);
        assertFalse(ad.isAdReady());
        assertFalse(ad.checkAdStatus().isReady());
    }

    @Test
    public void timeoutBeforeTheFillIsReportedThenTheLateFill() {
        // The 300 ms timeout fires before the fill, giving "timeout". The fill then still arrives
        // and reports loaded:true.
        new ATSplashAd(app, newPlacement(), listener, 300).loadAd();
        idle(300);
        assertEquals(Collections.singletonList("timeout"), events);
        idle(SplashAdLoadManager.FILL_DELAY_MS);
        assertEquals(Arrays.asList("timeout", "loaded:true"), events);
    }

    @Test
    public void timeoutWithAnAdCachedIsAnsweredFromTheCache() {
        String placementId = newPlacement();
        loaded(placementId);
        events.clear();

        // The placement already holds a cached ad, so at 300 ms the load is answered with
        // loaded:false instead of a timeout, and the later fill adds nothing.
        new ATSplashAd(app, placementId, listener, 300).loadAd();
        idle(300);
        assertEquals(Collections.singletonList("loaded:false"), events);
        idle(SplashAdLoadManager.FILL_DELAY_MS);
        assertEquals(Collections.singletonList("loaded:false"), events);
    }

    @Test
    public void timeoutPrefersPositiveConfigThenConstructorThenDefault() {
        String configWins = newPlacement();
        // The config's 300 ms beats the constructor's 5000 ms. The next placement's config of 0 is
        // ignored, so its constructor value of 300 applies. The third placement uses the default,
        // which does not run out before the fill.
        ConfigManager.getInstance(app).setSplashConfig(configWins, new SplashConfig(300));
        new ATSplashAd(app, configWins, listener, 5000).loadAd();
        String zeroConfig = newPlacement();
        ConfigManager.getInstance(app).setSplashConfig(zeroConfig, new SplashConfig(0));
        new ATSplashAd(app, zeroConfig, listener, 300).loadAd();
        new ATSplashAd(app, newPlacement(), listener).loadAd();

        idle(300);
        assertEquals(Arrays.asList("timeout", "timeout"), events);
        idle(SplashAdLoadManager.FILL_DELAY_MS);
        // The two timed-out loads then fill as loaded:true, and the default-timeout load fills as
        // loaded:false.
        assertEquals(Arrays.asList("timeout", "timeout", "loaded:true", "loaded:true", "loaded:false"), events);
    }

    @Test
    public void showPutsTheAdInTheContainerAndReportsInOrder() {
        ATSplashAd ad = loaded(newPlacement());
        events.clear();
        ad.setAdRevenueListener(adInfo -> events.add("revenue"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        // With a null container the show does nothing: no event is recorded and the ad stays
        // ready.
        ad.show(activity, null);
        idle(0);
        assertTrue(events.isEmpty());
        assertTrue(ad.isAdReady());

        ad.show(activity, container);
        idle(0);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // Advancing by SHOW_TIME_MS lets the shown ad finish. Revenue comes before show, the click
        // is followed by deeplink:true and download, and dismiss comes last and ends readiness.
        idle(SplashAdLoadManager.SHOW_TIME_MS);
        assertEquals(Arrays.asList("revenue", "show:null", "click", "deeplink:true", "download", "dismiss"), events);
        assertFalse(ad.isAdReady());
    }

    @Test
    public void scenarioAndExtras() {
        // The scenario given for the placement is read back from SdkRuntime with the key "4".
        ATSplashAd.entryAdScenario("scenario-placement", "scenario-1");
        assertEquals("scenario-1", SdkRuntime.getInstance().getScenario("scenario-placement", "4"));

        // With an empty placement id, the local extra is not stored.
        new ATSplashAd(app, "", listener).setLocalExtra(Collections.<String, Object>singletonMap("k", "v"));
        assertNull(LocalExtraStore.getInstance().getExtra(""));

        ATSplashAd ad = loaded(newPlacement());
        events.clear();
        // The second setTKExtra replaces the first rather than merging with it.
        ad.setTKExtra(Collections.<String, Object>singletonMap("a", 1));
        ad.setTKExtra(Collections.<String, Object>singletonMap("b", 2));
        Map<String, Object> tkExtra = ad.checkAdStatus().getATTopAdInfo().getTkExtra();
        assertEquals(Collections.singletonMap("b", 2), tkExtra);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(activity, new FrameLayout(activity));
        idle(0);
        // The show event carries the tk extra that was set before the show.
        assertEquals(Collections.singletonList("show:{b=2}"), events);
    }
}
