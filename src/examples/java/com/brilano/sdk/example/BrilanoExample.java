/*
 * Runs an Android host app under Robolectric that loads and shows a splash ad and then drives the
 * BidMachine, IronSource and Vungle adapters directly. run() creates the Application and a started
 * Activity, inits the SDK, and then calls the sections in a fixed order. Every adapter's listener
 * fields point at the one shared recorder. After each load, show or click, heard() prints what the
 * recorder returns at that moment, so the printed order follows the order of calls. Timed
 * behaviour, such as the splash fetch timeout, is reached by advancing the main looper clock by
 * set amounts instead of waiting in real time.
 */
package com.brilano.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.mediation.adapters.Recorder;
import com.brilano.sdk.mediation.adapters.bidmachine.BmaAdapter;
import com.brilano.sdk.mediation.adapters.bidmachine.BmaBannerAdapter;
import com.brilano.sdk.mediation.adapters.bidmachine.BmaInterstitialAdapter;
import com.brilano.sdk.mediation.adapters.bidmachine.BmaRewardAdapter;
import com.brilano.sdk.mediation.adapters.ironsource.IronsourceInterstitialAdapter;
import com.brilano.sdk.mediation.adapters.ironsource.IronsourceRewardedVideoAdapter;
import com.brilano.sdk.mediation.adapters.vungle.VungleBannerAdapter;
import com.brilano.sdk.mediation.adapters.vungle.VungleInterstitialAdapter;
import com.brilano.sdk.mediation.adapters.vungle.VungleNativeAdapter;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.splashad.api.ATSplashAd;
import com.brilano.sdk.splashad.api.ATSplashAdExtraInfo;
import com.brilano.sdk.splashad.api.ATSplashExListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Plays the brilano SDK's host part: an app that loads and shows a splash ad, then the SDK
 * running each network adapter. Prints every callback it receives, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class BrilanoExample {
    /**
     * The load, impression, native-event and bid-token listener for every adapter in this class.
     * Because all sections share this one instance, heard() and ads[0] read whatever it holds at
     * the moment they are called, including anything left from an earlier section.
     */
    private final Recorder recorder = new Recorder();
    /**
     * Assigned at the top of run(), before any section runs; every section dereferences both
     * fields.
     */
    private Application app;
    private Activity activity;

    static void print(String line) {
        System.out.println(line);
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due within that
     * span, so posted callbacks run deterministically; idle(0) runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The sections share the activity, the recorder and the SDK state that init sets, so their
     * order decides what each one starts from.
     */
    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so views set as its content
        // are attached to a live window when attach callbacks are expected.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init comes before any ad object is built, so the splash ad and the adapters are all
        // created after it.
        ATSDK.init(app, "example-app-id", "example-app-key");
        splash();
        bidMachine();
        ironSource();
        vungle();
    }

    /** Runs what the stand-ins posted, then prints the callbacks the adapter gave, in order. */
    private void heard(String name) {
        // recorder.idle() is called while the string is being built, and its result is printed
        // after the label; one call can therefore report several callbacks together.
        print(name + ": " + recorder.idle());
    }

    private void showNative(CustomNativeAd nativeAd, ViewGroup view, String name) {
        // Prints the title, description and call-to-action that the ad object holds before it is
        // bound to a view.
        print(name + " ad: title=" + nativeAd.getTitle() + " text=" + nativeAd.getDescriptionText() + " cta=" + nativeAd.getCallToActionText());
        // The recorder is set as event listener before prepare(), so impression or attach events
        // raised during prepare or layout reach it.
        nativeAd.setNativeEventListener(recorder);
        // The view becomes the activity's content before prepare(), so the ad is registered
        // against a view that is already attached; this replaces whatever the previous section
        // showed.
        activity.setContentView(view);
        // Passes a fresh prepare info. BmaNativeAd.prepare registers the whole view as the click
        // target when the info gives no click views, which is why the later click goes to the view
        // itself.
        nativeAd.prepare(view, new ATNativePrepareInfo());
        heard(name + " attached");
        // A programmatic click on the root view; it is the path to the network's click handling
        // only if prepare() registered that view for clicks.
        view.performClick();
        heard(name + " clicked");
    }

    private void bidMachine() {
        // source_id is the key BmaInitManager.initSDK needs; a missing or empty value fails init
        // with "bidmachine: source_id is empty". payload is the key getBidPayload reads. The same
        // map is reused for native, interstitial, rewarded and all four bid tokens.
        Map<String, Object> serverExtra = Recorder.map("unit_id", "bm-unit", "source_id", "bm-source", "payload", "bm-payload");
        print("== BidMachine native, server extra " + serverExtra);
        BmaAdapter nativeAdapter = new BmaAdapter();
        nativeAdapter.mLoadListener = recorder;
        // The third argument, the local extra, is null for every BidMachine load.
        nativeAdapter.loadCustomNetworkAd(activity, serverExtra, null);
        heard("bidmachine native load");
        // Takes the first entry the recorder holds after the native load and casts it; if that
        // entry is not a CustomNativeAd, the cast throws ClassCastException.
        showNative((CustomNativeAd) recorder.ads[0], new FrameLayout(activity), "bidmachine native");

        print("== BidMachine banner, size 300x250");
        BmaBannerAdapter banner = new BmaBannerAdapter();
        banner.mLoadListener = recorder;
        banner.mImpressionEventListener = recorder;
        // This banner uses its own map with a size entry of "300x250" and no payload; showBanner
        // prints the size the view actually got.
        banner.loadCustomNetworkAd(activity, Recorder.map("unit_id", "bm-unit", "source_id", "bm-source", "size", "300x250"), null);
        heard("bidmachine banner load");
        showBanner(banner.isAdReady(), banner.getBannerView(), "bidmachine banner");
        // Torn down after the click, so the next line prints readiness after teardown, not before
        // it.
        banner.destory();
        print("bidmachine banner isAdReady after destory: " + banner.isAdReady());

        print("== BidMachine interstitial");
        BmaInterstitialAdapter interstitial = new BmaInterstitialAdapter();
        interstitial.mLoadListener = recorder;
        // The interstitial adapters take mImpressListener, while the rewarded adapters take
        // mImpressionListener; each class has its own field name.
        interstitial.mImpressListener = recorder;
        interstitial.loadCustomNetworkAd(activity, serverExtra, null);
        heard("bidmachine interstitial load");
        print("bidmachine interstitial isAdReady: " + interstitial.isAdReady());
        interstitial.show(activity);
        heard("bidmachine interstitial show");

        print("== BidMachine rewarded");
        BmaRewardAdapter rewarded = new BmaRewardAdapter();
        rewarded.mLoadListener = recorder;
        rewarded.mImpressionListener = recorder;
        rewarded.loadCustomNetworkAd(activity, serverExtra, null);
        heard("bidmachine rewarded load");
        print("bidmachine rewarded isAdReady: " + rewarded.isAdReady());
        rewarded.show(activity);
        heard("bidmachine rewarded show");

        print("== BidMachine consent and bid tokens");
        // Prints the boolean the adapter returns for consent true and EU traffic false.
        print("setUserDataConsent: " + rewarded.setUserDataConsent(activity, true, false));
        // Four bid-token requests, one per format, all report to the recorder. In BmaInitManager
        // each one first ensures init and then answers onSuccess with a token, or onFailed with
        // the init message; one heard() below prints them all.
        nativeAdapter.getBidRequestInfo(activity, serverExtra, null, recorder);
        rewarded.getBidRequestInfo(activity, serverExtra, null, recorder);
        banner.getBidRequestInfo(activity, serverExtra, null, recorder);
        interstitial.getBidRequestInfo(activity, serverExtra, null, recorder);
        heard("bidmachine bid tokens");
    }

    /** Attaches the banner view and clicks the network's ad in it; the size is the network view's. */
    private void showBanner(boolean ready, View bannerView, String name) {
        // Picks the first child when the banner view is a non-empty ViewGroup, otherwise the
        // banner view itself. For example, a container wrapping one network view yields that
        // network view, which is the one clicked below.
        View adView = bannerView instanceof ViewGroup && ((ViewGroup) bannerView).getChildCount() > 0
                ? ((ViewGroup) bannerView).getChildAt(0) : bannerView;
        // Reports the outer view's size when it has layout params, otherwise the inner view's; at
        // least one of them must carry layout params, or the print on the next line dereferences
        // null.
        View sized = bannerView.getLayoutParams() != null ? bannerView : adView;
        print(name + " isAdReady: " + ready + ", view " + sized.getLayoutParams().width + "x" + sized.getLayoutParams().height + " px");
        // Setting the banner as content detaches whatever view the previous section left on
        // screen.
        activity.setContentView(bannerView);
        heard(name + " attached");
        adView.performClick();
        heard(name + " clicked");
    }

    private void ironSource() {
        // Two passes: "is-payload" takes the payload path, and the empty string takes the
        // demand-only path, chosen by isEmpty() on the next line.
        for (String payload : new String[]{"is-payload", ""}) {
            String path = payload.isEmpty() ? "demand-only path" : "payload path";
            // The instance id is "is-" plus the path label's first letter, so the payload pass
            // uses "is-p" and the demand-only pass uses "is-d"; each pass's interstitial and
            // rewarded share one map.
            Map<String, Object> serverExtra = Recorder.map("app_key", "is-app-key", "instance_id", "is-" + path.charAt(0), "payload", payload);
            print("== IronSource interstitial, " + path + ", server extra " + serverExtra);
            IronsourceInterstitialAdapter interstitial = new IronsourceInterstitialAdapter();
            interstitial.mLoadListener = recorder;
            interstitial.mImpressListener = recorder;
            interstitial.loadCustomNetworkAd(activity, serverExtra, null);
            heard("ironsource interstitial load");
            print("ironsource interstitial isAdReady: " + interstitial.isAdReady());
            interstitial.show(activity);
            heard("ironsource interstitial show");

            print("== IronSource rewarded, " + path);
            IronsourceRewardedVideoAdapter rewarded = new IronsourceRewardedVideoAdapter();
            rewarded.mLoadListener = recorder;
            rewarded.mImpressionListener = recorder;
            rewarded.loadCustomNetworkAd(activity, serverExtra, null);
            heard("ironsource rewarded load");
            print("ironsource rewarded isAdReady: " + rewarded.isAdReady());
            rewarded.show(activity);
            heard("ironsource rewarded show");
        }

        print("== IronSource consent, bid token, and a load while another ad shows");
        IronsourceInterstitialAdapter shown = new IronsourceInterstitialAdapter();
        shown.mLoadListener = recorder;
        shown.mImpressListener = recorder;
        // Prints the adapter's return value for consent true and EU traffic true.
        print("setUserDataConsent: " + shown.setUserDataConsent(activity, true, true));
        // The bid-token map has no payload key, and the same map is then used for this adapter's
        // load.
        shown.getBidRequestInfo(activity, Recorder.map("app_key", "is-app-key", "instance_id", "is-block"), null, recorder);
        heard("ironsource bid token");
        shown.loadCustomNetworkAd(activity, Recorder.map("app_key", "is-app-key", "instance_id", "is-block"), null);
        heard("ironsource interstitial load");
        // No heard() follows the show, so the rewarded load below is issued while this show is
        // still the current one, before its posted work has run.
        shown.show(activity);
        IronsourceRewardedVideoAdapter blocked = new IronsourceRewardedVideoAdapter();
        // Only the load listener is set, so only the outcome of this load can reach the recorder.
        blocked.mLoadListener = recorder;
        // Uses a different instance id, "is-other", from the ad being shown.
        blocked.loadCustomNetworkAd(activity, Recorder.map("app_key", "is-app-key", "instance_id", "is-other"), null);
        heard("ironsource show, then a rewarded load during it");
    }

    private void vungle() {
        Map<String, Object> serverExtra = Recorder.map("app_id", "vungle-app", "placement_id", "vungle-placement", "payload", "vungle-payload");
        print("== Vungle interstitial, server extra " + serverExtra);
        VungleInterstitialAdapter interstitial = new VungleInterstitialAdapter();
        interstitial.mLoadListener = recorder;
        interstitial.mImpressListener = recorder;
        // Unlike the BidMachine loads, this one passes a local extra map holding ad_orientation
        // "1".
        interstitial.loadCustomNetworkAd(activity, serverExtra, Recorder.map("ad_orientation", "1"));
        heard("vungle interstitial load");
        print("vungle interstitial isAdReady: " + interstitial.isAdReady());
        interstitial.show(activity);
        heard("vungle interstitial show");

        // Each row is {api_version, size_type}. Row {"2","4"} adds api_version "2" with size_type
        // "4"; row {null,"2"} leaves api_version out and sends size_type "2".
        String[][] banners = {{"2", "4"}, {null, "2"}};
        for (String[] banner : banners) {
            Map<String, Object> bannerExtra = Recorder.map("app_id", "vungle-app", "placement_id", "vungle-banner", "size_type", banner[1]);
            // api_version is written only when the row gives one, so in the second row the key is
            // absent rather than mapped to null.
            if (banner[0] != null) {
                bannerExtra.put("api_version", banner[0]);
            }
            // The printed class label depends only on whether this row carries api_version.
            print("== Vungle banner (" + (banner[0] != null ? "VungleBannerAd" : "VungleBannerViewAd") + "), server extra " + bannerExtra);
            VungleBannerAdapter bannerAdapter = new VungleBannerAdapter();
            bannerAdapter.mLoadListener = recorder;
            bannerAdapter.mImpressionEventListener = recorder;
            // Passes an empty local extra map instead of null.
            bannerAdapter.loadCustomNetworkAd(activity, bannerExtra, Recorder.map());
            heard("vungle banner load");
            showBanner(bannerAdapter.isAdReady(), bannerAdapter.getBannerView(), "vungle banner");
            // Each banner adapter is destroyed before the next row builds a new one.
            bannerAdapter.destory();
        }

        print("== Vungle native");
        VungleNativeAdapter nativeAdapter = new VungleNativeAdapter();
        nativeAdapter.mLoadListener = recorder;
        nativeAdapter.loadCustomNetworkAd(activity, serverExtra, Recorder.map());
        heard("vungle native load");
        // Reads the recorder's first ad again, which after this load is expected to be the Vungle
        // native ad; the cast throws if it is not a CustomNativeAd.
        CustomNativeAd nativeAd = (CustomNativeAd) recorder.ads[0];
        ViewGroup container = nativeAd.getCustomAdContainer();
        // The network's media view is placed inside the adapter's own container before showNative,
        // so the container both shows the media view and is the view that gets clicked.
        container.addView(nativeAd.getAdMediaView());
        showNative(nativeAd, container, "vungle native");

        print("== Vungle consent and bid token");
        // Asks the interstitial adapter for consent true and EU traffic false, and prints its
        // return value.
        print("setUserDataConsent: " + interstitial.setUserDataConsent(activity, true, false));
        // Unlike the BidMachine token requests, this one passes an empty local extra map.
        interstitial.getBidRequestInfo(activity, serverExtra, Recorder.map(), recorder);
        heard("vungle bid token");
    }

    private void splash() {
        print("== splash scenario and extras");
        // Records an entry scenario for the placement before the ad object exists; the next line
        // reads the record back through the runtime under the same placement id.
        ATSplashAd.entryAdScenario("splash-placement", "launch");
        print("scenario record: " + SdkRuntime.getInstance().getScenario("splash-placement", "4"));
        // The last constructor argument, 500, is the fetch timeout the load section below refers
        // to.
        ATSplashAd splashAd = new ATSplashAd(activity, "splash-placement", new ATSplashExListener() {
            public void onAdLoaded(boolean isTimeout) { print("splash onAdLoaded isTimeout=" + isTimeout); }
            public void onAdLoadTimeout() { print("splash onAdLoadTimeout"); }
            public void onNoAdError(AdError adError) { print("splash onNoAdError " + adError); }
            // Prints the tk extra carried by the ad info, so the value set with setTKExtra below
            // shows up here.
            public void onAdShow(ATAdInfo entity) { print("splash onAdShow " + entity + " tkExtra=" + entity.getTkExtra()); }
            public void onAdClick(ATAdInfo entity) { print("splash onAdClick " + entity); }
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extraInfo) { print("splash onAdDismiss " + entity); }
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) { print("splash onDeeplinkCallback success=" + isSuccess); }
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo info) { print("splash onDownloadConfirm " + adInfo); }
        }, 500);
        // Local extra, tk extra and revenue listener are all set before the first loadAd().
        splashAd.setLocalExtra(Collections.<String, Object>singletonMap("user", "example-user"));
        splashAd.setTKExtra(Collections.<String, Object>singletonMap("scene", "launch"));
        splashAd.setAdRevenueListener(adInfo -> print("splash onAdRevenuePaid " + adInfo));

        print("== splash load (fetch timeout 500 ms, the fill comes after 1 s)");
        print("isAdReady before load: " + splashAd.isAdReady());
        splashAd.loadAd();
        // Advancing 1000 ms passes the 500 ms timeout before the fill arrives, so the callbacks
        // printed in this window show how a late fill is reported.
        idle(1000);
        print("== splash readiness");
        print("isAdReady: " + splashAd.isAdReady() + ", checkAdStatus: " + splashAd.checkAdStatus());
        print("checkValidAdCaches: " + splashAd.checkValidAdCaches());
        print("== a second load, answered from the cached ad at its timeout");
        // By this point the first load's ad is cached, so this load's window shows the reply taken
        // from the cache when the timeout is reached.
        splashAd.loadAd();
        idle(1000);

        print("== splash show");
        FrameLayout container = new FrameLayout(activity);
        splashAd.show(activity, container);
        // Runs the work the show posted, so the container's child count printed next reflects the
        // attached ad view.
        idle(0);
        print("container holds " + container.getChildCount() + " view; clicking it");
        // Clicks the first child, which needs the show to have added at least one view to the
        // container.
        container.getChildAt(0).performClick();
        // Lets tasks due within the next 3 s, such as a dismiss, run before run() moves on to
        // BidMachine.
        idle(3000);
    }
}
