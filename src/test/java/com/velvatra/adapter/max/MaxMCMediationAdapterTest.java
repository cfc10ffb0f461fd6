/*
 * The tests check MaxMCMediationAdapter against the AppLovin MAX SDK running under Robolectric. A
 * nested Recorder stands in for every listener. The tests cover the init paths with and without a
 * delay, the load and show order of each format, banner auto-refresh, native template and custom
 * binding, privacy and log settings, the disable list in the SDK's extra parameters, error
 * mapping, the debugger, and destroy. setUp resets the adapter's static init state before each
 * test, because that state is shared by every adapter instance. The tests wait with
 * ShadowLooper.idleMainLooper or idleFor, and check events after each wait.
 */
package com.velvatra.adapter.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.IAdInfo;
import com.velvatra.core.api.InitializationStatus;
import com.velvatra.core.api.MCAdapterError;
import com.velvatra.core.api.MCAdapterInitListener;
import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.MCLoadInfo;
import com.velvatra.core.api.MCMediationInfo;
import com.velvatra.core.api.MCNativeAd;
import com.velvatra.core.api.MCNativeAdView;
import com.velvatra.core.api.MCRewardImpl;
import com.velvatra.core.api.PrivacyInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaxMCMediationAdapterTest {

    /**
     * Plays the velvatra SDK's side: records each report by name.
     */
    static class Recorder implements MCAdapterListener, MCAdapterInitListener {
        /**
         * Every callback appends its name here in the order it arrives, so the tests compare whole
         * sequences.
         */
        final List<String> events = new ArrayList<>();
        /**
         * info holds the ad info from the latest event; load failures and init results leave it
         * unchanged.
         */
        IAdInfo info;
        MCNativeAd nativeAd;
        /**
         * error holds the latest failure from either a load or a display.
         */
        MCAdapterError error;
        MCRewardImpl reward;
        String message;

        /**
         * Records the event name and overwrites info, so only the most recent ad info is kept.
         */
        void add(String event, IAdInfo adInfo) {
            events.add(event);
            info = adInfo;
        }

        public void onAdLoadSuccess(IAdInfo i, MCNativeAd n) {
            add("loaded", i);
            nativeAd = n;
        }

        public void onAdLoadFail(MCAdapterError e) {
            events.add("loadFail");
            error = e;
        }

        public void onAdShow(IAdInfo i) {
            add("show", i);
        }

        public void onAdRevenuePaid(IAdInfo i) {
            add("revenue", i);
        }

        public void onAdClick(IAdInfo i) {
            add("click", i);
        }

        public void onAdClose(IAdInfo i) {
            add("close", i);
        }

        public void onAdDisplayFailed(IAdInfo i, MCAdapterError e) {
            add("displayFail", i);
            error = e;
        }

        public void onAdReward(IAdInfo i, MCRewardImpl r) {
            add("reward", i);
            reward = r;
        }

        public void onAdVideoStart(IAdInfo i) {
            add("videoStart", i);
        }

        public void onAdVideoEnd(IAdInfo i) {
            add("videoEnd", i);
        }

        /**
         * The status enum's name is recorded, such as INITIALIZED_SUCCESS, and the message is kept
         * for the failure checks.
         */
        public void onCompletion(InitializationStatus status, String msg) {
            events.add(status.name());
            message = msg;
        }
    }

    Context context;
    MaxMCMediationAdapter adapter;
    Recorder rec = new Recorder();

    @Before
    public void setUp() {
        // the adapter's init state is process-wide
        MaxMCMediationAdapter.initialized.set(false);
        // All three statics are reset, because initSDK answers at once when a previous test has
        // already initialised.
        MaxMCMediationAdapter.hasInit = false;
        MaxMCMediationAdapter.sAppLovinSdk = null;
        context = RuntimeEnvironment.getApplication();
        adapter = newAdapter();
    }

    /**
     * Tests make extra adapters to show that the init state carries over from one instance to the
     * next.
     */
    MaxMCMediationAdapter newAdapter() {
        MaxMCMediationAdapter a = new MaxMCMediationAdapter();
        a.applicationContext = context;
        return a;
    }

    /**
     * Builds the init map: sdk_key, open_delay_init to turn the delay on, and delay_time in
     * milliseconds.
     */
    static MCMediationInfo initInfo(String sdkKey, boolean delay, long delayMs) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdk_key", sdkKey);
        map.put("open_delay_init", delay);
        map.put("delay_time", delayMs);
        return new MCMediationInfo(map);
    }

    static MCLoadInfo request(String unit, Map<String, Object> server, Map<String, String> extras) {
        return new MCLoadInfo(unit, server, extras, new HashMap<>(), 0);
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> list(String... events) {
        return Arrays.asList(events);
    }

    AppLovinSdkSettings settings() {
        return AppLovinSdk.getInstance(context).getSettings();
    }

    Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The expected pixels are dp times density, cast to int, matching the banner view's layout
     * params.
     */
    void assertSize(MaxMCMediationAdapter banner, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (widthDp * density), banner.getBannerView().getLayoutParams().width);
        assertEquals((int) (heightDp * density), banner.getBannerView().getLayoutParams().height);
    }

    /**
     * Passes only if the load yields exactly one "loaded" event with MaxAdInfo and the ad is
     * ready. The show then runs with no activity, must yield the given sequence, and leaves the ad
     * not ready.
     */
    void loadAndShow(Runnable load, String... shown) {
        load.run();
        ShadowLooper.idleMainLooper();
        assertEquals(list("loaded"), rec.events);
        assertTrue(rec.info instanceof MaxAdInfo);
        assertTrue(adapter.isAdReady());
        rec.events.clear();
        adapter.show(null, null, new HashMap<>(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals(list(shown), rec.events);
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void initSucceedsWithTheDelaySetAndLaterCallsSucceedAtOnce() {
        // The 100 ms delay reaches the SDK as the string "100" under
        // adapter_initialization_delay_ms, and success is reported only after the clock passes it.
        adapter.initSDK(context, initInfo("key", true, 100L), rec);
        assertEquals("100", settings().getExtraParameters().get("adapter_initialization_delay_ms"));
        idleFor(200);
        assertEquals(list("INITIALIZED_SUCCESS"), rec.events);

        Recorder later = new Recorder();
        // Once init has succeeded, another adapter's initSDK reports success at once, without any
        // idle.
        newAdapter().initSDK(context, initInfo("key", false, 0L), later);
        assertEquals(list("INITIALIZED_SUCCESS"), later.events);
    }

    @Test
    public void initPaths() {
        // An empty sdk_key fails at once with this message.
        adapter.initSDK(context, initInfo("", false, 0L), rec);
        assertEquals(list("INITIALIZED_FAILURE"), rec.events);
        assertEquals("Please check sdkKey, it can not be empty", rec.message);

        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // While the first call waits out its 6000 ms delay, a second call reports INITIALIZING. At
        // 5100 ms the first call has already failed with "init timeout", before the delay ends.
        adapter.initSDK(context, initInfo("key", true, 6000L), first);
        newAdapter().initSDK(context, initInfo("key", true, 6000L), second);
        assertEquals(list("INITIALIZING"), second.events);
        idleFor(5100);
        assertEquals(list("INITIALIZED_FAILURE"), first.events);
        assertEquals("init timeout", first.message);

        // the SDK comes up late: a new call, with no delay settings, finds it running and succeeds
        // at once
        idleFor(1000);
        Recorder third = new Recorder();
        newAdapter().initSDK(context, new MCMediationInfo(Map.of("sdk_key", "key")), third);
        assertEquals(list("INITIALIZED_SUCCESS"), third.events);
    }

    @Test
    public void rewardedLoadsAndShowsWithReward() {
        // The rewarded order is show, revenue, reward, close; the recorded info carries the unit
        // id, and the reward amount is 1.
        loadAndShow(() -> adapter.loadRewardedAd(context, request("rw", null, null), rec), "show", "revenue", "reward", "close");
        assertEquals("rw", rec.info.getAdUnitId());
        assertEquals(1, rec.reward.getAmount());
    }

    @Test
    public void interstitialLoadsAndShows() {
        loadAndShow(() -> adapter.loadInterstitialAd(context, request("in", null, null), rec), "show", "revenue", "close");
    }

    @Test
    public void appOpenLoadsAndShows() {
        loadAndShow(() -> adapter.loadAppOpenAd(context, request("ao", null, null), rec), "show", "revenue", "close");
    }

    @Test
    public void emptyPlacementFailsEveryLoadAndShowWithNothingLoadedFails() {
        // With an empty unit id, all five load kinds fail at once, with no idle, and the last
        // error message is "placementId is empty".
        MCLoadInfo empty = request("", null, null);
        adapter.loadRewardedAd(context, empty, rec);
        adapter.loadInterstitialAd(context, empty, rec);
        adapter.loadAdViewAd(context, empty, new MCBannerSize(320, 50), rec);
        adapter.loadAppOpenAd(context, empty, rec);
        adapter.loadNativeAd(context, empty, rec);
        assertEquals(list("loadFail", "loadFail", "loadFail", "loadFail", "loadFail"), rec.events);
        assertEquals("placementId is empty", rec.error.getErrorMessage());

        // With nothing loaded, show adds displayFail as the sixth event, with error code 2.
        adapter.show(null, null, null, rec);
        assertEquals("displayFail", rec.events.get(5));
        assertEquals(2, rec.error.getErrorCode());
    }

    @Test
    public void bannerShowsOnceShownAndRefreshFollowsStartAndStop() {
        Map<String, Object> server = new HashMap<>();
        // max_banner_ar_sw is false here. The refresh checks below depend only on startAutoRefresh
        // and stopAutoRefresh.
        server.put("max_banner_ar_sw", false);
        adapter.loadAdViewAd(context, request("bn", server, null), new MCBannerSize(320, 50), rec);
        ShadowLooper.idleMainLooper();
        assertEquals(list("loaded"), rec.events);
        assertTrue(adapter.isAdReady());
        assertSize(adapter, 320, 50);

        // Show and revenue appear only after the banner is attached and the clock moves.
        activity().setContentView(adapter.getBannerView());
        idleFor(100);
        assertEquals(list("loaded", "show", "revenue"), rec.events);
        adapter.getBannerView().performClick();
        ShadowLooper.idleMainLooper();
        // After loaded, show and revenue, the click is the fourth event.
        assertEquals("click", rec.events.get(3));

        rec.events.clear();
        adapter.stopAutoRefresh();
        // While refresh is stopped, 31000 ms pass with no event; after it is started again, the
        // same time brings a full reload cycle.
        idleFor(31000);
        assertEquals(list(), rec.events);
        adapter.startAutoRefresh();
        idleFor(31000);
        assertEquals(list("loaded", "show", "revenue"), rec.events);
    }

    @Test
    public void nativeTemplateIsAddedAndCustomViewIsBoundAndRendered() {
        Map<String, String> template = new HashMap<>();
        // native_template set to "true" in the string extras makes the loaded ad a template ad.
        template.put("native_template", "true");
        adapter.loadNativeAd(context, request("nt", null, template), rec);
        ShadowLooper.idleMainLooper();
        MCNativeAd ad = rec.nativeAd;
        assertTrue(ad.isTemplateNativeAd());
        assertTrue(adapter.isAdReady());
        Activity activity = activity();
        MCNativeAdView templateView = new MCNativeAdView(activity);
        ad.prepareForInteraction(null, templateView);
        // For a template ad, prepareForInteraction puts the wrapper's MAX view in as the first
        // child of the given MCNativeAdView.
        assertSame(((MaxMCMediationAdapter.MaxNativeAdWrapper) ad).maxNativeAdView, templateView.getChildAt(0));
        activity.setContentView(templateView);
        idleFor(100);
        // For native ads, revenue comes before show, which is the reverse of the full-screen
        // formats.
        assertEquals(list("loaded", "revenue", "show"), rec.events);

        Recorder custom = new Recorder();
        newAdapter().loadNativeAd(context, request("nc", null, null), custom);
        ShadowLooper.idleMainLooper();
        ad = custom.nativeAd;
        assertFalse(ad.isTemplateNativeAd());
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        Button cta = new Button(activity);
        title.setId(1001);
        cta.setId(1002);
        layout.addView(title);
        layout.addView(cta);
        MCNativeAdView adView = new MCNativeAdView(activity);
        adView.setMainView(layout);
        // The title goes in the first slot and the button in the fifth. Preparing the ad fills the
        // title text and sets the button to "Open".
        adView.setAssetViews(title, null, null, null, cta, null, null, null);
        ad.prepareForInteraction(null, adView);
        assertEquals(ad.getTitle(), title.getText().toString());
        assertEquals("Open", cta.getText().toString());
        activity.setContentView(adView);
        idleFor(100);
        cta.performClick();
        ShadowLooper.idleMainLooper();
        // The click on the bound button is reported after show.
        assertEquals(list("loaded", "revenue", "show", "click"), custom.events);
    }

    @Test
    public void customMapsAndLogLevelReachTheSdk() {
        PrivacyInfo privacy = new PrivacyInfo();
        privacy.hasUserConsent = true;
        privacy.doNotSell = true;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "user-7");
        // The privacy flags reach AppLovinPrivacySettings at once. The user id is checked only
        // after initSDK, where it appears as the SDK's user identifier.
        adapter.setCustomMaps(context, map, privacy);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        assertTrue(AppLovinPrivacySettings.isDoNotSell(context));

        adapter.initSDK(context, initInfo("key", false, 0L), rec);
        assertEquals("user-7", settings().getUserIdentifier());
        ShadowLooper.idleMainLooper();
        adapter.setLogDebug(true);
        assertTrue(settings().isVerboseLoggingEnabled());
    }

    @Test
    public void disableListAndWaterfallJsonFollowTheLoad() throws Exception {
        // The unit id goes into disable_b2b_ad_unit_ids as soon as the load is called. The
        // waterfall JSON stays null until the load completes, and then it matches the recorded ad
        // info.
        adapter.loadAdViewAd(context, request("bn", new HashMap<>(), null), new MCBannerSize(300, 250), rec);
        assertSize(adapter, 300, 250);
        assertEquals("bn", settings().getExtraParameters().get("disable_b2b_ad_unit_ids"));
        assertNull(adapter.getWfJSONObject());
        ShadowLooper.idleMainLooper();
        JSONObject wf = adapter.getWfJSONObject();
        assertEquals("bn", wf.getString("ad_unit_id"));
        assertEquals(rec.info.getNetworkName(), wf.getString("network_name"));
        assertEquals(rec.info.getRevenue(), wf.getDouble("revenue"), 0);

        MaxMCMediationAdapter interstitial = newAdapter();
        MaxMCMediationAdapter rewarded = newAdapter();
        MaxMCMediationAdapter appOpen = newAdapter();
        // Each adapter instance keeps the waterfall JSON of its own load.
        interstitial.loadInterstitialAd(context, request("it", new HashMap<>(), null), rec);
        rewarded.loadRewardedAd(context, request("rw", new HashMap<>(), null), rec);
        appOpen.loadAppOpenAd(context, request("ao", new HashMap<>(), null), rec);
        ShadowLooper.idleMainLooper();
        assertEquals("it", interstitial.getWfJSONObject().getString("ad_unit_id"));
        assertEquals("rw", rewarded.getWfJSONObject().getString("ad_unit_id"));
        assertEquals("ao", appOpen.getWfJSONObject().getString("ad_unit_id"));
    }

    @Test
    public void disableListAddsEachUnitOnceAndRetryRemovesIt() {
        // With open_auto_retry false, each unit is added only once, so loading a, b, a gives
        // "a,b". With it true the unit is removed, and removing the last one deletes the key
        // instead of leaving it empty.
        Map<String, Object> off = new HashMap<>();
        off.put("open_auto_retry", false);
        Map<String, Object> on = new HashMap<>();
        on.put("open_auto_retry", true);
        for (String unit : new String[]{"a", "b", "a"}) {
            adapter.loadInterstitialAd(context, request(unit, off, null), rec);
        }
        assertEquals("a,b", settings().getExtraParameters().get("disable_b2b_ad_unit_ids"));
        adapter.loadInterstitialAd(context, request("a", on, null), rec);
        assertEquals("b", settings().getExtraParameters().get("disable_b2b_ad_unit_ids"));
        adapter.loadInterstitialAd(context, request("b", on, null), rec);
        assertNull(settings().getExtraParameters().get("disable_b2b_ad_unit_ids"));
    }

    @Test
    public void toAdapterErrorCarriesBothCodesAndTheFailureInfo() {
        // Both codes, both messages and the response info are copied over, and the same MaxError
        // instance is kept as originalError.
        MaxError error = new MaxError(204, "no fill", 3, "network no fill", "2 networks tried");
        MCAdapterError adapterError = adapter.toAdapterError(error);
        assertEquals(204, adapterError.code);
        assertEquals("no fill", adapterError.message);
        assertEquals(3, adapterError.thirdPartyErrorCode);
        assertEquals("network no fill", adapterError.thirdPartyErrorMessage);
        assertEquals("2 networks tried", adapterError.responseInfo);
        assertSame(error, adapterError.originalError);
    }

    @Test
    public void debuggerNeedsInitAndDestroyReleasesEveryAd() {
        // Before init the debugger shows no toast; after init the toast text contains the sdk key.
        adapter.showMediationDebugger(context);
        assertNull(ShadowToast.getTextOfLatestToast());
        adapter.initSDK(context, initInfo("key", false, 0L), rec);
        ShadowLooper.idleMainLooper();
        adapter.showMediationDebugger(context, "app");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("key"));

        adapter.loadRewardedAd(context, request("rw", null, null), rec);
        adapter.loadInterstitialAd(context, request("in", null, null), rec);
        adapter.loadAppOpenAd(context, request("ao", null, null), rec);
        adapter.loadAdViewAd(context, request("bn", null, null), new MCBannerSize(320, 50), rec);
        ShadowLooper.idleMainLooper();
        adapter.loadNativeAd(context, request("nt", null, null), rec);
        ShadowLooper.idleMainLooper();
        // The banner view is given a parent so the test can check that destroy detaches it.
        new FrameLayout(context).addView(adapter.getBannerView());
        adapter.destroy();
        assertFalse(adapter.mMaxMcRewardedAd.isReady());
        assertFalse(adapter.mMaxInterstitialAd.isReady());
        assertFalse(adapter.mMaxAppOpenAd.isReady());
        assertNull(adapter.mMaxAdView.getParent());
        // After destroy the full-screen ads are not ready, the banner has no parent, and the
        // native ad reports itself expired.
        assertTrue(adapter.mMaxAd.getNativeAd().isExpired());
    }
}
