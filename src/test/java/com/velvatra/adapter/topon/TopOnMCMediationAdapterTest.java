/*
 * Drives the mediation adapter through every ad format under Robolectric, calling its entry points
 * in the order the mediation layer would. Each test builds a fresh adapter with adapter(), which
 * sets the format and context and runs initSDK, then loads, shows and advances the main looper
 * with idle so that posted SDK answers arrive. Rec turns each forwarded callback into a string in
 * one list, so a test checks the exact order of events in one assertion. Other tests read the ad
 * SDK's static getters, the log or the toast shadow to confirm what the adapter pushed into the
 * SDK.
 */
package com.velvatra.adapter.topon;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.NoticeUtils;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.core.mg.api.MgPreLoadCallbackRegister;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeMaterial;
import com.brilano.sdk.nativead.api.NativeAd;
import com.brilano.sdk.splashad.internal.SplashAdLoadManager;
import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.IAdInfo;
import com.velvatra.core.api.MCAdapterError;
import com.velvatra.core.api.MCAdapterInitListener;
import com.velvatra.core.api.MCAdapterListener;
import com.velvatra.core.api.MCDevPrivacyConfig;
import com.velvatra.core.api.MCLoadInfo;
import com.velvatra.core.api.MCMediationAdapter;
import com.velvatra.core.api.MCMediationInfo;
import com.velvatra.core.api.MCNativeAd;
import com.velvatra.core.api.MCNativeAdView;
import com.velvatra.core.api.MCRewardImpl;
import com.velvatra.core.api.PrivacyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs the adapter as the velvatra SDK does, on the brilano SDK stand-in. xhdpi: 1 dp is 2 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TopOnMCMediationAdapterTest {
    /**
     * Keeps the callbacks in arrival order so a test can compare the whole sequence at once.
     * Revenue and reward entries carry their values, for example "revenue 0.001" and "reward 1
     * coin".
     */
    static class Rec implements MCAdapterListener {
        final List<String> ev = new ArrayList<>();
        IAdInfo info;
        MCNativeAd nativeAd;

        /**
         * Only the latest success is kept, so when two loads run the second one's info wins, which
         * is what the rewarded test relies on.
         */
        public void onAdLoadSuccess(IAdInfo i, MCNativeAd n) { info = i; nativeAd = n; ev.add("loaded"); }
        /**
         * Only the adapter's message is recorded, for example "fail placementId is empty".
         */
        public void onAdLoadFail(MCAdapterError e) { ev.add("fail " + e.getErrorMessage()); }
        public void onAdShow(IAdInfo i) { ev.add("show"); }
        public void onAdRevenuePaid(IAdInfo i) { ev.add("revenue " + i.getRevenue()); }
        public void onAdClick(IAdInfo i) { ev.add("click"); }
        public void onAdClose(IAdInfo i) { ev.add("close"); }
        public void onAdDisplayFailed(IAdInfo i, MCAdapterError e) { ev.add("displayFailed " + e.getErrorMessage()); }
        public void onAdReward(IAdInfo i, MCRewardImpl r) { ev.add("reward " + r.getAmount() + " " + r.getLabel()); }
        public void onAdVideoStart(IAdInfo i) { ev.add("videoStart"); }
        public void onAdVideoEnd(IAdInfo i) { ev.add("videoEnd"); }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final Rec rec = new Rec();

    /**
     * Pairs alternating key and value arguments. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, a non-String key fails the cast, and a
     * repeated key keeps the later value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Raw Map parameters let untyped maps from map() pass straight into MCLoadInfo in the order
     * server, extras, local, then fetch timeout.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static MCLoadInfo load(String placementId, Map server, Map extras, Map local, int fetchTimeout) {
        return new MCLoadInfo(placementId, server, extras, local, fetchTimeout);
    }

    /**
     * Loads with empty maps and a zero fetch timeout, so no timeout or extra-driven branch is
     * taken.
     */
    static MCLoadInfo load(String placementId) {
        return load(placementId, map(), map(), map(), 0);
    }

    /**
     * The main looper is paused under Robolectric, so posted work runs only when it is advanced.
     * idle(0) runs tasks that are already due, and larger values also run delayed ones such as the
     * splash fill and show timers.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fields are set directly before initSDK, and every adapter is initialised with the same
     * app_id and app_key and no init listener.
     */
    TopOnMCMediationAdapter adapter(int format) {
        TopOnMCMediationAdapter a = new TopOnMCMediationAdapter();
        a.format = format;
        a.applicationContext = app;
        a.initSDK(app, new MCMediationInfo(map("app_id", "app", "app_key", "key")), null);
        return a;
    }

    /**
     * The idle makes the posted load answer reach rec before the caller inspects the adapter.
     */
    TopOnMCMediationAdapter loadNative(String placementId) {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_NATIVE);
        a.loadNativeAd(app, load(placementId), rec);
        idle(0);
        return a;
    }

    /**
     * Views added to the activity's content frame become attached to a window, which the banner
     * and native show callbacks wait for.
     */
    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * setup() runs create, start and resume, so the activity is live before views are attached.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initSucceedsOnceAndFailsWithoutKey() {
        List<String> out = new ArrayList<>();
        MCAdapterInitListener listener = (status, message) -> out.add(status + " " + message);
        // Resets the static once-only flag so that the first call below really initialises,
        // whatever earlier tests did.
        TopOnMCMediationAdapter.initialized.set(false);
        // With no app_key the first call fails and the message shows both values. Because the flag
        // stays unset, the second call initialises with app id "a". The third call also reports
        // success, but the SDK keeps "a".
        new TopOnMCMediationAdapter().initSDK(app, new MCMediationInfo(map("app_id", "a")), listener);
        new TopOnMCMediationAdapter().initSDK(app, new MCMediationInfo(map("app_id", "a", "app_key", "k")), listener);
        new TopOnMCMediationAdapter().initSDK(app, new MCMediationInfo(map("app_id", "b", "app_key", "k2")), listener);
        assertEquals(asList("INITIALIZED_FAILURE Please Check AppId:a and AppKey:, can not be empty",
                "INITIALIZED_SUCCESS null", "INITIALIZED_SUCCESS null"), out);
        assertEquals("a", SdkRuntime.getInstance().getAppId());
    }

    @Test
    public void rewardedLoadsAndShowsWithReward() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_REWARDED);
        // The empty placement fails through the listener and the second load fills r2, giving
        // "fail" before "loaded" in the event list.
        a.loadRewardedAd(app, load(""), rec);
        a.loadRewardedAd(app, load("r2"), rec);
        idle(0);
        assertEquals("r2", rec.info.getAdUnitId());
        assertTrue(a.isAdReady());
        // The show extras carry a scenario id; the expected order puts revenue before show and the
        // reward after videoEnd, just ahead of close.
        a.show(activity(), null, map("extra_placement_scenario_id", "s1"), rec);
        idle(0);
        assertEquals(asList("fail placementId is empty", "loaded", "revenue 0.001", "show", "videoStart", "videoEnd",
                "reward 1 coin", "close"), rec.ev);
        // Showing uses the ad up, so it is no longer ready.
        assertFalse(a.isAdReady());
    }

    @Test
    public void interstitialLoadsAndShows() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_INTERSTITIAL);
        a.loadInterstitialAd(app, load("i3"), rec);
        idle(0);
        assertTrue(a.isAdReady());
        // An interstitial accepts a null container and null extras, and it yields no video or
        // reward events.
        a.show(activity(), null, null, rec);
        idle(0);
        assertEquals(asList("loaded", "revenue 0.001", "show", "close"), rec.ev);
        assertEquals("i3", rec.info.getAdUnitId());
    }

    @Test
    public void bannerIsSizedAndShowsOnceAttached() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_BANNER);
        // At xhdpi, 320 by 50 dp becomes layout params of 640 by 100 px.
        a.loadAdViewAd(app, load("b4"), new MCBannerSize(320, 50), rec);
        idle(0);
        ViewGroup banner = (ViewGroup) a.getBannerView();
        assertEquals(640, banner.getLayoutParams().width);
        assertEquals(100, banner.getLayoutParams().height);
        assertTrue(a.isAdReady());
        // The show event is expected only after the banner is attached to a window. The click goes
        // to the first child, the SDK's view inside the container.
        content(activity()).addView(banner);
        idle(0);
        banner.getChildAt(0).performClick();
        idle(0);
        assertEquals(asList("loaded", "revenue 0.001", "show", "click"), rec.ev);
    }

    @Test
    public void appOpenLoadsThroughSplashAndNeedsContainer() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_APP_OPEN);
        a.loadAppOpenAd(app, load("o5"), rec);
        // Waiting FILL_DELAY_MS lets the delayed splash load fill, and only then is the ad ready.
        idle(SplashAdLoadManager.FILL_DELAY_MS);
        assertTrue(a.isAdReady());
        Activity activity = activity();
        // Showing without a container reports "container can not be null" but leaves the ad ready,
        // so the second show with a container still succeeds.
        a.show(activity, null, null, rec);
        FrameLayout container = new FrameLayout(activity);
        a.show(activity, container, null, rec);
        idle(0);
        assertEquals(1, container.getChildCount());
        // Advancing SHOW_TIME_MS lets the splash finish, which produces the close event.
        idle(SplashAdLoadManager.SHOW_TIME_MS);
        assertEquals(asList("loaded", "displayFailed container can not be null", "revenue 0.001", "show", "close"), rec.ev);
        assertEquals("o5", rec.info.getAdUnitId());
    }

    @Test
    public void nativeFillsFromMaterialAndPreparesMCNativeAdView() {
        TopOnMCMediationAdapter a = loadNative("n6");
        assertTrue(a.isAdReady());
        // After fillNativeAd, rec.nativeAd carries the material's title, body, call to action,
        // advertiser, media view and aspect ratio.
        a.fillNativeAd();
        MCNativeAd ad = rec.nativeAd;
        assertEquals(asList("Ad n6", "Sponsored", "Open", "brilano"), asList(ad.getTitle(), ad.getBody(), ad.getCallToAction(), ad.getAdvertiser()));
        // 1200 by 628 gives a ratio of about 1.911, compared exactly with delta 0.
        assertEquals(1200 / 628f, ad.getMediaContentAspectRatio(), 0);
        assertTrue(ad.getMediaView() != null);
        Activity activity = activity();
        MCNativeAdView view = new MCNativeAdView(activity);
        FrameLayout main = new FrameLayout(activity);
        TextView cta = new TextView(activity);
        main.addView(cta);
        view.setMainView(main);
        view.setAssetViews(null, null, null, null, cta, null, null, null);
        content(activity).addView(view);
        // Preparing wraps the views: an ATNativeAdView becomes child 0 of the MCNativeAdView and
        // the main view is moved inside it, so clicks on the registered view reach the SDK.
        ad.prepareForInteraction(asList(cta), view);
        idle(0);
        cta.performClick();
        idle(0);
        assertTrue(view.getChildAt(0) instanceof ATNativeAdView);
        assertSame(view.getChildAt(0), main.getParent());
        assertEquals(asList("loaded", "revenue 0.001", "show", "click"), rec.ev);
    }

    @Test
    public void nativePreparePutsATNativeAdViewInPlaceOfPlainContainer() {
        // Here the target is a plain FrameLayout, so the adapter is expected to put an
        // ATNativeAdView into the container's slot in its parent and move the container into it.
        loadNative("n6b").fillNativeAd();
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setTag(1);
        container.addView(title);
        content(activity).addView(container);
        rec.nativeAd.prepareForInteraction(asList(title), container);
        idle(0);
        title.performClick();
        idle(0);
        assertTrue(content(activity).getChildAt(0) instanceof ATNativeAdView);
        assertSame(content(activity).getChildAt(0), container.getParent());
        assertEquals(asList("loaded", "revenue 0.001", "show", "click"), rec.ev);
    }

    @Test
    public void privacyCustomMapsDeviceInfoPersonalisedAndLogLevelReachSdk() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_REWARDED);
        Map<String, Object> custom = map("segment", "x");
        PrivacyInfo privacy = new PrivacyInfo();
        // With consent false, the SDK is expected to report GDPR data level 1.
        privacy.hasUserConsent = false;
        privacy.deniedDeviceInfoList = asList("mac");
        privacy.devPrivacyConfig = new MCDevPrivacyConfig("oaid", "gaid");
        a.setCustomMaps(app, custom, privacy);
        Map<String, Object> device = map("ram", 4);
        a.setDeviceInformationData(device);
        // The test expects the SDK to still hold 2 after the later call with 3.
        a.setPersonalizedAdState(2);
        a.setPersonalizedAdState(3);
        a.setLogDebug(true);
        Map<String, Object> placementCustom = map("tier", 1);
        // The mc_pl_custom_map local extra is registered for placement r7 as the same map
        // instance.
        a.loadRewardedAd(app, load("r7", map(), map(), map("mc_pl_custom_map", placementCustom), 0), rec);
        assertSame(custom, ATSDK.getCustomMap());
        assertSame(placementCustom, ATSDK.getPlacementCustomMap("r7"));
        assertEquals(1, ATSDK.getGDPRDataLevel(app));
        assertArrayEquals(new String[]{"mac"}, ATSDK.getDeniedUploadDeviceInfo());
        // The denied list reaches the SDK as an array, oaid and gaid come from devPrivacyConfig,
        // and imei stays null.
        assertEquals(asList(null, "oaid", "gaid"), asList(ATSDK.getATUserDeviceInfo().getDevImei(),
                ATSDK.getATUserDeviceInfo().getDevOaid(), ATSDK.getATUserDeviceInfo().getDevGaid()));
        assertSame(device, ATSDK.getDeviceInformationData());
        assertEquals(2, ATSDK.getPersonalizedAdStatus());
        assertTrue(ATSDK.isNetworkLogDebug());
    }

    @Test
    public void preloadPriceOnlyRisesAndNoticesCarryFormat() {
        TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_REWARDED);
        // With m_wait_sw set, the load sets up a preload register whose latest eCPM starts at the
        // cache floor of 1.5.
        a.loadRewardedAd(app, load("r8", map("m_wait_sw", 1, "m_cache_floor", 1.5), map(), map(), 0), rec);
        MgPreLoadCallbackRegister register = a.preLoadCallbackRegister;
        assertEquals(1.5, register.getLatest().getEcpm(), 0);
        // Event 1 with a price of 2.0 raises the eCPM, and the later 1.0 is lower, so it leaves
        // 2.0 in place.
        a.notifyEvent(1, map("m_n_price", 2.0));
        a.notifyEvent(1, map("m_n_price", 1.0));
        assertEquals(2.0, register.getLatest().getEcpm(), 0);
        a.notifyWin(map());
        a.notifyLoss("lower", 3.0, map());
        List<String> notices = NoticeUtils.getNotices();
        // Notices accumulate across the run, so only the last two are compared. Each one carries
        // the placement and the adapter's format, and the loss notice adds the reason and price.
        assertEquals(asList("win|r8|1", "loss|r8|1|lower|3.0"), notices.subList(notices.size() - 2, notices.size()));
    }

    @Test
    public void debuggerReachesSdkAndDestroyReleasesNativeAndBanner() {
        TopOnMCMediationAdapter a = loadNative("n9");
        // The debugger request ends up as a toast showing the given name.
        a.showMediationDebugger(app, "Demo");
        assertEquals("Debugger: Demo", ShadowToast.getTextOfLatestToast());
        a.fillNativeAd();
        FrameLayout container = new FrameLayout(app);
        // The container has no parent, yet preparing still wraps it in a native view, and destroy
        // must then empty that view.
        rec.nativeAd.prepareForInteraction(new ArrayList<>(), container);
        ViewGroup nativeView = (ViewGroup) container.getParent();
        TopOnMCMediationAdapter b = adapter(MCMediationAdapter.FORMAT_BANNER);
        b.loadAdViewAd(app, load("b9"), new MCBannerSize(320, 50), rec);
        idle(0);
        ViewGroup banner = (ViewGroup) b.getBannerView();
        assertEquals(1, banner.getChildCount());
        // Destroy is expected to empty the native wrapper, clear mNativeAd and remove the banner's
        // only child.
        a.destroy();
        b.destroy();
        assertEquals(0, nativeView.getChildCount());
        assertNull(a.mNativeAd);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void appOpenTimeoutPrefersFetchTimeoutThenExtraElseNone() {
        // Each case gives the fetch timeout, the splash_fetch_timeout extra and the expected
        // timeout. A positive fetch timeout wins (500), a zero one falls back to the numeric extra
        // (3000), and an unparseable extra gives 0.
        Object[][] cases = {{500, "3000", 500}, {0, "3000", 3000}, {0, "abc", 0}};
        for (int i = 0; i < cases.length; i++) {
            // Clearing the log makes get(0) this iteration's LoadStatsReporter line.
            ShadowLog.clear();
            adapter(MCMediationAdapter.FORMAT_APP_OPEN).loadAppOpenAd(app,
                    load("t" + i, map(), map(), map("splash_fetch_timeout", cases[i][1]), (int) cases[i][0]), rec);
            String stats = ShadowLog.getLogsForTag("LoadStatsReporter").get(0).msg;
            // The spaces around the number keep 500 from matching a longer value, and the log line
            // is the failure message.
            assertTrue(stats, stats.contains(" constructor=" + cases[i][2] + " "));
        }
    }

    @Test
    public void toAdapterErrorParsesNumericCodesElseMinusOne() {
        TopOnMCMediationAdapter a = new TopOnMCMediationAdapter();
        // Both codes are parsed from the error's strings, giving 4001 and the platform code 12.
        // The description, platform message and full info are copied, and the original error is
        // kept by reference.
        AdError error = ErrorCode.getErrorCode(ErrorCode.noADError, "12", "no fill");
        MCAdapterError mapped = a.toAdapterError(error);
        assertEquals(asList(4001, error.getDesc(), 12, "no fill", error.getFullErrorInfo()),
                asList(mapped.code, mapped.message, mapped.thirdPartyErrorCode, mapped.thirdPartyErrorMessage, mapped.responseInfo));
        assertSame(error, mapped.originalError);
        // Neither "x" nor an empty platform code parses, so both codes come out as -1.
        mapped = a.toAdapterError(ErrorCode.getErrorCode("x", "", "m"));
        assertEquals(asList(-1, -1), asList(mapped.code, mapped.thirdPartyErrorCode));
    }

    @Test
    public void nativeAdTypeAndInteractionMapOneToThreeElseZero() {
        String[] types = {"1", "2", "3", "7"};
        int[] interactions = {1, 2, 3, 9};
        for (int i = 0; i < types.length; i++) {
            final String type = types[i];
            final int interaction = interactions[i];
            TopOnMCMediationAdapter a = loadNative("m" + i);
            // Overriding getNativeAd injects material with the chosen type and interaction,
            // replacing what the load returned before fillNativeAd reads it.
            a.mATNative = new ATNative(app, "m" + i, null) {
                @Override
                public NativeAd getNativeAd() {
                    return new NativeAd(null, new ATNativeMaterial(app, "m") {
                        @Override
                        public String getAdType() {
                            return type;
                        }

                        @Override
                        public int getNativeAdInteractionType() {
                            return interaction;
                        }
                    });
                }
            };
            a.fillNativeAd();
            // Types "1" to "3" and interactions 1 to 3 map to 1 to 3, while "7" and 9 both map to
            // 0.
            int want = i < 3 ? i + 1 : 0;
            assertEquals(asList(want, want), asList(rec.nativeAd.getAdType(), rec.nativeAd.getInteractionType()));
        }
    }

    @Test
    public void adaptiveBannerTakesItsIntegerWidthOnlyForStringTrue() {
        MCBannerSize size = new MCBannerSize(320, 50);
        // A string "true" with an Integer width of 360 gives 720 px and WRAP_CONTENT height. A
        // Boolean true, or a width given as a string, falls back to the 320 by 50 size, which is
        // 640 by 100 px.
        Object[][] cases = {{"true", 360, 720, ViewGroup.LayoutParams.WRAP_CONTENT}, {true, 360, 640, 100}, {"true", "360", 640, 100}};
        for (Object[] c : cases) {
            TopOnMCMediationAdapter a = adapter(MCMediationAdapter.FORMAT_BANNER);
            a.loadAdViewAd(app, load("ab", map(), map("adaptive_banner", c[0]), map("adaptive_banner_width", c[1]), 0), size, rec);
            View banner = a.getBannerView();
            assertEquals(asList(c[2], c[3]), asList(banner.getLayoutParams().width, banner.getLayoutParams().height));
        }
    }
}
