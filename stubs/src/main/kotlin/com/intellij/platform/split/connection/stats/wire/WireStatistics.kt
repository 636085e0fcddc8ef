// Stand-in for the host's wire statistics of a client connection.
package com.intellij.platform.split.connection.stats.wire

import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics

enum class WireStatsMode { Disabled, Total, PerEntity }

interface WireStatistics {
  fun statisticsMode(): WireStatsMode

  fun statisticsFor(entityId: Long): EntityStatistics
}
