/*
 * Turns banner load events into calls on the Adivery callback and the result function. On success
 * the result function gets true, then the view gets pixel-sized layout params and is wrapped in a
 * new FrameLayout that goes to onAdLoaded. On failure onAdLoadFailed comes before the result
 * function gets false. Impression, close, full-screen close and leave-app events are ignored.
 */
package com.adivery.sdk.networks.mbridge;

import functions.OneArgFunction;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adivery.sdk.AdiveryBannerCallback;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public final class BannerListener implements BannerAdListener {
    private final AdiveryBannerCallback callback;
    private final OneArgFunction onResult;
    private final Context context;
    private final BannerSize size;
    private final MBBannerView view;

    public BannerListener(AdiveryBannerCallback callback, OneArgFunction onResult, Context context, BannerSize size, MBBannerView view) {
        this.callback = callback;
        this.onResult = onResult;
        this.context = context;
        this.size = size;
        this.view = view;

    }

    /**
     * The result function is told true before the frame is built and before onAdLoaded, the
     * reverse of the order used on the failure path.
     */
    public void onLoadSuccessed(MBridgeIds mbridgeIds) {
        onResult.invoke(true);
        FrameLayout frame = new FrameLayout(context);
        // Width and height are in dp, so 320 dp at density 2.0 gives 640 px, and the int cast
        // truncates.
        view.setLayoutParams(new RelativeLayout.LayoutParams(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getWidth(), frame.getResources().getDisplayMetrics())), ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getHeight(), frame.getResources().getDisplayMetrics()))));
        frame.addView(view);
        callback.onAdLoaded(frame);
    }

    @Override
    public void onLogImpression(MBridgeIds mbridgeIds) {

    }

    @Override
    public void onLoadFailed(MBridgeIds mbridgeIds, String message) {
        // A null message gives just "MBridge: ".
        callback.onAdLoadFailed("MBridge: " + (message == null ? "" : message));
        onResult.invoke(false);
    }

    @Override
    public void onClick(MBridgeIds mbridgeIds) {
        callback.onAdClicked();
    }

    @Override
    public void onCloseBanner(MBridgeIds mbridgeIds) {

    }

    /**
     * Opening full screen is reported to Adivery as a click, the same as onClick.
     */
    @Override
    public void showFullScreen(MBridgeIds mbridgeIds) {
        callback.onAdClicked();
    }

    @Override
    public void closeFullScreen(MBridgeIds mbridgeIds) {

    }

    @Override
    public void onLeaveApp(MBridgeIds mbridgeIds) {

    }
}
