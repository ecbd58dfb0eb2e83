// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The view an Adivery banner or interstitial is shown in.
package com.adivery.sdk.networks.adivery;

import android.content.Context;
import android.widget.FrameLayout;

import java.io.InputStream;

public class FullScreenWebView extends FrameLayout {
    public final AdiveryAdData ad;
    public final BannerCloseListener closeListener;
    public final String appName;
    public InputStream appIcon;

    public FullScreenWebView(Context context, AdiveryAdData ad) {
        this(context, ad, null, null, null);
    }

    public FullScreenWebView(Context context, AdiveryAdData ad, BannerCloseListener closeListener, String appName, InputStream appIcon) {
        super(context);
        this.ad = ad;
        this.closeListener = closeListener;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public void setAppIconRes(InputStream appIcon) {
        this.appIcon = appIcon;
    }

    public interface BannerCloseListener {
        void onClose();
    }
}
