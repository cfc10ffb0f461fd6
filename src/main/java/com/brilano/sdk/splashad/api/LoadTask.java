/*
 * Works out the fetch timeout for one splash load, starts a countdown for a normal load and hands
 * the request to the placement's load manager. ATSplashAd.loadAd builds and runs it at once,
 * passing a copy of the extra map. Results reach the listener through LoadTimeoutCallback. If
 * there is no manager, NullManagerNotifyRunnable reports an error on the main thread instead.
 */
package com.brilano.sdk.splashad.api;

import android.app.Activity;
import android.os.SystemClock;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.runtime.SdkRuntime;
import com.brilano.sdk.core.common.stats.LoadStatsReporter;
import com.brilano.sdk.core.config.SplashConfig;
import com.brilano.sdk.core.config.ConfigManager;

import java.util.Map;

class LoadTask implements Runnable {
    final ATSplashAd splashAd;
    final int loadType;
    final Map finalTkExtraMap;
    final ATAdRequest adRequest;
    final long startLoadTime;

    LoadTask(ATSplashAd ad, int loadType, Map finalTkExtraMap, ATAdRequest adRequest, long startLoadTime) {
        splashAd = ad;
        this.loadType = loadType;
        this.finalTkExtraMap = finalTkExtraMap;
        this.adRequest = adRequest;
        this.startLoadTime = startLoadTime;
    }

    @Override
    public void run() {
        int tsTime = splashAd.mFetchAdTimeout;
        long startTimeSt = SystemClock.elapsedRealtime();
        // When the placement has no config, the fallback config is used; if both are null,
        // controlTime stays -1 and only the caller's value or the default can apply.
        SplashConfig splashConfig = ConfigManager.getInstance(splashAd.mContext).getSplashConfig(splashAd.mPlacementId);
        if (splashConfig == null) {
            splashConfig = ConfigManager.getInstance(splashAd.mContext).getFallbackSplashConfig(splashAd.mPlacementId);
        }
        int controlTime = -1;
        if (splashConfig != null) {
            controlTime = splashConfig.getFetchTimeout();
        }

        boolean hasControlTime;
        int finalTsTime;
        // A positive config value overrides the caller's: caller 5000 with config 3000 gives 3000.
        // Caller 5000 with config -1 gives 5000. Caller 0 with config 4000 gives 4000. A config
        // value of 0 counts as unset.
        if (tsTime > 0) {
            if (controlTime > 0) {
                finalTsTime = controlTime;
                hasControlTime = true;
            } else {
                finalTsTime = tsTime;
                hasControlTime = true;
            }
        } else if (controlTime > 0) {
            finalTsTime = controlTime;
            hasControlTime = true;
        } else {
            finalTsTime = controlTime;
            hasControlTime = false;
        }

        // Reached only when neither value is positive: the last branch leaves controlTime (0 or
        // -1) here, which becomes 10000 with hasControlTime false.
        if (finalTsTime <= 0) {
            finalTsTime = ATSplashAd.DEFAULT_SPLASH_TIMEOUT_TIME;
            hasControlTime = false;
        }

        // A collected activity, or a constructor context that was not an Activity, makes the load
        // use the application context.
        Activity activity = null;
        if (splashAd.mActivityWeakRef != null) {
            activity = splashAd.mActivityWeakRef.get();
        }

        // only a normal load (type 0) gets a timeout countdown
        LoadTimeoutCallback callback = null;
        // ATSplashAd always passes 0, so the countdown starts before load is called and covers the
        // whole request; other types pass a null callback.
        if (loadType == 0) {
            callback = new LoadTimeoutCallback(this, finalTsTime);
            callback.startCountDown(finalTsTime);
        }

        if (splashAd.mAdLoadManager != null) {
            splashAd.mAdLoadManager.load(activity == null ? splashAd.mContext : activity, callback,
                    splashAd.adMultipleLoadedListener, finalTsTime, hasControlTime, loadType, splashAd.mAdSourceEventListener,
                    finalTkExtraMap, adRequest, startLoadTime, startTimeSt);
            // The caller's raw timeout, the config value and the resolved value are reported
            // together, so it is clear which one won.
            LoadStatsReporter.reportTimeoutConfig(splashAd.mPlacementId, splashConfig, splashAd.mFetchAdTimeout, controlTime, finalTsTime, adRequest);
        } else {
            SdkRuntime.getInstance().runOnMainThread(new NullManagerNotifyRunnable(this));
        }
    }
}
