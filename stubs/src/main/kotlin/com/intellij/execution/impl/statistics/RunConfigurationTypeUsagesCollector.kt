// Stand-in for the host's RunConfigurationTypeUsagesCollector: its event group.
package com.intellij.execution.impl.statistics

import com.intellij.internal.statistic.eventLog.events.EventLogGroup

object RunConfigurationTypeUsagesCollector {
  @JvmField
  val GROUP: EventLogGroup = EventLogGroup("run.configuration.type", 1)
}
