/*
 * The tests check the ironSource interstitial and rewarded adapters on both load paths: a
 * non-empty payload and an empty one. They also check that an ad shows once per load, and the bid
 * token and consent. Two error paths are covered: missing keys, and a load made with a context
 * that is not an Activity. Two more tests check state shared between adapters: a load is refused
 * while another adapter's ad is showing, and events reach only the adapter whose instance id and
 * format they belong to. Each helper starts a load and returns at once, so callers drain their
 * Recorder to see the result.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import static com.brilano.sdk.mediation.adapters.Recorder.list;
import static com.brilano.sdk.mediation.adapters.Recorder.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilano.sdk.mediation.adapters.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IronsourceAdaptersTest {
    private final Recorder r = new Recorder();
    private final Activity activity = Recorder.activity();

    /**
     * The helper sets the same recorder as load and impression listener and loads with app_key k1.
     * It does not drain the recorder, so callers can check what happens before the looper runs.
     */
    private IronsourceInterstitialAdapter interstitial(Recorder recorder, String instanceId, String payload) {
        IronsourceInterstitialAdapter adapter = new IronsourceInterstitialAdapter();
        adapter.mLoadListener = recorder;
        adapter.mImpressListener = recorder;
        adapter.loadCustomNetworkAd(activity, map("app_key", "k1", "instance_id", instanceId, "payload", payload), null);
        return adapter;
    }

    private IronsourceRewardedVideoAdapter rewarded(Recorder recorder, String instanceId, String payload) {
        IronsourceRewardedVideoAdapter adapter = new IronsourceRewardedVideoAdapter();
        adapter.mLoadListener = recorder;
        adapter.mImpressionListener = recorder;
        adapter.loadCustomNetworkAd(activity, map("app_key", "k1", "instance_id", instanceId, "payload", payload), null);
        return adapter;
    }

    @Test
    public void interstitialLoadsAndShowsOnBothPaths() {
        // The payloads "adm" and "" must behave the same way; the instance ids "inter-adm" and
        // "inter-" keep the two loads apart.
        for (String payload : new String[]{"adm", ""}) {
            IronsourceInterstitialAdapter adapter = interstitial(r, "inter-" + payload, payload);
            assertEquals(list("loaded"), r.idle());
            assertTrue(adapter.isAdReady());
            adapter.show(activity);
            assertEquals(list("show", "close"), r.idle());
            // After a show has closed, the adapter is no longer ready; a new load is needed.
            assertFalse(adapter.isAdReady());
        }
        IronsourceInterstitialAdapter shownTwice = interstitial(r, "inter-twice", "");
        r.idle();
        shownTwice.show(activity);
        shownTwice.show(activity);
        // Both shows run before a single drain: the first yields show and close, and the second
        // yields only videoError.
        assertEquals(list("show", "close", "videoError no ads to show"), r.idle());
    }

    @Test
    public void rewardedLoadsShowsAndRewardsOnBothPaths() {
        for (String payload : new String[]{"adm", ""}) {
            IronsourceRewardedVideoAdapter adapter = rewarded(r, "rv-" + payload, payload);
            assertEquals(list("loaded"), r.idle());
            assertTrue(adapter.isAdReady());
            adapter.show(activity);
            // The rewarded order puts the reward between playStart and playEnd.
            assertEquals(list("playStart", "reward", "playEnd", "close"), r.idle());
            assertFalse(adapter.isAdReady());
        }
    }

    @Test
    public void bidTokenConsentAndLoadErrors() {
        IronsourceInterstitialAdapter adapter = new IronsourceInterstitialAdapter();
        adapter.mLoadListener = r;
        // With consent true, the token is is:<app_key>:consent=<consent>, giving
        // is:k1:consent=true; instance_id does not appear in it.
        assertTrue(adapter.setUserDataConsent(activity, true, true));
        adapter.getBidRequestInfo(activity, map("app_key", "k1", "instance_id", "i1"), null, r);
        assertEquals(list("token is:k1:consent=true"), r.idle());

        // The first load has no instance_id and the second uses the application context instead of
        // an Activity, so the two errors come in call order.
        adapter.loadCustomNetworkAd(activity, map("app_key", "k1"), null);
        adapter.loadCustomNetworkAd(activity.getApplicationContext(), map("app_key", "k1", "instance_id", "i1"), null);
        assertEquals(list("loadError  Ironsource app_key or instance_id is empty.", "loadError  Ironsource activity must be activity."), r.idle());
    }

    @Test
    public void loadIsRefusedInsideAnotherShowsBlockWindow() {
        IronsourceInterstitialAdapter shown = interstitial(r, "block-a", "");
        r.idle();
        // The show is started but not yet drained, so a rewarded load on another Recorder is
        // refused. Once r.idle() has delivered the show and close, the same load succeeds.
        shown.show(activity);
        Recorder other = new Recorder();
        rewarded(other, "block-b", "");
        assertEquals(list("loadError  Ironsource can not load while other interstitial or rewarded video showing."), other.idle());
        assertEquals(list("show", "close"), r.idle());
        rewarded(other, "block-b", "");
        assertEquals(list("loaded"), other.idle());
    }

    @Test
    public void demandOnlyEventsReachTheAdapterOfTheirInstance() {
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        Recorder rv = new Recorder();
        interstitial(a, "route-a", "");
        IronsourceInterstitialAdapter adapterB = interstitial(b, "route-b", "");
        IronsourceRewardedVideoAdapter rewardedA = rewarded(rv, "route-a", "");
        // One idle of the main looper settles all three loads before each recorder is read.
        ShadowLooper.idleMainLooper();
        assertEquals(list("loaded"), a.idle());
        assertEquals(list("loaded"), b.idle());
        assertEquals(list("loaded"), rv.idle());

        adapterB.show(activity);
        rewardedA.show(activity);
        ShadowLooper.idleMainLooper();
        // Recorder a gets nothing: b is shown, not a, and the rewarded ad that shares a's instance
        // id "route-a" sends its events only to rv.
        assertEquals(list(), a.idle());
        assertEquals(list("show", "close"), b.idle());
        assertEquals(list("playStart", "reward", "playEnd", "close"), rv.idle());
    }
}
