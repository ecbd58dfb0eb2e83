// Stand-in for the IronSource SDK (an ad service, not rebuilt here): an initialized SDK loads ads at
// once and tells the listener set; a show opens, rewards where it is rewarded, and closes.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

public final class IronSource {
    private static boolean initialized;
    private static LogListener logListener;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoManualListener rewardedListener;
    private static boolean interstitialReady;
    private static boolean rewardedAvailable;

    private static void log(String message) {
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 1);
        }
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        init(activity, appKey);
        listener.onInitializationComplete();
    }

    /**
     * The app key is neither checked nor sent; the SDK counts as initialized at once, whereas
     * IronSource initializes asynchronously.
     */
    public static void init(Activity activity, String appKey) {
        initialized = true;
        log("init(appKey:" + appKey + ")");
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        log("loadInterstitial()");
        if (!initialized) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(510, "init() has failed"));
            return;
        }
        interstitialReady = true;
        // Ready is reported inside this call with no network load, not later as in IronSource.
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "Interstitial show failed: no ad loaded"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        // Open, success and close fire back to back; in IronSource close waits until the user
        // dismisses the ad.
        interstitialListener.onInterstitialAdClosed();
    }

    public static void setManualLoadRewardedVideo(RewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void removeRewardedVideoListener() {
        rewardedListener = null;
    }

    public static void loadRewardedVideo() {
        log("loadRewardedVideo()");
        rewardedAvailable = true;
        rewardedListener.onRewardedVideoAdReady();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void showRewardedVideo() {
        if (!rewardedAvailable) {
            rewardedListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "Rewarded video show failed: no ad loaded"));
            return;
        }
        rewardedAvailable = false;
        Placement placement = new Placement("DefaultRewardedVideo");
        rewardedListener.onRewardedVideoAdOpened();
        rewardedListener.onRewardedVideoAdStarted();
        rewardedListener.onRewardedVideoAdEnded();
        rewardedListener.onRewardedVideoAdRewarded(placement);
        rewardedListener.onRewardedVideoAdClosed();
    }
}
