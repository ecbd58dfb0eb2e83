/*
 * Turns native load events into Adivery callbacks and result notifications. A loaded campaign list
 * becomes a NativeCampaignView built on its first campaign. The result function is told true only
 * when ad frames load and false on a load error.
 */
package com.adivery.sdk.networks.mbridge;

import collections.CollectionUtils;

import functions.OneArgFunction;

import com.adivery.sdk.AdiveryNativeCallback;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;

public final class NativeCampaignListener implements NativeListener.NativeAdListener {
    private final AdiveryNativeCallback callback;
    private final MBNativeHandler handler;
    private final OneArgFunction onResult;

    public NativeCampaignListener(final AdiveryNativeCallback callback, final MBNativeHandler handler, final OneArgFunction onResult) {
        this.callback = callback;
        this.handler = handler;
        this.onResult = onResult;
    }

    public void onAdLoaded(final List list, final int n) {
        if (list != null) {
            // A null or empty list returns with no callback and no result notification.
            if (list.isEmpty()) {
                return;
            }

            final NativeCampaignView view = new NativeCampaignView(this.callback, this.handler, list, (Campaign) CollectionUtils.first(list));
            this.callback.onAdLoaded(view);
        }
    }

    public void onAdLoadError(final String msg) {
        String message = msg;
        if (msg == null) {
            message = "";
        }

        // A null message becomes empty, giving "MBridge " with a trailing space.
        callback.onAdLoadFailed("MBridge " + message);

        this.onResult.invoke(false);
    }

    public void onAdClick(final Campaign campaign) {
        this.callback.onAdClicked();
    }

    public void onLoggingImpression(final int n) {
    }

    /**
     * Success is reported here rather than in onAdLoaded, so the result function waits for frames.
     */
    public void onAdFramesLoaded(final List list) {
        this.onResult.invoke(true);
    }
}
