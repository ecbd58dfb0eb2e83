// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A native Adivery ad: its texts and images, and the further ads that came with it.
package com.adivery.sdk.networks.adivery;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class AdiveryNativeAd {
    private List<AdiveryNativeAd> extraAds;

    public abstract String getHeadline();

    public abstract String getDescription();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract Drawable getIcon();

    public abstract String getIconUrl();

    public abstract Drawable getImage();

    public abstract String getImageUrl();

    public abstract void recordClick();

    public abstract void recordImpression();

    public List<AdiveryNativeAd> getExtraAds() {
        return extraAds;
    }

    public void setExtraAds(List<AdiveryNativeAd> extraAds) {
        this.extraAds = extraAds;
    }
}
