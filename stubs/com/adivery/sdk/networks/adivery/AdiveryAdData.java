// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// An Adivery ad parsed from its network params: {"ad": {...}} holds the ad, and no "ad" means no
// fill. The ad's fields sit in its params, its images under "assets", further ads under "extra_ads"
// and where a click leads under "click_url".
package com.adivery.sdk.networks.adivery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adivery.sdk.CacheManager;
import com.adivery.sdk.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdiveryAdData {
    private final JSONObject params;
    private final Object callback;
    private final EventTracker eventTracker = new EventTracker("ADIVERY");

    AdiveryAdData(JSONObject params, Object callback) {
        this.params = params;
        this.callback = callback;
    }

    public static void parse(JSONObject params, Object callback, CacheManager cacheManager, OnParsed onParsed) {
        JSONObject ad = params.optJSONObject("ad");
        onParsed.onParsed(ad == null ? null : new AdiveryAdData(ad, callback));
    }

    public JSONObject getParams() {
        return params;
    }

    public JSONObject getAssets() {
        JSONObject assets = params.optJSONObject("assets");
        return assets != null ? assets : new JSONObject();
    }

    public List<AdiveryAdData> getExtraAds() {
        JSONArray extra = params.optJSONArray("extra_ads");
        if (extra == null) {
            return null;
        }
        List<AdiveryAdData> ads = new ArrayList<>();
        for (int i = 0; i < extra.length(); i++) {
            ads.add(new AdiveryAdData(extra.optJSONObject(i), callback));
        }
        return ads;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public ClickAction getClickAction() {
        return new ClickAction(params.optString("click_url"));
    }

    public Object getCallback() {
        return callback;
    }

    public interface OnParsed {
        void onParsed(AdiveryAdData ad);
    }

    /** Opens where the ad's click leads. */
    public static class ClickAction {
        private final String url;

        ClickAction(String url) {
            this.url = url;
        }

        public void perform(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
