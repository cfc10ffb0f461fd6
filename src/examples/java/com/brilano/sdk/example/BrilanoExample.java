package com.brilano.sdk.example;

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
import com.brilano.sdk.core.common.runtime.SdkRuntime;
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

/**
 * Plays the brilano SDK's host part: an app that loads and shows a splash ad, then the SDK
 * running each network adapter. Prints every callback it receives, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class BrilanoExample {
    private Application app;
    private Activity activity;

    static void print(String line) {
        System.out.println(line);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ATSDK.init(app, "example-app-id", "example-app-key");
        splash();
    }

    private void splash() {
        print("== S4 splash scenario and extras");
        ATSplashAd.entryAdScenario("splash-placement", "launch");
        print("scenario record: " + SdkRuntime.getInstance().getScenario("splash-placement", "4"));
        ATSplashAd splashAd = new ATSplashAd(activity, "splash-placement", new ATSplashExListener() {
            public void onAdLoaded(boolean isTimeout) { print("splash onAdLoaded isTimeout=" + isTimeout); }
            public void onAdLoadTimeout() { print("splash onAdLoadTimeout"); }
            public void onNoAdError(AdError adError) { print("splash onNoAdError " + adError); }
            public void onAdShow(ATAdInfo entity) { print("splash onAdShow " + entity + " tkExtra=" + entity.getTkExtra()); }
            public void onAdClick(ATAdInfo entity) { print("splash onAdClick " + entity); }
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extraInfo) { print("splash onAdDismiss " + entity); }
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) { print("splash onDeeplinkCallback success=" + isSuccess); }
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo info) { print("splash onDownloadConfirm " + adInfo); }
        }, 500);
        splashAd.setLocalExtra(Collections.<String, Object>singletonMap("user", "example-user"));
        splashAd.setTKExtra(Collections.<String, Object>singletonMap("scene", "launch"));
        splashAd.setAdRevenueListener(adInfo -> print("splash onAdRevenuePaid " + adInfo));

        print("== S1 splash load (fetch timeout 500 ms, the fill comes after 1 s)");
        print("S2 isAdReady before load: " + splashAd.isAdReady());
        splashAd.loadAd();
        idle(1000);
        print("== S2 splash readiness");
        print("isAdReady: " + splashAd.isAdReady() + ", checkAdStatus: " + splashAd.checkAdStatus());
        print("checkValidAdCaches: " + splashAd.checkValidAdCaches());
        print("== S1 a second load, answered from the cached ad at its timeout");
        splashAd.loadAd();
        idle(1000);

        print("== S3 splash show");
        FrameLayout container = new FrameLayout(activity);
        splashAd.show(activity, container);
        idle(0);
        print("container holds " + container.getChildCount() + " view; clicking it");
        container.getChildAt(0).performClick();
        idle(3000);
    }
}
