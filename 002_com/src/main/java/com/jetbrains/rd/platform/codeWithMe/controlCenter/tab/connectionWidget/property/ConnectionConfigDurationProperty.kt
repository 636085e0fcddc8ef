package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** A duration typed into the widget: milliseconds or a duration text such as `1m 30s`. */
data class ConnectionConfigDurationEntry(val text: String) {
  /**
   * Plain digits are milliseconds and other text is parsed as a Duration; negatives give null. For
   * example "1500" is 1.5 seconds and "1m 30s" is 90 seconds.
   */
  fun toKotlinDurationOrNull(): Duration? =
    text.trim().toLongOrNull()?.takeIf { it >= 0 }?.milliseconds ?: Duration.parseOrNull(text.trim())?.takeUnless { it.isNegative() }
}

/** An editable duration of the widget; each entry typed goes to its handler. */
class ConnectionConfigDurationProperty(initialMs: Long, private val onEntry: (ConnectionConfigDurationEntry) -> Unit) {
  val entry: Property<ConnectionConfigDurationEntry> = Property(ConnectionConfigDurationEntry(initialMs.toString()))

  fun submit(text: String) {
    val newEntry = ConnectionConfigDurationEntry(text)
    // The entry is stored even when it does not parse, so the field keeps what was typed.
    entry.set(newEntry)
    onEntry(newEntry)
  }
}

object ConnectionPropertyFactory {
  /**
   * After the lifetime ends, entries are still stored but no longer handed on.
   */
  fun createDurationProperty(lifetime: Lifetime, initialMs: Long, onEntry: (ConnectionConfigDurationEntry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(initialMs) { if (lifetime.isAlive) onEntry(it) }
}
