// Stand-in for the Start.io SDK (an ad service, not rebuilt here): loads succeed at once; a show of a
// loaded ad displays it, completes a rewarded video, and hides it.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
    }

    public static void enableReturnAds(boolean enabled) {
    }
}
