/*
 * Each adapter entry gets its own fresh AdiverySdk, and every step for that adapter runs against
 * it. The loaded field is shared by the Printer callbacks, which store the last ad they received,
 * and by show, which acts on that ad by its runtime type. An optional request produces a database
 * row id that is passed to every later load for the same entry. After each adapter, the event log
 * and the shared Logger messages are printed, and the messages are cleared so the next adapter
 * starts with none.
 */
package com.adivery.sdk;

import android.app.Activity;
import android.view.View;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Plays the mediation host: for each adapter of the input it creates the adapter by its class name,
 * hands it its settings and initializes it; asks the placement policy and makes an ad request
 * when the input says; then, for each ad kind listed, registers the placement, loads an ad with
 * callbacks that print every event, and shows what loaded.
 * Run: mvn -q test -Dtest=AdsExample -Dinput=examples/ads.json
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * Written by every onAdLoaded and reset to null before each ad kind, so an ad kind whose load
     * does not call back is not shown with the previous kind's ad.
     */
    private Object loaded;

    @Test
    public void run() throws Exception {
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input", "examples/ads.json")))));
        // setup drives the activity through create, start and resume, so loaders receive a resumed
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONArray adapters = input.getJSONArray("adapters");
        for (int i = 0; i < adapters.length(); i++) {
            JSONObject entry = adapters.getJSONObject(i);
            AdiverySdk sdk = new AdiverySdk(activity.getApplicationContext());
            // The activity holder and consent are set on the sdk before the adapter is set up and
            // initialized.
            sdk.getActivityHolder().activity = activity;
            sdk.userConsent = entry.optBoolean("consent");
            // The class must be an AdNetworkAdapter with a public no-argument constructor;
            // otherwise reflection or the cast throws and the run ends.
            AdNetworkAdapter adapter = (AdNetworkAdapter) Class.forName(entry.getString("class")).getConstructor().newInstance();
            adapter.setUp(sdk, entry.getJSONObject("settings"));
            System.out.println("== " + adapter.getNetworkName());
            adapter.initialize();
            adapter.setTestMode(true);
            JSONArray checks = entry.optJSONArray("policyChecks");
            // A missing policyChecks array skips this loop.
            for (int c = 0; checks != null && c < checks.length(); c++) {
                String id = checks.getString(c);
                boolean enabled = adapter.isPlacementEnabled(id);
                boolean requestable = adapter.canRequestPlacement(id);
                // The reset comes between the two canRequestPlacement calls, so the output shows
                // the value before and after it.
                adapter.resetPlacement(id);
                System.out.println("placement " + id + ": enabled=" + enabled + " requestable=" + requestable
                        + " requestable after reset=" + adapter.canRequestPlacement(id));
            }
            Long dbId = null;
            JSONObject request = entry.optJSONObject("request");
            if (request != null) {
                // When the input gives no serverAnswer, an empty JSON object is used.
                sdk.serverAnswer = request.optJSONObject("serverAnswer") != null ? request.getJSONObject("serverAnswer") : new JSONObject();
                try {
                    MediationConfig.BidCallback response = adapter.loadAd(activity, sdk, request.getString("placement"),
                            request.getString("type"), null, 5000).get();
                    // dbId stays null when there is no request, when the response is null or when
                    // the request throws; that value goes to every loader below.
                    dbId = response == null ? null : response.getDbId();
                    System.out.println("response: " + (response == null ? null : "status " + response.getStatusCode()
                            + ", " + response.getNetworks().size() + " networks, row " + dbId));
                } catch (Exception e) {
                    // Only the exception's cause is printed.
                    System.out.println("request failed: " + e.getCause());
                }
                System.out.println("event log: " + sdk.getEventLogger().getRows());
                System.out.println("policy after the response: " + request.getString("placement") + " enabled="
                        + adapter.isPlacementEnabled(request.getString("placement")));
            }
            JSONObject ads = entry.getJSONObject("ads");
            for (Iterator<String> kinds = ads.keys(); kinds.hasNext(); ) {
                String kind = kinds.next();
                JSONObject ad = ads.getJSONObject(kind);
                System.out.println(kind + ":");
                loaded = null;
                MediationConfig.Network network = new MediationConfig.Network(adapter.getNetworkName(), ad.getJSONObject("params"));
                // The placement is registered under the ad's id with a network built from the same
                // params that the loader receives.
                sdk.placements.put(ad.getString("placement"), new PlacementSession(network, () -> System.out.println("  load failed (placement)")));
                // Only the banner and native loaders receive this callback.
                OneArg onResult = new OneArg();
                load(adapter, kind, ad, onResult, activity, dbId);
                // If the loader has not called back by now, loaded is still null, and show only
                // lists the activities that were started.
                show(activity);
                // Idling runs work posted to the main looper before the network's tracked events
                // are read.
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                if (!network.getEventTracker().tracked.isEmpty()) {
                    System.out.println("  tracked " + network.getEventTracker().tracked);
                }
            }
            System.out.println("event log: " + sdk.getEventLogger().getRows());
            // The print and the clear happen together under the list's own lock, so no message is
            // cleared unprinted by code that locks the same list.
            synchronized (Logger.INSTANCE.getMessages()) {
                System.out.println("log: " + Logger.INSTANCE.getMessages());
                Logger.INSTANCE.getMessages().clear();
            }
        }
    }

    private void load(AdNetworkAdapter adapter, String kind, JSONObject ad, OneArg onResult, Activity activity, Long dbId) throws Exception {
        Printer callback = new Printer();
        JSONObject params = ad.getJSONObject("params");
        // Any kind not listed, such as "native", goes to the native loader; banner entries also
        // need width and height.
        switch (kind) {
            case "rewarded":
                adapter.createRewardedLoader().load(activity, params, callback, dbId);
                break;
            case "interstitial":
                adapter.createInterstitialLoader().load(activity, params, callback, dbId);
                break;
            case "app_open":
                adapter.createAppOpenLoader().load(activity, params, callback, dbId);
                break;
            case "banner":
                adapter.createBannerLoaderWithCallback(new BannerSize(ad.getInt("width"), ad.getInt("height")), onResult)
                        .load(activity, params, callback, dbId);
                break;
            default:
                adapter.createNativeLoader(onResult).load(activity, params, callback, dbId);
        }
    }

    /**
     * The first matching type wins, so an object that is both a LoadedAd and a View is shown as a
     * LoadedAd.
     */
    private void show(Activity activity) {
        if (loaded instanceof LoadedAd) {
            System.out.println("  show, isLoaded=" + ((LoadedAd) loaded).isLoaded());
            ((LoadedAd) loaded).show(() -> System.out.println("  show failed"));
        } else if (loaded instanceof ActivityLifecycleListener) {
            System.out.println("  show in the activity");
            ((ActivityLifecycleListener) loaded).show(activity);
        } else if (loaded instanceof View) {
            View view = (View) loaded;
            // For a ViewGroup, the size is read from its first child's layout params.
            View banner = view instanceof android.view.ViewGroup ? ((android.view.ViewGroup) view).getChildAt(0) : view;
            System.out.println("  banner " + banner.getLayoutParams().width + "x" + banner.getLayoutParams().height + " px");
        } else if (loaded instanceof AdiveryNativeAd) {
            AdiveryNativeAd nativeAd = (AdiveryNativeAd) loaded;
            System.out.println("  native: " + nativeAd.getHeadline() + " / " + nativeAd.getCallToAction() + " / "
                    + nativeAd.getDescription() + ", extra ads " + (nativeAd.getExtraAds() == null ? 0 : nativeAd.getExtraAds().size()));
            // An impression is recorded first and then a click, in the same order a person would
            // cause them.
            nativeAd.recordImpression();
            nativeAd.recordClick();
        } else if (loaded instanceof MediatedNativeAd) {
            View view = new View(activity);
            ((MediatedNativeAd) loaded).registerView(view, null);
            ((MediatedNativeAd) loaded).recordImpression();
            // The click goes through the view registered above.
            view.performClick();
        }
        // getNextStartedActivity removes each intent it returns, so this loop drains every
        // activity the application started, such as a click-through.
        for (android.content.Intent started; (started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + started.getComponent() + " " + started.getData());
        }
    }

    /**
     * Prints the boolean that the banner or native loader reports.
     */
    private static final class OneArg implements functions.OneArgFunction {
        @Override
        public void invoke(boolean loaded) {
            System.out.println("  onAdLoadedOrFailed(" + loaded + ")");
        }
    }

    /**
     * As an inner class, Printer writes the test's loaded field; the parameter type of each load
     * callback selects which onAdLoaded overload runs.
     */
    private final class Printer implements RewardedCallback, InterstitialCallback, AdiveryBannerCallback, AdiveryNativeCallback {
        public void onAdLoaded(LoadedAd ad) {
            loaded = ad;
            System.out.println("  onAdLoaded " + ad.getClass().getSimpleName());
        }

        public void onAdLoaded(ActivityLifecycleListener ad) {
            loaded = ad;
            System.out.println("  onAdLoaded " + ad.getClass().getSimpleName());
        }

        public void onAdLoaded(View banner) {
            loaded = banner;
            System.out.println("  onAdLoaded " + banner.getClass().getSimpleName());
        }

        public void onAdLoaded(AdiveryNativeAd ad) {
            loaded = ad;
            System.out.println("  onAdLoaded native");
        }

        public void onAdLoaded(MediatedNativeAd ad) {
            loaded = ad;
            System.out.println("  onAdLoaded " + ad.getClass().getSimpleName());
        }

        public void onAdLoadFailed(String reason) {
            System.out.println("  onAdLoadFailed " + reason);
        }

        public void onAdShown() {
            System.out.println("  onAdShown");
        }

        public void onAdShowFailed(String reason) {
            System.out.println("  onAdShowFailed " + reason);
        }

        public void onAdClicked() {
            System.out.println("  onAdClicked");
        }

        public void onAdClosed() {
            System.out.println("  onAdClosed");
        }

        public void onAdClosed(boolean rewarded) {
            System.out.println("  onAdClosed rewarded=" + rewarded);
        }

        public void onRewarded(boolean rewarded) {
            System.out.println("  onRewarded " + rewarded);
        }
    }
}
