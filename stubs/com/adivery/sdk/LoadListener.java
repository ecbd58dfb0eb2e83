// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears that a placement's load failed.
package com.adivery.sdk;

public interface LoadListener {
    void onLoadFailed();
}
