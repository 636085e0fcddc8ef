// Stand-in for the host's settings protocol model: changes sent through it reach its listeners.
package com.jetbrains.rd.ide.model

class RdProjectId(val value: String)

class SettingChangeModel(
  val projectId: RdProjectId?,
  val key: String,
  val value: ByteArray?,
  val componentName: String?,
  val pluginId: String?,
)

class SettingsModel {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(SettingChangeModel) -> Unit>()

  fun advise(listener: (SettingChangeModel) -> Unit) { listeners.add(listener) }

  fun fire(change: SettingChangeModel) = listeners.forEach { it(change) }
}
