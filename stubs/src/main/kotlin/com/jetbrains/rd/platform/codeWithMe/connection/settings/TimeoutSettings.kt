// Stand-in for the host's connection TimeoutSettings: values kept in memory, 0 until set.
package com.jetbrains.rd.platform.codeWithMe.connection.settings

import kotlin.time.Duration

object TimeoutSettings {
  @Volatile private var lastUserActionTimeoutMs = 0L
  @Volatile private var clientPingTimeoutMs = 0L

  fun getLastUserActionTimeoutMs(): Long = lastUserActionTimeoutMs
  fun setLastUserActionTimeoutMs(timeout: Duration) { lastUserActionTimeoutMs = timeout.inWholeMilliseconds }
  fun getClientPingTimeoutMs(): Long = clientPingTimeoutMs
  fun setClientPingTimeoutMs(timeout: Duration) { clientPingTimeoutMs = timeout.inWholeMilliseconds }
}
