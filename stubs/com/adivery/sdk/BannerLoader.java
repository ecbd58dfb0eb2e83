// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class BannerLoader {
    public abstract void load(Context context, JSONObject params, AdiveryBannerCallback callback, Long dbId);
}
