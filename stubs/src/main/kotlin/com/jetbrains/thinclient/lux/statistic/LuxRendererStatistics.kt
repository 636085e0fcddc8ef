// Stand-in for the host's Lux renderer statistics: counts the operations drawn.
package com.jetbrains.thinclient.lux.statistic

import com.jetbrains.rd.ide.model.LxDrawOperation

class LuxRendererStatistics {
  private var operationCount: Long = 0

  fun gatherStatistics(operations: List<LxDrawOperation>) {
    operationCount += operations.size
  }
}
