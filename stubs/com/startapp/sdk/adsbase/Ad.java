// Stand-in for the Start.io SDK (an ad service, not rebuilt here): loads succeed at once; a show of a
// loaded ad displays it, completes a rewarded video, and hides it.
package com.startapp.sdk.adsbase;

public class Ad {
    public String errorMessage;
}
