/*
 * Implements the brilano SDK's load, banner, interstitial, rewarded, bid and native event
 * listeners in one object and appends a short text to events for each callback, so a test can
 * compare the sequence with list(...). Static helpers build server-extra maps and a Robolectric
 * activity, and idle runs the main looper before draining the events.
 */
package com.brilano.sdk.mediation.adapters;

import android.app.Activity;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the brilano SDK's listeners for the adapter tests: records each event by name. */
public class Recorder implements ATCustomLoadListener, CustomBannerEventListener, CustomInterstitialEventListener,
        CustomRewardedVideoEventListener, ATBidRequestInfoListener, CustomNativeAd.EventListener {
    /**
     * Click, show and close from different listener types record the same text, so one Recorder
     * cannot tell which format sent them.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Holds the ads passed to the latest onAdCacheLoaded, for checks on the loaded object.
     */
    public Object[] ads;

    /**
     * Takes alternating keys and values: map("app_id", "a", "placement_id", "p") gives two
     * entries. An odd count throws ArrayIndexOutOfBoundsException at the last key.
     */
    public static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static Activity activity() {
        // setup drives the activity through create, start and resume, so it can be handed to load
        // calls.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs what the stand-ins posted, then hands back the events so far and forgets them. */
    public List<String> idle() {
        // The main looper runs first, so events posted to it are included; the copy is taken
        // before the list is cleared.
        ShadowLooper.idleMainLooper();
        List<String> seen = new ArrayList<>(events);
        events.clear();
        return seen;
    }

    public static List<String> list(String... events) {
        return Arrays.asList(events);
    }

    @Override public void onAdCacheLoaded(Object... ads) { this.ads = ads; events.add("loaded"); }
    @Override public void onAdLoadError(String code, String msg) { events.add("loadError " + code + " " + msg); }
    @Override public void onBannerAdShow() { events.add("show"); }
    @Override public void onBannerAdClicked() { events.add("click"); }
    @Override public void onInterstitialAdShow() { events.add("show"); }
    @Override public void onInterstitialAdClicked() { events.add("click"); }
    @Override public void onInterstitialAdClose() { events.add("close"); }
    @Override public void onInterstitialAdVideoStart() { events.add("videoStart"); }
    @Override public void onInterstitialAdVideoEnd() { events.add("videoEnd"); }
    /**
     * The code is left out of this text and of playFailed, while loadError includes it.
     */
    @Override public void onInterstitialAdVideoError(String code, String msg) { events.add("videoError " + msg); }
    @Override public void onRewardedVideoAdPlayStart() { events.add("playStart"); }
    @Override public void onRewardedVideoAdPlayEnd() { events.add("playEnd"); }
    @Override public void onRewardedVideoAdPlayFailed(String code, String msg) { events.add("playFailed " + msg); }
    @Override public void onRewardedVideoAdClosed() { events.add("close"); }
    @Override public void onRewardedVideoAdPlayClicked() { events.add("click"); }
    @Override public void onReward() { events.add("reward"); }
    @Override public void onSuccess(String bidToken) { events.add("token " + bidToken); }
    @Override public void onFailed(String errorMsg) { events.add("bidFailed " + errorMsg); }
    @Override public void onAdImpressed() { events.add("impression"); }
    @Override public void onAdClicked() { events.add("click"); }
}
