/*
 * Robolectric tests of StartIOAdapter. initialized(String) applies settings and then runs
 * initialize on the single adapter field. Tests then load rewarded or interstitial ads, show them,
 * and check the ordered strings in Events. A loadAd request is also checked to give no response.
 */
package com.adivery.sdk.networks.startio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.Events;
import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.Logger;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartIOAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
    private final Events events = new Events();
    private final StartIOAdapter adapter = new StartIOAdapter();

    private StartIOAdapter initialized(String settings) throws Exception {
        adapter.setUp(sdk, new JSONObject(settings));
        adapter.initialize();
        return adapter;
    }

    @Test
    public void initializeNeedsAppId() throws Exception {
        // A missing app_id does not throw; initialize logs the failure to Logger instead.
        initialized("{}");
        assertTrue(Logger.INSTANCE.getMessages().contains("StartIO init failed: not app_id found"));
    }

    @Test
    public void rewardedRewardsWhenTheVideoCompletes() throws Exception {
        initialized("{'app_id': '1'}").createRewardedLoader().load(activity, new JSONObject(), events, null);
        LoadedAd ad = (LoadedAd) events.loaded;
        // The first show gives "shown" and then "rewarded:true". The second fails with "no ad
        // loaded", so each loaded ad can be shown only once.
        ad.show(null);
        ad.show(null);
        assertEquals(List.of("loaded", "shown", "rewarded:true", "showFailed:StartIO show ad failed: no ad loaded"), events.events);
    }

    @Test
    public void fullPageInterstitialLoadsShowsAndCloses() throws Exception {
        // The interstitial's close carries no reward flag, unlike the rewarded close.
        initialized("{'app_id': '1'}").createInterstitialLoader().load(activity, new JSONObject(), events, null);
        ((LoadedAd) events.loaded).show(null);
        assertEquals(List.of("loaded", "shown", "closed"), events.events);
    }

    @Test
    public void prefetchAnswersWithNoResponse() throws Exception {
        // A rewarded request gives a null response.
        assertNull(initialized("{'app_id': '1'}").loadAd(activity, sdk, "p", "REWARDED", null, 1000).get());
    }
}
