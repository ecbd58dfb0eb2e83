// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Shows an ad's view over an activity, and takes it away on a click of its close control.
package com.adivery.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class OverlayController implements View.OnClickListener {
    private final Activity activity;
    private final ViewGroup overlay;
    private boolean prepared;

    public OverlayController(Activity activity, ViewGroup overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    public void show() {
        prepared = true;
    }

    public void showIn(Activity activity) {
        if (prepared && overlay.getParent() == null) {
            activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View view) {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
