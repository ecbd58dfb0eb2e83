/*
 * Robolectric tests for AdiveryAdapter. Each test builds an adapter from JSON settings, then
 * either checks the placement policy it parsed, or runs a load whose answer is preset on the sdk
 * and checks the response and the row written to the sdk's event logger. Loader tests load each ad
 * kind from a minimal ad JSON into the Events recorder, show it, and check the events, the started
 * activity or banner size, and the row's shown flag.
 */
package com.adivery.sdk.networks.adivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.adivery.sdk.ActivityLifecycleListener;
import com.adivery.sdk.AdiveryException;
import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.Events;
import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.MediationConfig;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdiveryAdapterTest {
    /**
     * Lenient single-quoted JSON: one impression cap, placement on active with a 30-second
     * backoff, placement off inactive with no backoff.
     */
    private static final String POLICY = "{'vast_url': 'https://v', 'impression_caps': [{'count': 3}], 'policy': {'placements': ["
            + "{'placement_id': 'on', 'backoff': 30, 'active': true}, {'placement_id': 'off', 'backoff': 0, 'active': false}]}}";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
    private final Events events = new Events();

    private AdiveryAdapter adapter(String settings) throws JSONException {
        AdiveryAdapter adapter = new AdiveryAdapter();
        // Any JSONException from setting up or initializing propagates, which the missing-key test
        // relies on.
        adapter.setUp(sdk, new JSONObject(settings));
        adapter.initialize();
        return adapter;
    }

    private MediationConfig.BidCallback request(AdiveryAdapter adapter, String answer) throws Exception {
        // This JSON is the answer the sdk gives the next load; get blocks on the returned future
        // and wraps any failure in ExecutionException.
        sdk.serverAnswer = new JSONObject(answer);
        return adapter.loadAd(activity, sdk, "on", "REWARDED", null, 1000).get();
    }

    private Map<String, String> row() {
        return sdk.getEventLogger().getRows().get(0);
    }

    private Long newRow() {
        // Adds a request row and returns its id, which loaders use to mark that row shown.
        return sdk.getEventLogger().addRequest("0", "url", "on", "REWARDED");
    }

    @Test
    public void initializeAppliesCapsAndParsesThePolicy() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        assertEquals(3, sdk.getImpressionCapManager().caps.getJSONObject(0).getInt("count"));
        assertEquals("https://v", adapter.vastUrl);
        assertFalse(adapter.isPlacementEnabled("off"));
        assertTrue(adapter.isPlacementEnabled("on"));
        // A placement missing from the policy counts as enabled.
        assertTrue(adapter.isPlacementEnabled("unlisted"));
    }

    @Test
    public void initializeNeedsVastUrlAndPolicyPlacements() {
        // Empty settings fail for lack of vast_url; the second fails because its policy has no
        // placements.
        assertThrows(JSONException.class, () -> adapter("{}"));
        assertThrows(JSONException.class, () -> adapter("{'vast_url': 'v', 'policy': {}}"));
    }

    @Test
    public void backoffBlocksRequestsAfterAReset() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        assertTrue(adapter.canRequestPlacement("on"));
        assertFalse(adapter.canRequestPlacement("off"));
        adapter.resetPlacement("on");
        // After a reset, on is blocked for its 30 s backoff and allowed again once the clock has
        // moved exactly 30 s.
        assertFalse(adapter.canRequestPlacement("on"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertTrue(adapter.canRequestPlacement("on"));
        adapter.resetPlacement("unlisted");
        // An unlisted placement has no backoff, so a reset does not block it.
        assertTrue(adapter.canRequestPlacement("unlisted"));
    }

    @Test
    public void requestTakesThePolicyFromItsOwnEntryAndLogsTheRow() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        // Only the ADIVERY entry's policy is applied: off becomes enabled, while the OTHER entry's
        // inactive on is ignored.
        MediationConfig.BidCallback response = request(adapter, "{'status': 204, 'networks': ["
                + "{'name': 'OTHER', 'params': {'policy': {'placements': [{'placement_id': 'on', 'backoff': 0, 'active': false}]}}},"
                + "{'name': 'ADIVERY', 'params': {'policy': {'placements': [{'placement_id': 'off', 'backoff': 0, 'active': true}]}}}]}");
        assertEquals(204, response.getStatusCode());
        // The response carries the id of the row logged for this request, 1 for the first row.
        assertEquals(Long.valueOf(1), response.getDbId());
        assertTrue(adapter.isPlacementEnabled("off"));
        assertTrue(adapter.isPlacementEnabled("on"));
        assertEquals(List.of("on", "REWARDED", "204"), List.of(row().get("placement_id"), row().get("placement_type"), row().get("response_code")));
        assertTrue(row().containsKey("response_time"));

        MediationConfig.BidCallback given = new MediationConfig.BidCallback(new JSONObject());
        // A callback passed in is returned as is, and no new row is logged.
        assertSame(given, adapter.loadAd(activity, sdk, "on", "REWARDED", given, 1000).get());
        assertEquals(1, sdk.getEventLogger().getRows().size());
    }

    @Test
    public void failuresAreLoggedAndRethrown() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        // An error_code answer fails the future with an AdiveryException cause and is still logged
        // with its code.
        ExecutionException failure = assertThrows(ExecutionException.class, () -> request(adapter, "{'error_code': 503}"));
        assertTrue(failure.getCause() instanceof AdiveryException);
        assertEquals("503", row().get("response_code"));

        // This network's entry with no policy keeps the placements.
        request(adapter, "{'networks': [{'name': 'ADIVERY', 'params': {}}]}");
        assertFalse(adapter.isPlacementEnabled("off"));

        // A policy without placements in the response clears the old ones and fails the request.
        assertThrows(ExecutionException.class, () -> request(adapter, "{'networks': [{'name': 'ADIVERY', 'params': {'policy': {}}}]}"));
        assertTrue(adapter.isPlacementEnabled("off"));
    }

    @Test
    public void rewardedAndAppOpenShowAndMarkTheRowShown() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        adapter.createRewardedLoader().load(activity, new JSONObject("{'ad': {}}"), events, newRow());
        ((LoadedAd) events.loaded).show(() -> { });
        assertEquals(AdActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", row().get("is_shown"));

        adapter.createAppOpenLoader().load(activity, new JSONObject("{'ad': {}}"), events, newRow());
        ((LoadedAd) events.loaded).show(() -> { });
        // getNextStartedActivity consumes each intent, so this check sees the app-open start, not
        // the rewarded one.
        assertEquals(AdActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", sdk.getEventLogger().getRows().get(1).get("is_shown"));
    }

    @Test
    public void interstitialNeedsAnActivity() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        adapter.createInterstitialLoader().load(activity, new JSONObject("{'ad': {}}"), events, newRow());
        ((ActivityLifecycleListener) events.loaded).show(activity);
        assertEquals(List.of("loaded", "shown"), events.events);
        assertEquals("true", row().get("is_shown"));
        // Interstitial loading needs an Activity; an application context fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> adapter.createInterstitialLoader()
                .load(activity.getApplicationContext(), new JSONObject("{'ad': {}}"), events, null));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void bannerSizesFollowTheWidthAndHeightRules() throws Exception {
        // The @Config qualifiers give a 400 by 800 dp screen at xhdpi, density 2, so each pixel
        // size below is twice its dp value.
        AdiveryAdapter adapter = adapter(POLICY);
        adapter.createBannerLoader(new BannerSize(-1, -2)).load(activity, new JSONObject("{'ad': {}}"), events, newRow());
        View banner = ((ViewGroup) events.loaded).getChildAt(0);
        // BannerSize(-1, -2) is expected to give 800 by 180 pixels, the full 400 dp width and 90
        // dp high.
        assertEquals(List.of(800, 180), List.of(banner.getLayoutParams().width, banner.getLayoutParams().height));
        assertEquals("true", row().get("is_shown"));
        adapter.createBannerLoaderWithCallback(new BannerSize(100, 60), events).load(activity, new JSONObject("{'ad': {}}"), events, newRow());
        banner = ((ViewGroup) events.loaded).getChildAt(0);
        // A fixed 100 by 60 dp size becomes 200 by 120 pixels.
        assertEquals(List.of(200, 120), List.of(banner.getLayoutParams().width, banner.getLayoutParams().height));
        // Only the loader built with a callback reports result:true; the first load records just
        // loaded.
        assertEquals(List.of("loaded", "loaded", "result:true"), events.events);
    }

    @Test
    public void nativeNeedsHeadlineAndCallToActionAndKeepsExtraAds() throws Exception {
        AdiveryAdapter adapter = adapter(POLICY);
        adapter.createNativeLoader(events).load(activity, new JSONObject("{'ad': {'headline': 'H', 'call_to_action': 'Go',"
                + " 'extra_ads': [{'headline': 'E', 'call_to_action': 'Open'}]}}"), events, newRow());
        AdiveryNativeAd ad = (AdiveryNativeAd) events.loaded;
        assertEquals(List.of("H", "Go", ""), List.of(ad.getHeadline(), ad.getCallToAction(), ad.getDescription()));
        assertEquals("E", ad.getExtraAds().get(0).getHeadline());
        ad.recordImpression();
        // The load reports loaded then result:true, and recordImpression adds shown and marks the
        // row.
        assertEquals(List.of("loaded", "result:true", "shown"), events.events);
        assertEquals("true", row().get("is_shown"));

        events.events.clear();
        adapter.createNativeLoader(events).load(activity, new JSONObject("{'ad': {'headline': 'H'}}"), events, null);
        adapter.createNativeLoader(events).load(activity, new JSONObject("{}"), events, null);
        // Between them, the load without a call to action and the empty one leave only one load
        // failure and one false result.
        assertEquals(List.of("loadFailed:Internal error.", "result:false"), events.events);
    }
}
