// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A loaded ad that is shown in the activity the host hands it.
package com.adivery.sdk;

import android.app.Activity;

public abstract class ActivityLifecycleListener {
    public abstract void show(Activity activity);
}
