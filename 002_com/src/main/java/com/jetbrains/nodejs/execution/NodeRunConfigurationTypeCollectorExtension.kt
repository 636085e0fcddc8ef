/*
 * Adds four Node-specific fields to the "configured.in.project" event of the run configuration
 * type usage group. The companion object holds the field definitions, and the run usage extension
 * reuses the same instances, so both events log these values under identical field names and
 * types.
 */
package com.jetbrains.nodejs.execution

import com.intellij.execution.impl.statistics.RunConfigurationTypeUsagesCollector
import com.intellij.internal.statistic.eventLog.events.BooleanEventField
import com.intellij.internal.statistic.eventLog.events.EnumEventField
import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.IntEventField
import com.intellij.internal.statistic.service.fus.collectors.FeatureUsageCollectorExtension
import com.jetbrains.nodejs.run.NodeJsRunFileType
import com.jetbrains.nodejs.run.NodeJsRunTypeScriptLoader

internal class NodeRunConfigurationTypeCollectorExtension : FeatureUsageCollectorExtension {
  /**
   * The group id comes from the collector's own group, so these fields attach to that collector's
   * event.
   */
  override fun getGroupId(): String = RunConfigurationTypeUsagesCollector.GROUP.id

  override fun getEventId(): String = "configured.in.project"

  override fun getExtensionFields(): List<EventField<*>> = listOf(
    NODE_VERSION_MAJOR,
    FILE_TYPE,
    TYPESCRIPT_LOADER,
    IS_SCRATCH
  )

  companion object {
    // Only the major Node version is recorded, as an integer.
    val NODE_VERSION_MAJOR: IntEventField = IntEventField("node_version_major")
    val FILE_TYPE: EnumEventField<NodeJsRunFileType> = EventFields.Enum<NodeJsRunFileType>("file_type")
    // Enum fields log the constant of the run TypeScript loader type.
    val TYPESCRIPT_LOADER: EnumEventField<NodeJsRunTypeScriptLoader> = EventFields.Enum<NodeJsRunTypeScriptLoader>("typescript_loader")
    val IS_SCRATCH: BooleanEventField = BooleanEventField("is_scratch")
  }
}
