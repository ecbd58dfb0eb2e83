// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class NativeLoader {
    public abstract void load(Context context, JSONObject params, AdiveryNativeCallback callback, Long dbId);
}
