// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The impression caps the network's settings give.
package com.adivery.sdk;

import org.json.JSONArray;

public class ImpressionCapManager {
    public JSONArray caps = new JSONArray();

    public void updateCaps(JSONArray caps) {
        this.caps = caps;
    }
}
