// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A native ad of a mediated network, built on that network's own ad object.
package com.adivery.sdk;

import android.view.View;

import java.util.List;

public abstract class MediatedNativeAd {
    public final Object ad;

    public MediatedNativeAd(Object ad) {
        this.ad = ad;
    }

    public abstract void recordImpression();

    public abstract void registerView(View view, List clickViews);
}
