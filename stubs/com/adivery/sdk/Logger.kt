// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The SDK's log: every message is kept in order, and written to the Android log once logs are on.
package com.adivery.sdk

import android.util.Log

object Logger {
    val messages = mutableListOf<String>()
    private var enabled = false

    fun enableLogs(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(message: String) = write(Log.DEBUG, message)

    fun debug(message: String) = write(Log.DEBUG, message)

    fun info(message: String) = write(Log.INFO, message)

    fun w(message: String) = write(Log.WARN, message)

    @JvmOverloads
    fun error(message: String, error: Throwable? = null) = write(Log.ERROR, message + (error?.let { ": $it" } ?: ""))

    private fun write(priority: Int, message: String) {
        synchronized(messages) { messages.add(message) }
        if (enabled) {
            Log.println(priority, "Adivery", message)
        }
    }
}
