// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The ad server: it answers with what the host's serverAnswer holds, over no network; an
// "error_code" in it fails the request with that code.
package com.adivery.sdk

import android.content.Context

fun sendRequestAsync(
    context: Context,
    adivery: AdiverySdk,
    placementId: String,
    placementType: String,
    timeoutMillis: Int
): AdFuture<MediationConfig.BidCallback?> = AdFuture.supplyAsync {
    val answer = adivery.serverAnswer
    if (answer.has("error_code")) {
        throw AdiveryException(answer.getInt("error_code"), answer.optString("message"))
    }
    MediationConfig.BidCallback(answer)
}
