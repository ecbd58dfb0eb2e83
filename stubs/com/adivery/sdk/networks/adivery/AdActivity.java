// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The activity that shows a full-screen Adivery ad.
package com.adivery.sdk.networks.adivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AdActivity extends Activity {
    public static void start(Context context, AdiveryAdData ad) {
        Intent intent = new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ad != null) {
            intent.putExtra("ad", ad.getParams().toString());
        }
        context.startActivity(intent);
    }
}
