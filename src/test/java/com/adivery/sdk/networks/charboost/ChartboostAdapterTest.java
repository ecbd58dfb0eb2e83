/*
 * Robolectric tests of the Chartboost adapter. Each test builds an adapter through adapter(),
 * which runs setUp with JSON settings and then initialize. It then drives the rewarded loader, or
 * a ChartboostRewardedDelegate built by hand. Outcomes are read from the ordered strings in Events
 * and from the network's event tracker. JUnit makes a new test instance for each test method, so
 * the activity, SDK, Events and network fields start fresh every time.
 */
package com.adivery.sdk.networks.charboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.Events;
import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.PlacementSession;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
    private final Events events = new Events();
    /**
     * Every PlacementSession the tests register shares this network, so its event tracker collects
     * the impression and completion tracking asserted in rewardedLoadsShowsAndTracks.
     */
    private final MediationConfig.Network network = new MediationConfig.Network("CHARTBOOST", null);

    /**
     * Settings use single quotes, which org.json accepts. setUp must run before initialize. A
     * missing required key surfaces from this helper as a JSONException.
     */
    private ChartboostAdapter adapter(String settings) throws JSONException {
        ChartboostAdapter adapter = new ChartboostAdapter();
        adapter.setUp(sdk, new JSONObject(settings));
        adapter.initialize();
        return adapter;
    }

    @Test
    public void initializeSetsConsentOnlyWhenGivenAndNeedsBothIds() throws Exception {
        // Consent is reset to UNKNOWN first, so the next assertion shows that initialize leaves it
        // untouched until sdk.userConsent is set.
        Chartboost.setPIDataUseConsent(activity, Chartboost.CBPIDataUseConsent.UNKNOWN);
        adapter("{'app_id': 'a', 'signature_id': 's'}");
        assertEquals(Chartboost.CBPIDataUseConsent.UNKNOWN, Chartboost.getPIDataUseConsent(activity));
        sdk.userConsent = true;
        adapter("{'app_id': 'a', 'signature_id': 's'}");
        assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.getPIDataUseConsent(activity));
        // With signature_id missing the helper throws, so app_id alone is not enough.
        assertThrows(JSONException.class, () -> adapter("{'app_id': 'a'}"));
    }

    @Test
    public void rewardedLoadsShowsAndTracks() throws Exception {
        // The session for "unit" records "placementLoadFailed" when a load failure is passed on to
        // the placement, so later assertions can see whether that happened.
        sdk.placements.put("unit", new PlacementSession(network, () -> events.events.add("placementLoadFailed")));
        ChartboostAdapter adapter = adapter("{'app_id': 'a', 'signature_id': 's'}");
        adapter.createRewardedLoader().load(activity, new JSONObject("{'ad_unit_id': 'unit'}"), events, null);
        LoadedAd ad = (LoadedAd) events.loaded;
        // The second show finds nothing cached and runs its fallback. So "notCached" appears once
        // after "closed:true", with no second "shown".
        ad.show(() -> events.events.add("notCached"));
        ad.show(() -> events.events.add("notCached"));
        assertEquals(List.of("loaded", "shown", "closed:true", "notCached"), events.events);
        // Exactly one impression and one completion are tracked, both from the first show.
        assertEquals(List.of("impression", "complete"), network.getEventTracker().tracked);
    }

    @Test
    public void clicksAndOnlyThisUnitsLoadFailuresReachThePlacement() throws Exception {
        sdk.placements.put("unit", new PlacementSession(network, () -> events.events.add("placementLoadFailed")));
        ChartboostAdapter adapter = adapter("{'app_id': 'a', 'signature_id': 's'}");
        ChartboostRewardedLoader loader = (ChartboostRewardedLoader) adapter.createRewardedLoader();
        // Built directly for "unit", so callbacks can be fed both the matching location name and a
        // foreign one.
        ChartboostRewardedDelegate delegate = new ChartboostRewardedDelegate("unit", events, loader, adapter);
        delegate.didClickRewardedVideo("unit");
        delegate.didClickRewardedVideo("elsewhere");
        delegate.didFailToLoadRewardedVideo("unit", CBError.CBImpressionError.NO_AD_FOUND);
        delegate.didFailToLoadRewardedVideo("elsewhere", CBError.CBImpressionError.INTERNAL);
        // The "elsewhere" click and failure are ignored. The "unit" failure is reported to the
        // listener and also reaches the placement session.
        assertEquals(List.of("clicked", "loadFailed:NO_AD_FOUND", "placementLoadFailed"), events.events);
    }

    @Test
    public void bidRequestAnswersWithNoResponse() throws Exception {
        // loadAd returns a future. Its get() giving null means no bid response for a rewarded
        // request.
        assertNull(adapter("{'app_id': 'a', 'signature_id': 's'}").loadAd(activity, sdk, "unit", "REWARDED", null, 1000).get());
    }
}
