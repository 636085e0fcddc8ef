/*
 * Adds the same four Node fields, imported from the type collector extension's companion, to the
 * "started" event of the "run.configuration.exec" group. The values logged when a configuration
 * launches therefore share field names and types with the configured-in-project event.
 */
package com.jetbrains.nodejs.execution

import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.service.fus.collectors.FeatureUsageCollectorExtension
import com.jetbrains.nodejs.execution.NodeRunConfigurationTypeCollectorExtension.Companion.FILE_TYPE
import com.jetbrains.nodejs.execution.NodeRunConfigurationTypeCollectorExtension.Companion.IS_SCRATCH
import com.jetbrains.nodejs.execution.NodeRunConfigurationTypeCollectorExtension.Companion.NODE_VERSION_MAJOR
import com.jetbrains.nodejs.execution.NodeRunConfigurationTypeCollectorExtension.Companion.TYPESCRIPT_LOADER

internal class NodeRunConfigurationUsageCollectorExtension : FeatureUsageCollectorExtension {
  override fun getGroupId(): String = "run.configuration.exec"

  override fun getEventId(): String = "started"

  override fun getExtensionFields(): List<EventField<*>> = listOf(
    NODE_VERSION_MAJOR,
    FILE_TYPE,
    TYPESCRIPT_LOADER,
    IS_SCRATCH
  )
}
