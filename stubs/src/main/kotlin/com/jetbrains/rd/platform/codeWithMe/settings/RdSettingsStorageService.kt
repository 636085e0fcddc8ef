// Stand-in for the host's rd settings storage: a key-to-serialized-value cache synced through the settings model.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.ide.model.SettingsModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

abstract class RdSettingsStorageService(val project: Project?, protected val coroutineScope: CoroutineScope) {
  val componentManager: ComponentManager get() = project ?: ApplicationManager.getApplication()
  val model: AtomicReference<CompletableDeferred<SettingsModel>> = AtomicReference(CompletableDeferred())
  abstract val endpointConnected: Deferred<*>

  @Volatile
  var inSendingProcess: Boolean = false
  val lazyStorage: MutableMap<String, LazySerializedValue> = ConcurrentHashMap()
  protected val remoteSettings: MutableMap<String, RemoteSettingInfo> = ConcurrentHashMap()

  class SettingChange<T>(val key: String, val value: ByteArray?, val componentName: String?, val pluginId: String?)

  enum class ReloadReason { REMOTE_CHANGE, LOCAL_HOST_CHANGE, LOCAL_CONTROLLER_CHANGE }

  class RemoteSettingInfo(val key: String, val direction: Direction, val allowedInCwm: Boolean) {
    enum class Direction { DoNotSynchronize, OnlyFromFrontend, OnlyFromBackend, InitialFromBackend, Both }
  }

  class LazySerializedValue private constructor(val bytes: ByteArray?) {
    companion object {
      fun fromBytes(bytes: ByteArray?): LazySerializedValue = LazySerializedValue(bytes)
    }
  }

  fun getRemoteSetting(descriptor: Any?, key: String): RemoteSettingInfo? = remoteSettings[key]

  open fun shouldAcceptSettingChange(settingInfo: RemoteSettingInfo): Boolean = settingInfo.allowedInCwm

  fun traceForKey(logger: Logger, key: String, message: () -> String) {
    if (logger.isTraceEnabled) logger.trace("[$key] " + message())
  }

  fun getPluginIdFromModel(model: SettingChangeModel): String? = model.pluginId

  fun getEffectiveKey(key: String, pluginId: String?): String = if (pluginId == null) key else "$pluginId.$key"

  /** The host reloads the component's state from the storage; nothing is loaded here. */
  open suspend fun forceReloadComponentState(componentName: String, effectiveKey: String, reason: ReloadReason) {}

  suspend fun sendToModel(model: SettingsModel, change: SettingChange<*>) {
    inSendingProcess = true
    try {
      model.fire(SettingChangeModel(null, change.key, change.value, change.componentName, change.pluginId))
    }
    finally {
      inSendingProcess = false
    }
  }
}
