// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Loads full-screen ads; it serves as an interstitial loader too.
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class AppOpenLoader extends InterstitialLoader {
    public abstract void load(Context context, JSONObject params, AppOpenCallback callback, Long dbId);

    @Override
    public final void load(Context context, JSONObject params, InterstitialCallback callback, Long dbId) {
        load(context, params, (AppOpenCallback) callback, dbId);
    }
}
