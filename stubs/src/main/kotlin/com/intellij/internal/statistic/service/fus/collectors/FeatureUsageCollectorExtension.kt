// Stand-in for the host's FeatureUsageCollectorExtension: extra fields for another collector's event.
package com.intellij.internal.statistic.service.fus.collectors

import com.intellij.internal.statistic.eventLog.events.EventField

interface FeatureUsageCollectorExtension {
  fun getGroupId(): String

  fun getEventId(): String

  fun getExtensionFields(): List<EventField<*>>
}
