/*
 * Drives two mediation adapters, one backed by TopOn and one backed by AppLovin MAX, from the host
 * side under Robolectric: first global settings and init, then one adapter instance per format
 * that is loaded, checked for readiness, shown or attached, and clicked. Each instance goes
 * through adapter() before use, so its format and applicationContext fields are set first. Every
 * call takes a Printer that prints each callback it receives. The main looper is advanced after
 * each step, so posted callbacks print in call order. The effects of the settings calls are read
 * back from the underlying SDKs' own getters and printed.
 */
package com.velvatra.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.NoticeUtils;
import com.velvatra.adapter.max.MaxMCMediationAdapter;
import com.velvatra.adapter.topon.TopOnMCMediationAdapter;
import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.IAdInfo;
import com.velvatra.core.api.InitializationStatus;
import com.velvatra.core.api.MCAdapterError;
import com.velvatra.core.api.MCAdapterInitListener;
import com.velvatra.core.api.MCAdapterListener;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the velvatra mediation SDK's host part for both adapters: custom maps and init, then each
 * format loaded, checked ready and shown. Prints every callback it receives, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class VelvatraExample {
    /**
     * Both fields are assigned at the top of run(), before topOn() and max(), which use them
     * throughout.
     */
    private Application app;
    private Activity activity;

    static void print(String line) {
        System.out.println(line);
    }

    static void idle(long millis) {
        // Moves the main looper clock forward by millis and runs whatever falls due; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the arguments as key, value pairs. For example, map("a", 1, "b", 2) gives {a=1, b=2},
     * and map() gives an empty map. A repeated key keeps its last value. An odd count throws
     * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException.
     * The result is a new mutable HashMap.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static MCLoadInfo request(String placementId, Map<String, Object> server) {
        // Fills the load info's remaining arguments with two new empty maps and 0; topOn's
        // rewarded load builds its MCLoadInfo inline instead, with the same empty maps and 0.
        return new MCLoadInfo(placementId, server, new HashMap<String, String>(), new HashMap<String, Object>(), 0);
    }

    /** Prints each adapter callback with what it carries, and keeps the native ad it is given. */
    static class Printer implements MCAdapterListener {
        final String name;
        /**
         * Set from every onAdLoadSuccess, so it holds the latest ad passed in, which may be null
         * for non-native formats, and stays null until a load succeeds.
         */
        MCNativeAd nativeAd;

        Printer(String name) {
            this.name = name;
        }

        /**
         * The native ad is stored before printing, so callers can read it as soon as the load
         * callback has run.
         */
        public void onAdLoadSuccess(IAdInfo info, MCNativeAd nativeAd) { this.nativeAd = nativeAd; print(name + " onAdLoadSuccess " + describe(info)); }
        /**
         * Assumes a non-null error; onAdDisplayFailed and onAdReward make the same assumption
         * about their error and reward.
         */
        public void onAdLoadFail(MCAdapterError error) { print(name + " onAdLoadFail " + error.getErrorCode() + " " + error.getErrorMessage()); }
        public void onAdShow(IAdInfo info) { print(name + " onAdShow " + describe(info)); }
        public void onAdRevenuePaid(IAdInfo info) { print(name + " onAdRevenuePaid revenue=" + info.getRevenue()); }
        public void onAdClick(IAdInfo info) { print(name + " onAdClick " + describe(info)); }
        public void onAdClose(IAdInfo info) { print(name + " onAdClose " + describe(info)); }
        public void onAdDisplayFailed(IAdInfo info, MCAdapterError error) { print(name + " onAdDisplayFailed " + error.getErrorCode() + " " + error.getErrorMessage()); }
        public void onAdReward(IAdInfo info, MCRewardImpl reward) { print(name + " onAdReward " + reward.getAmount() + " " + reward.getLabel()); }
        public void onAdVideoStart(IAdInfo info) { print(name + " onAdVideoStart"); }
        public void onAdVideoEnd(IAdInfo info) { print(name + " onAdVideoEnd"); }
    }

    /**
     * Returns a new Printer on each call behind the interface type, so the native ad it keeps
     * cannot be reached; native loads build a Printer directly for that reason.
     */
    static MCAdapterListener printer(String name) {
        return new Printer(name);
    }

    static String describe(IAdInfo info) {
        // A null info prints as "null" instead of throwing, since some callbacks may pass none.
        return info == null ? "null" : "unit=" + info.getAdUnitId() + " network=" + info.getNetworkName();
    }

    static MCAdapterInitListener initPrinter(final String name) {
        return new MCAdapterInitListener() {
            public void onCompletion(InitializationStatus status, String message) {
                print(name + " init onCompletion " + status + " " + message);
            }
        };
    }

    <T extends MCMediationAdapter> T adapter(T adapter, int format) {
        adapter.format = format;
        adapter.applicationContext = app;
        return adapter;
    }

    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TopOn runs first, and its settings calls write into the brilano ATSDK global state that
        // topOn() prints back.
        topOn();
        max();
    }

    private void showFullScreen(MCMediationAdapter adapter, String name) {
        print(name + " isAdReady=" + adapter.isAdReady());
        // Passes a null container and an extra holding a scenario id, with a new Printer for the
        // show callbacks, separate from the one that saw the load.
        adapter.show(activity, null, map("extra_placement_scenario_id", "example-scenario"), printer(name));
        // Runs the callbacks the show posted so they print before the next section.
        idle(0);
    }

    private void topOn() {
        print("== topon custom maps, device info, personalised state, log level");
        Map<String, Object> appInit = map("app_id", "example-app-id", "app_key", "example-app-key");
        // This instance is used only for global settings and init, never for loading; its format
        // is rewarded only because adapter() needs one.
        TopOnMCMediationAdapter settings = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_REWARDED);
        PrivacyInfo privacy = new PrivacyInfo();
        privacy.hasUserConsent = true;
        settings.setCustomMaps(app, map("segment", "example"), privacy);
        settings.setDeviceInformationData(map("ram", 4));
        // The value 2 is passed through as is; the ATSDK getter printed below shows what it
        // became.
        settings.setPersonalizedAdState(2);
        settings.setLogDebug(true);
        // Reads back from ATSDK what the four calls above wrote, to show how the adapter maps them
        // onto the SDK.
        print("brilano SDK: customMap=" + ATSDK.getCustomMap() + " deviceData=" + ATSDK.getDeviceInformationData()
                + " personalised=" + ATSDK.getPersonalizedAdStatus() + " logDebug=" + ATSDK.isNetworkLogDebug());

        print("== topon init");
        settings.initSDK(app, new MCMediationInfo(appInit), initPrinter("topon"));

        print("== topon rewarded");
        TopOnMCMediationAdapter rewarded = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_REWARDED);
        // The server map carries m_wait_sw 1 and m_cache_floor 1.5, passed through to the adapter
        // without change.
        rewarded.loadRewardedAd(app, new MCLoadInfo("topon-rewarded", map("m_wait_sw", 1, "m_cache_floor", 1.5),
                new HashMap<String, String>(), new HashMap<String, Object>(), 0), printer("topon rewarded"));
        idle(0);
        print("== topon preload price and notices");
        // Two notify events with prices 2.0 and then 1.0, followed by a win and a loss at 3.0; the
        // notices printed afterwards show what each call recorded.
        rewarded.notifyEvent(1, map("m_n_price", 2.0));
        rewarded.notifyEvent(1, map("m_n_price", 1.0));
        rewarded.notifyWin(map());
        rewarded.notifyLoss("lower price", 3.0, map());
        print("notices: " + NoticeUtils.getNotices());
        showFullScreen(rewarded, "topon rewarded");

        print("== topon interstitial");
        TopOnMCMediationAdapter interstitial = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_INTERSTITIAL);
        interstitial.loadInterstitialAd(app, request("topon-interstitial", map()), printer("topon interstitial"));
        idle(0);
        showFullScreen(interstitial, "topon interstitial");

        print("== topon banner");
        TopOnMCMediationAdapter banner = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_BANNER);
        // Asks for 320x50; the print below shows the layout params in pixels, so any dp-to-px
        // scaling is visible. The view must have layout params, or that print dereferences null.
        banner.loadAdViewAd(app, request("topon-banner", map()), new MCBannerSize(320, 50), printer("topon banner"));
        idle(0);
        ViewGroup bannerView = (ViewGroup) banner.getBannerView();
        print("topon banner isAdReady=" + banner.isAdReady() + " view " + bannerView.getLayoutParams().width + "x" + bannerView.getLayoutParams().height + " px");
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bannerView);
        // The idle after attaching lets attach-driven callbacks such as an impression print before
        // the click.
        idle(0);
        // Clicks the banner view's first child, which needs the loaded banner to have added at
        // least one.
        bannerView.getChildAt(0).performClick();
        idle(0);

        print("== topon app open");
        TopOnMCMediationAdapter appOpen = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_APP_OPEN);
        appOpen.loadAppOpenAd(app, request("topon-app-open", map()), printer("topon app open"));
        // A 1000 ms idle, longer than the other loads' idle(0), gives the app-open load's posted
        // work time to finish.
        idle(1000);
        print("topon app open isAdReady=" + appOpen.isAdReady());
        FrameLayout container = new FrameLayout(activity);
        // Shows into a new container with null extras, using its own Printer.
        appOpen.show(activity, container, null, printer("topon app open"));
        idle(3000);

        print("== topon native");
        TopOnMCMediationAdapter nativeAdapter = adapter(new TopOnMCMediationAdapter(), MCMediationAdapter.FORMAT_NATIVE);
        // Kept as Printer, not the interface, so the native ad it receives can be read after the
        // load.
        Printer nativeListener = new Printer("topon native");
        nativeAdapter.loadNativeAd(app, request("topon-native", map()), nativeListener);
        idle(0);
        print("topon native isAdReady=" + nativeAdapter.isAdReady());
        // Called before the assets are read, so the title, body and call-to-action printed next
        // are taken after it has run.
        nativeAdapter.fillNativeAd();
        MCNativeAd nativeAd = nativeListener.nativeAd;
        // Requires the load to have delivered a native ad; a null nativeAd throws here.
        print("filled: title=" + nativeAd.getTitle() + " body=" + nativeAd.getBody() + " cta=" + nativeAd.getCallToAction());
        View cta = prepare(nativeAd);
        cta.performClick();
        idle(0);

        print("== topon debugger and destroy");
        nativeAdapter.showMediationDebugger(app, "Example");
        // Reads the latest toast that Robolectric captured, to show whether the debugger call
        // raised one.
        print("toast: " + ShadowToast.getTextOfLatestToast());
        nativeAdapter.destroy();
        banner.destroy();
        // bannerView was fetched before destroy, so this count shows whether destroy cleared the
        // banner's children.
        print("banner children after destroy: " + bannerView.getChildCount());
    }

    /** Binds a title and a call-to-action view into an MCNativeAdView on screen; returns the button. */
    private View prepare(MCNativeAd nativeAd) {
        // Builds a title and a button inside a LinearLayout, giving them ids 1001 and 1002.
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        Button cta = new Button(activity);
        title.setId(1001);
        cta.setId(1002);
        layout.addView(title);
        layout.addView(cta);
        MCNativeAdView adView = new MCNativeAdView(activity);
        adView.setMainView(layout);
        // Binds the title as the first asset and the button as the fifth; the other slots stay
        // null.
        adView.setAssetViews(title, null, null, null, cta, null, null, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView);
        // The ad view is already attached under the content root before this call, and both views
        // are passed as clickable.
        nativeAd.prepareForInteraction(Arrays.<View>asList(title, cta), adView);
        // Lets posted binding work run, so the print shows what the ad view contains and the texts
        // placed into the title and button.
        idle(100);
        print("native view prepared: " + adView.getChildAt(0).getClass().getSimpleName() + " inside, title=\""
                + title.getText() + "\" cta=\"" + cta.getText() + "\"");
        // Returns the button so the caller can click the call-to-action.
        return cta;
    }

    private void max() {
        print("== max custom maps and log level");
        MaxMCMediationAdapter settings = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_REWARDED);
        PrivacyInfo privacy = new PrivacyInfo();
        privacy.hasUserConsent = true;
        privacy.doNotSell = false;
        settings.setCustomMaps(app, map("user_id", "example-user"), privacy);
        // Reads back from AppLovin's privacy settings the consent and do-not-sell values that
        // setCustomMaps applied.
        print("AppLovin privacy: hasUserConsent=" + AppLovinPrivacySettings.hasUserConsent(app)
                + " doNotSell=" + AppLovinPrivacySettings.isDoNotSell(app));

        print("== max init");
        // Init asks for a delayed open with delay_time 100 as a long; the 200 ms idle that follows
        // is longer than that value.
        settings.initSDK(app, new MCMediationInfo(map("sdk_key", "example-sdk-key", "open_delay_init", true, "delay_time", 100L)),
                initPrinter("max"));
        idle(200);
        // Log level is set only after init, and the AppLovin settings printed next show the user
        // id, verbose flag and extra parameters at that point.
        settings.setLogDebug(true);
        print("AppLovin settings: userId=" + AppLovinSdk.getInstance(app).getSettings().getUserIdentifier()
                + " verbose=" + AppLovinSdk.getInstance(app).getSettings().isVerboseLoggingEnabled()
                + " extras=" + AppLovinSdk.getInstance(app).getSettings().getExtraParameters());

        print("== max rewarded");
        MaxMCMediationAdapter rewarded = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_REWARDED);
        // Each MAX load except the banner passes open_auto_retry true in its server map.
        rewarded.loadRewardedAd(app, request("max-rewarded", map("open_auto_retry", true)), printer("max rewarded"));
        idle(0);
        showFullScreen(rewarded, "max rewarded");

        print("== max interstitial");
        MaxMCMediationAdapter interstitial = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_INTERSTITIAL);
        interstitial.loadInterstitialAd(app, request("max-interstitial", map("open_auto_retry", true)), printer("max interstitial"));
        idle(0);
        showFullScreen(interstitial, "max interstitial");

        print("== max banner, and the disable-auto-retry list and the waterfall JSON");
        MaxMCMediationAdapter banner = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_BANNER);
        // max_banner_ar_sw false is passed for the banner. The next line reads
        // disable_b2b_ad_unit_ids before any idle, so it shows what the load call itself wrote
        // into AppLovin's extra parameters.
        banner.loadAdViewAd(app, request("max-banner", map("max_banner_ar_sw", false)), new MCBannerSize(320, 50), printer("max banner"));
        print("disable_b2b_ad_unit_ids=" + AppLovinSdk.getInstance(app).getSettings().getExtraParameters().get("disable_b2b_ad_unit_ids"));
        idle(0);
        print("max banner isAdReady=" + banner.isAdReady() + " waterfall JSON=" + banner.getWfJSONObject());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.getBannerView());
        // Lets the attached banner lay out and report before the click.
        idle(100);
        banner.getBannerView().performClick();
        idle(0);
        print("max banner stopAutoRefresh, 31 s pass");
        // Two equal 31 s windows, first with auto refresh stopped and then restarted; refresh
        // callbacks that appear only in the second window show the stop had an effect.
        banner.stopAutoRefresh();
        idle(31000);
        print("max banner startAutoRefresh, 31 s pass");
        banner.startAutoRefresh();
        idle(31000);

        print("== max app open");
        MaxMCMediationAdapter appOpen = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_APP_OPEN);
        appOpen.loadAppOpenAd(app, request("max-app-open", map("open_auto_retry", true)), printer("max app open"));
        idle(0);
        showFullScreen(appOpen, "max app open");

        print("== max native (custom view)");
        MaxMCMediationAdapter nativeAdapter = adapter(new MaxMCMediationAdapter(), MCMediationAdapter.FORMAT_NATIVE);
        Printer nativeListener = new Printer("max native");
        nativeAdapter.loadNativeAd(app, request("max-native", map("open_auto_retry", true)), nativeListener);
        idle(0);
        // Requires the native load to have delivered an ad, or nativeAd is null here.
        print("max native isAdReady=" + nativeAdapter.isAdReady() + " template=" + nativeListener.nativeAd.isTemplateNativeAd());
        // The same custom view binding as topOn's native, then a click on the returned button.
        prepare(nativeListener.nativeAd).performClick();
        idle(0);

        print("== max debugger and destroy");
        // The debugger is opened from the settings adapter, unlike topOn, which uses its native
        // adapter.
        settings.showMediationDebugger(app, "Example");
        print("toast: " + ShadowToast.getTextOfLatestToast());
        banner.destroy();
        nativeAdapter.destroy();
        // getBannerView() is called after destroy, so the parent printed shows whether destroy
        // detached the view from the content root.
        print("banner view parent after destroy: " + banner.getBannerView().getParent());
    }
}
