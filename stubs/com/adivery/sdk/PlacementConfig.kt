// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A placement in a network's policy: whether it is active, and the backoff that a reset starts,
// during which the placement may not be requested.
package com.adivery.sdk

import android.os.SystemClock

class PlacementConfig(val placementId: String, val backoffSeconds: Int, val isActive: Boolean) {
    private var backoffUntil = 0L

    fun reset() {
        backoffUntil = SystemClock.elapsedRealtime() + backoffSeconds * 1000L
    }

    fun isBackoff(): Boolean = SystemClock.elapsedRealtime() < backoffUntil
}
