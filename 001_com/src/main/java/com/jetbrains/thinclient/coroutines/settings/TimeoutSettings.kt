/*
 * Durations come from system properties on each get() call, so a later property change takes
 * effect at once.
 */
package com.jetbrains.thinclient.coroutines.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** Connection timings; each can be set through a system property in milliseconds. */
object TimeoutSettings {
    class Setting(private val property: String, private val default: Duration) {
        /**
         * An absent or non-integer value, such as "1.5s", yields the default; "2500" yields 2.5
         * seconds.
         */
        fun get(): Duration = System.getProperty(property)?.toLongOrNull()?.milliseconds ?: default
    }

    object Defaults {
        private val staleStatus = Setting("thinclient.stale.status.delay", 10.seconds)

        fun staleStatusDelay(): Setting = staleStatus
    }

    val IdeReconnectSettings = Setting("thinclient.reconnect.delay", 1.seconds)
}
