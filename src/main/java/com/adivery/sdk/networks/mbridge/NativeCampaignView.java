/*
 * Native ad backed by the first campaign of a loaded list: that campaign goes to MediatedNativeAd,
 * impressions are reported through the callback, and view registration is delegated to the native
 * handler that loaded the list.
 */
package com.adivery.sdk.networks.mbridge;

import collections.CollectionUtils;

import android.view.View;

import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.MediatedNativeAd;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.List;

public final class NativeCampaignView extends MediatedNativeAd {

    private final AdiveryNativeCallback callback;
    private final MBNativeHandler handler;

    private final List campaigns;

    public NativeCampaignView(AdiveryNativeCallback callback, MBNativeHandler handler, List list, Campaign campaign) {
        super(campaign);
        this.callback = callback;
        this.handler = handler;
        this.campaigns = list;
    }

    @Override
    public void recordImpression() {
        callback.onAdShown();
    }

    @Override
    public void registerView(View view, List registrationList) {
        // Registers against the first campaign of the stored list, the same one given to the
        // superclass.
        handler.registerView(view,registrationList,(Campaign) CollectionUtils.first(campaigns));
    }
}
