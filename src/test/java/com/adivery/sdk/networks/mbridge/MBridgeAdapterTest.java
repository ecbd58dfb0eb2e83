/*
 * Robolectric tests of MBridgeAdapter: initialization, the rewarded, interstitial, native and
 * banner loaders, and the listener behind each. Every test configures the one adapter field
 * through adapter(String) and loads with placement_id and unit_id in a JSON object. It then shows
 * or inspects what Events received. Listeners are also built by hand to check how null or empty
 * errors are worded. Results are compared with the ordered strings in Events and with the
 * placement network's event tracker.
 */
package com.adivery.sdk.networks.mbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.Events;
import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.Logger;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.PlacementSession;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import internal.ObjectHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MBridgeAdapterTest {
    /**
     * Pairs placement "p1" with unit "u1", the ids used in the loads, for listener callbacks made
     * by hand.
     */
    private static final MBridgeIds IDS = new MBridgeIds("p1", "u1");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
    private final Events events = new Events();
    private final MBridgeAdapter adapter = new MBridgeAdapter();

    /**
     * Applies settings without initialize. The loaders in later tests work with empty "{}"
     * settings.
     */
    private MBridgeAdapter adapter(String settings) throws JSONException {
        adapter.setUp(sdk, new JSONObject(settings));
        return adapter;
    }

    private static JSONObject ids(String json) throws JSONException {
        return new JSONObject(json);
    }

    @Test
    public void initializeNeedsAppIdAndKey() throws Exception {
        // A missing app_key makes initialize throw JSONException.
        assertThrows(JSONException.class, () -> adapter("{'app_id': '1'}").initialize());
        adapter("{'app_id': '1', 'app_key': 'k'}").initialize();
        // Success is logged after initialize returns, so the loop polls Logger up to 100 times, 20
        // ms apart (about 2 seconds at most), and stops once the message shows up.
        for (int wait = 0; wait < 100 && !Logger.INSTANCE.getMessages().contains("Mintegral init SUCCESS"); wait++) {
            Thread.sleep(20);
        }
        assertTrue(Logger.INSTANCE.getMessages().contains("Mintegral init SUCCESS"));
    }

    @Test
    public void rewardedRewardsOnlyCompleteViewsAndTracksComplete() throws Exception {
        MediationConfig.Network network = new MediationConfig.Network("MINTEGRAL", null);
        // The "p1" session uses its own MINTEGRAL network, so tracking from this rewarded ad lands
        // on that network's tracker.
        sdk.placements.put("p1", new PlacementSession(network, null));
        // With unit_id missing, the load fails with a message naming both ids, and nothing is
        // loaded.
        adapter("{}").createRewardedLoader().load(activity, ids("{'placement_id': 'p1'}"), events, null);
        assertEquals(List.of("loadFailed:Mintegral load failed: placement_id or unit_id missing"), events.events);
        // Cleared so the next assertion sees only the second load.
        events.events.clear();
        adapter.createRewardedLoader().load(activity, ids("{'placement_id': 'p1', 'unit_id': 'u1'}"), events, null);
        ((LoadedAd) events.loaded).show(() -> events.events.add("showFailedEvent"));
        // "showFailedEvent" is absent, so a successful show never runs the fallback.
        assertEquals(List.of("loaded", "shown", "closed:true"), events.events);
        // A complete view tracks "complete" once and no impression.
        assertEquals(List.of("complete"), network.getEventTracker().tracked);

        events.events.clear();
        // Built by hand for "p1" so close, load and show errors can be fed with odd arguments.
        RewardedVideoListener listener = new RewardedVideoListener(events, null, new ObjectHolder(), adapter, "p1");
        // A RewardInfo with false and a null RewardInfo both close without a reward.
        listener.onAdClose(IDS, new RewardInfo(false));
        listener.onAdClose(IDS, null);
        // A null load error reads "MBridge: no fill" and a null show error reads "MBridge: Unknown
        // Error".
        listener.onVideoLoadFail(IDS, null);
        listener.onShowFail(IDS, null);
        assertEquals(List.of("closed:false", "closed:false", "loadFailed:MBridge: no fill", "showFailed:MBridge: Unknown Error"), events.events);
        // Still one tracked entry: closes without a reward track nothing.
        assertEquals(1, network.getEventTracker().tracked.size());
    }

    @Test
    public void interstitialLoadsThroughTheAppOpenLoader() throws Exception {
        // Missing unit_id is rejected with the same message as for rewarded.
        adapter("{}").createInterstitialLoader().load(activity, ids("{'placement_id': 'p1'}"), events, null);
        adapter.createInterstitialLoader().load(activity, ids("{'placement_id': 'p1', 'unit_id': 'u1'}"), events, null);
        ((LoadedAd) events.loaded).show(null);
        // The null error is written out as the text "null" in the message.
        new InterstitialListener(events, null).onResourceLoadFail(IDS, null);
        assertEquals(List.of("loadFailed:Mintegral load failed: placement_id or unit_id missing", "loaded", "shown", "closed",
                "loadFailed:Mintegral load failed: null"), events.events);
    }

    @Test
    public void nativeShowsTheFirstCampaignAndReportsFrames() throws Exception {
        // Events is also the extra callback given to createNativeLoader, so "result:" entries land
        // in the same list. The loaded NativeCampaignView holds the Campaign for unit "u1".
        adapter("{}").createNativeLoader(events).load(activity, ids("{'placement_id': 'p1', 'unit_id': 'u1'}"), events, null);
        NativeCampaignView ad = (NativeCampaignView) events.loaded;
        assertEquals("u1", ((Campaign) ad.ad).unitId);
        View view = new View(activity);
        // After registerView, a click on the view reports "clicked" and recordImpression reports
        // "shown".
        ad.registerView(view, null);
        view.performClick();
        ad.recordImpression();
        assertEquals(List.of("loaded", "result:true", "clicked", "shown"), events.events);

        events.events.clear();
        NativeCampaignListener listener = new NativeCampaignListener(events, null, events);
        // An empty campaign list and a null load error together give a failure with the bare
        // "MBridge " text and a false result.
        listener.onAdLoaded(List.of(), 0);
        listener.onAdLoadError(null);
        assertEquals(List.of("loadFailed:MBridge ", "result:false"), events.events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerConvertsTheSizeAndReportsTheResult() throws Exception {
        adapter("{}").createBannerLoaderWithCallback(new BannerSize(320, 50), events)
                .load(activity, ids("{'placement_id': 'p1', 'unit_id': 'u1'}"), events, null);
        // The loaded object is a container whose first child is the banner view.
        View banner = ((ViewGroup) events.loaded).getChildAt(0);
        assertEquals(List.of(640, 100), List.of(banner.getLayoutParams().width, banner.getLayoutParams().height));
        new BannerListener(events, events, activity, null, null).onLoadFailed(IDS, null);
        // The true result is reported before "loaded". A null load error gives "MBridge: " with
        // nothing after it, plus a false result.
        assertEquals(List.of("result:true", "loaded", "loadFailed:MBridge: ", "result:false"), events.events);
    }

    @Test
    public void requestAnswersWithNoResponse() throws Exception {
        // A rewarded request gives a null response.
        assertNull(adapter("{}").loadAd(activity, sdk, "p1", "REWARDED", null, 1000).get());
    }
}
