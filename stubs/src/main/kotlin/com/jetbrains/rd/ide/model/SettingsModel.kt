// Stand-in for the protocol model of settings synchronized with a client: changes sent through it reach its listeners.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension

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

fun IProtocol.getSettingsModel(): SettingsModel = getOrCreateExtension { SettingsModel() }
