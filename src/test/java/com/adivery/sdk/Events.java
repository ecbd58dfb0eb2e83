/*
 * Test recorder serving as the callback for every ad kind at once. Each event is appended to
 * events as a short string, with any reason or flag after a colon, so a test can compare the whole
 * sequence; the latest loaded ad or banner view is kept in loaded.
 */
package com.adivery.sdk;

import android.view.View;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

import functions.OneArgFunction;

import java.util.ArrayList;
import java.util.List;

/** A host's callback for every ad kind: it records each event in order and keeps what loaded. */
public final class Events implements RewardedCallback, InterstitialCallback, AdiveryBannerCallback, AdiveryNativeCallback, OneArgFunction {
    public final List<String> events = new ArrayList<>();
    public Object loaded;

    /**
     * Every onAdLoaded overload goes through here, so loaded holds the latest ad whatever its
     * type.
     */
    private void loaded(Object ad) {
        loaded = ad;
        events.add("loaded");
    }

    public void onAdLoaded(LoadedAd ad) {
        loaded(ad);
    }

    public void onAdLoaded(ActivityLifecycleListener ad) {
        loaded(ad);
    }

    public void onAdLoaded(View banner) {
        loaded(banner);
    }

    public void onAdLoaded(AdiveryNativeAd ad) {
        loaded(ad);
    }

    public void onAdLoaded(MediatedNativeAd ad) {
        loaded(ad);
    }

    public void onAdLoadFailed(String reason) {
        events.add("loadFailed:" + reason);
    }

    public void onAdShown() {
        events.add("shown");
    }

    public void onAdShowFailed(String reason) {
        events.add("showFailed:" + reason);
    }

    public void onAdClicked() {
        events.add("clicked");
    }

    public void onAdClosed() {
        events.add("closed");
    }

    public void onAdClosed(boolean rewarded) {
        events.add("closed:" + rewarded);
    }

    public void onRewarded(boolean rewarded) {
        events.add("rewarded:" + rewarded);
    }

    /**
     * Load outcomes are recorded as result:true or result:false.
     */
    public void invoke(boolean loaded) {
        events.add("result:" + loaded);
    }
}
