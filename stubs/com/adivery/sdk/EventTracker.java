// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Tracks an ad's events (impression, click, complete, ...); this stand-in keeps them in order.
package com.adivery.sdk;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    private final String owner;
    public final List<String> tracked = new ArrayList<>();

    public EventTracker(String owner) {
        this.owner = owner;
    }

    public void track(String event) {
        tracked.add(event);
        Logger.INSTANCE.log(owner + " tracked " + event);
    }
}
