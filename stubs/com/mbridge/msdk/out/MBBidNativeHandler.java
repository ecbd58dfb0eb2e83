// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): loads succeed at once and report
// through the listener the adapter set; a show reports shown, then closed with a completed view.
package com.mbridge.msdk.out;

import java.util.HashMap;
import java.util.Map;

public class MBBidNativeHandler {
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }
}
