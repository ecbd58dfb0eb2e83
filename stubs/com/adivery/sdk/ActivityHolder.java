// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The activity the app shows now, as the host last saw it.
package com.adivery.sdk;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public Activity getActivity() {
        return activity;
    }
}
