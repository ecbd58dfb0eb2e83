// Stand-in for the Start.io SDK (an ad service, not rebuilt here): loads succeed at once; a show of a
// loaded ad displays it, completes a rewarded video, and hides it.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adHidden(Ad ad);

    void adNotDisplayed(Ad ad);
}
