// Stand-in for the Start.io SDK (an ad service, not rebuilt here): loads succeed at once; a show of a
// loaded ad displays it, completes a rewarded video, and hides it.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;

    public enum AdMode { AUTOMATIC, FULLPAGE, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    /**
     * Start.io loads ads over the network; this stub succeeds at once after init.
     */
    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        this.mode = mode;
        if (StartAppSDK.appId == null) {
            errorMessage = "SDK not initialized";
            listener.onFailedToReceiveAd(this);
            return;
        }
        ready = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void showAd(AdDisplayListener listener) {
        if (!ready) {
            errorMessage = "no ad loaded";
            listener.adNotDisplayed(this);
            return;
        }
        ready = false;
        listener.adDisplayed(this);
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(this);
    }
}
