// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

// A loader keeps whether the ad it loaded has earned its reward.
public abstract class RewardedLoader {
    private boolean rewarded;

    public abstract void load(Context context, JSONObject params, RewardedCallback callback, Long dbId);

    public boolean isRewarded() {
        return rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }
}
