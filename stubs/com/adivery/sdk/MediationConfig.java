// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The ad server's response for a placement: its status and one entry per network, each with the
// network's settings and its event tracker.
package com.adivery.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediationConfig {
    public static class BidCallback {
        private final int statusCode;
        private final List<Network> networks = new ArrayList<>();
        private Long dbId;

        public BidCallback(JSONObject json) throws JSONException {
            statusCode = json.optInt("status", 200);
            JSONArray entries = json.optJSONArray("networks");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                networks.add(new Network(entry.getString("name"), entry.optJSONObject("params")));
            }
        }

        public int getStatusCode() {
            return statusCode;
        }

        public List<Network> getNetworks() {
            return networks;
        }

        public Long getDbId() {
            return dbId;
        }

        public void setDbId(Long dbId) {
            this.dbId = dbId;
        }
    }

    public static class Network {
        private final String networkName;
        private final JSONObject params;
        private final EventTracker eventTracker;

        public Network(String networkName, JSONObject params) {
            this.networkName = networkName;
            this.params = params != null ? params : new JSONObject();
            this.eventTracker = new EventTracker(networkName);
        }

        public String getNetworkName() {
            return networkName;
        }

        public JSONObject getParams() {
            return params;
        }

        public EventTracker getEventTracker() {
            return eventTracker;
        }
    }
}
