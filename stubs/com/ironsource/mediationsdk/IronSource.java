package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the com.ironsource library's demand-only API: init with an app key, loads and
 * shows keyed by instance id, one listener per format for the whole library, bidding data and
 * consent. A load fills once init was given an app key; a show reports opened (and rewarded for a
 * rewarded video), then closed. Events are posted to the main looper and go to the listener set at
 * that time. VERSION is a plain value; the bidding data carries the app key and the consent.
 */
public class IronSource {
    public static final String VERSION = "1.0-standin";

    private static String appKey;
    private static boolean consent;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();

    public static void initISDemandOnly(Context context, String appKey) {
        IronSource.appKey = appKey;
    }

    public static boolean isInitialized() {
        return appKey != null && !appKey.isEmpty();
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static String getISDemandOnlyBiddingData(Context context) {
        return isInitialized() ? "is:" + appKey + ":consent=" + consent : null;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        post(() -> {
            if (interstitialListener == null) {
                return;
            }
            if (!isInitialized()) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(508, "init was not called"));
                return;
            }
            // Once the library is initialized, every load here fills. The real library fetches
            // over the network and can report a load failure, for example when there is no fill.
            readyInterstitials.add(instanceId);
            interstitialListener.onInterstitialAdReady(instanceId);
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        boolean ready = readyInterstitials.remove(instanceId);
        post(() -> {
            ISDemandOnlyInterstitialListener l = interstitialListener;
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "no ads to show"));
                return;
            }
            l.onInterstitialAdOpened(instanceId);
            // Closed follows opened at once here. A real interstitial closes only when the user
            // dismisses it.
            l.onInterstitialAdClosed(instanceId);
        });
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        post(() -> {
            if (rewardedVideoListener == null) {
                return;
            }
            if (!isInitialized()) {
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(508, "init was not called"));
                return;
            }
            readyRewardedVideos.add(instanceId);
            rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        boolean ready = readyRewardedVideos.remove(instanceId);
        post(() -> {
            ISDemandOnlyRewardedVideoListener l = rewardedVideoListener;
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "no ads to show"));
                return;
            }
            l.onRewardedVideoAdOpened(instanceId);
            // Rewarded always comes before closed here. The real library can deliver rewarded and
            // closed in either order, so listener logic should not depend on this order.
            l.onRewardedVideoAdRewarded(instanceId);
            l.onRewardedVideoAdClosed(instanceId);
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
