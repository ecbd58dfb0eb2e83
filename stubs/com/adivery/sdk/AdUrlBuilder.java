// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Where ad requests go.
package com.adivery.sdk;

public final class AdUrlBuilder {
    public static String getAdRequestUrl() {
        return "http://localhost/request";
    }
}
