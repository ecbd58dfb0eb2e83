// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The SDK's event log: a row per ad request, updated with the response and when the ad was shown.
package com.adivery.sdk

class EventLogger {
    val rows = mutableListOf<MutableMap<String, String>>()

    @Synchronized
    fun addRequest(requestedAt: String, url: String, placementId: String, placementType: String): Long {
        rows.add(mutableMapOf("requested_at" to requestedAt, "url" to url, "placement_id" to placementId,
            "placement_type" to placementType))
        return rows.size.toLong()
    }

    @Synchronized
    fun updateZone(
        id: Long,
        responseCode: String? = null,
        responseTime: String? = null,
        isShown: Boolean? = null,
        shownAt: String? = null
    ) {
        val row = rows[(id - 1).toInt()]
        responseCode?.let { row["response_code"] = it }
        responseTime?.let { row["response_time"] = it }
        isShown?.let { row["is_shown"] = it.toString() }
        shownAt?.let { row["shown_at"] = it }
    }
}
