// Stand-in for the Chartboost SDK (an ad service, not rebuilt here): a started SDK caches a rewarded
// video at once and tells the delegate; a show of a cached video displays, completes and closes it.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final Set<String> cached = new HashSet<>();
    private static CBPIDataUseConsent consent = CBPIDataUseConsent.UNKNOWN;
    private static ChartboostDelegate delegate;
    private static boolean started;

    public enum CBPIDataUseConsent { UNKNOWN, NO_BEHAVIORAL, YES_BEHAVIORAL }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent value) {
        consent = value;
    }

    public static CBPIDataUseConsent getPIDataUseConsent(Context context) {
        return consent;
    }

    /**
     * Arguments are ignored and the session starts at once, unlike Chartboost, which starts it
     * asynchronously.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = true;
    }

    public static void setShouldPrefetchVideoContent(Boolean prefetch) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate value) {
        delegate = value;
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        cached.add(location);
        // Cached with no download; the delegate hears of it inside this call, not later as in
        // Chartboost.
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (cached.remove(location)) {
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        }
    }
}
