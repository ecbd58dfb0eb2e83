/*
 * Robolectric tests of ISNetwork, the IronSource wrapper. One network field is configured per test
 * through setUp(String) and then builds rewarded and interstitial loaders; listeners are also
 * built by hand. The initialized state is read with isInitialized and forced with setInitialized.
 * Outcomes are compared with the ordered callback strings in Events and with Logger's messages.
 */
package com.adivery.sdk.networks.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.Events;
import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.Logger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ISNetworkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
    private final Events events = new Events();
    private final ISNetwork network = new ISNetwork();

    /**
     * Only applies settings and never calls initialize, so each test decides when, or whether,
     * initialization happens.
     */
    private ISNetwork setUp(String settings) throws JSONException {
        network.setUp(sdk, new JSONObject(settings));
        return network;
    }

    @Test
    public void initializeNeedsAnActivityAndWaitsForTheCallback() throws Exception {
        // The SDK's activity holder has no activity yet, so this initialize leaves the network
        // uninitialized.
        setUp("{'app_key': 'k', 'local': false}").initialize();
        assertFalse(network.isInitialized());
        sdk.getActivityHolder().activity = activity;
        // After an activity is put in the holder, a second initialize leaves the network
        // initialized.
        network.initialize();
        assertTrue(network.isInitialized());
    }

    @Test
    public void rewardedFailsBeforeInitAndRewardsBeforeClose() throws Exception {
        // Loading before initialization fails at once with "Ironsource not initialized".
        setUp("{'app_key': 'k', 'local': false}").createRewardedLoader().load(activity, new JSONObject(), events, null);
        // Forcing the flag lets the second load go ahead without running initialize.
        network.setInitialized(true);
        network.createRewardedLoader().load(activity, new JSONObject(), events, null);
        ((LoadedAd) events.loaded).show(null);
        // The reward flag travels with the close event. Afterwards IronSource's static
        // rewardedListener is null, so the listener is gone once the ad closes.
        assertEquals(List.of("loadFailed:Ironsource not initialized", "loaded", "shown", "closed:true"), events.events);
        assertNull(ReflectionHelpers.getStaticField(IronSource.class, "rewardedListener"));
        // Without the local key, createRewardedLoader throws JSONException.
        assertThrows(JSONException.class, () -> setUp("{'app_key': 'k'}").createRewardedLoader());
    }

    @Test
    public void interstitialInitializesFromAnActivityAndDefaultsErrorTexts() throws Exception {
        // Nothing calls initialize here, yet the network is initialized right after this load, so
        // the interstitial loader initializes from the activity it is given.
        setUp("{'app_key': 'k', 'local': false}").createInterstitialLoader().load(activity, new JSONObject(), events, null);
        assertTrue(network.isInitialized());
        ((LoadedAd) events.loaded).show(null);
        IronSourceInterstitialListener listener = new IronSourceInterstitialListener(events, network);
        // A null load error is reported as "No ad available at the moment". A show error with a
        // null message, and a null rewarded show error, both become "Internal error".
        listener.onInterstitialAdLoadFailed(null);
        listener.onInterstitialAdShowFailed(new IronSourceError(1, null));
        new IronSourceRewardedVideoListener(events, null, network).onRewardedVideoAdShowFailed(null);
        assertEquals(List.of("loaded", "shown", "closed", "loadFailed:No ad available at the moment", "showFailed:Internal error",
                "showFailed:Internal error"), events.events);
    }

    @Test
    public void testModeForwardsLogs() throws Exception {
        // With test mode on, IronSource API calls are copied into Logger's messages, such as the
        // loadInterstitial line checked below.
        setUp("{'app_key': 'k', 'local': false}").setTestMode(true);
        network.createInterstitialLoader().load(activity, new JSONObject(), events, null);
        assertTrue(Logger.INSTANCE.getMessages().contains("API: loadInterstitial() - 1"));
    }

    @Test
    public void bidRequestAnswersWithNoResponse() throws Exception {
        // Even on a network that was never set up, a rewarded request gives a null response.
        assertNull(network.loadAd(activity, sdk, "p", "REWARDED", null, 1000).get());
    }
}
