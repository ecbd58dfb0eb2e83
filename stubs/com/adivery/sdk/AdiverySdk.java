// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The host's state that adapters read: its context, the user's consent, the current activity, impression caps, the
// asset cache, the event log, the placements being served, and the answer its ad server gives.
package com.adivery.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdiverySdk {
    private final Context context;
    private final ActivityHolder activityHolder = new ActivityHolder();
    private final ImpressionCapManager impressionCapManager = new ImpressionCapManager();
    private final CacheManager cacheManager = new CacheManager();
    private final EventLogger eventLogger = new EventLogger();
    /** Whether the user consented to personalised ads. */
    public boolean userConsent;
    public final Map<String, PlacementSession> placements = new HashMap<>();
    /** What the ad server answers: {"status": code, "networks": [...]}, or {"error_code": code}. */
    public JSONObject serverAnswer = new JSONObject();

    public AdiverySdk(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ActivityHolder getActivityHolder() {
        return activityHolder;
    }

    public ImpressionCapManager getImpressionCapManager() {
        return impressionCapManager;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }
}
