// Stand-in for the host's settings storage synchronized with clients: values and serialized remote values kept in memory;
// changes go out through the settings model once bound; no setting is declared remote unless the storage says so.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.GetResult
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

abstract class RdSettingsStorageService(val project: Project?, protected val coroutineScope: CoroutineScope) : LifetimedService() {
  enum class ReloadReason { REMOTE_CHANGE, LOCAL_HOST_CHANGE, LOCAL_CONTROLLER_CHANGE }

  /** How a setting is synchronized between the backend and clients. */
  class RemoteSettingInfo(val direction: Direction, val allowedInCwm: Boolean) {
    enum class Direction { InitialFromFrontend, InitialFromBackend, OnlyFromFrontend, OnlyFromBackend, DoNotSynchronize }
  }

  class SettingChange<T>(val key: String, val value: ByteArray?, val componentName: String?, val pluginId: String?)

  class LazySerializedValue private constructor(val bytes: ByteArray?) {
    companion object {
      fun fromBytes(bytes: ByteArray?): LazySerializedValue = LazySerializedValue(bytes)
    }
  }

  protected val logger: Logger = Logger.getInstance(javaClass)

  val model: AtomicReference<CompletableDeferred<SettingsModel>> = AtomicReference(CompletableDeferred())

  @Volatile
  var inSendingProcess: Boolean = false
  val lazyStorage: MutableMap<String, LazySerializedValue> = ConcurrentHashMap()
  protected val remoteSettings: MutableMap<String, RemoteSettingInfo> = ConcurrentHashMap()

  private val values = HashMap<String, Any?>()

  protected val componentManager: ComponentManager
    get() = project ?: ApplicationManager.getApplication()

  abstract val endpointConnected: Deferred<*>

  open fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean = synchronized(values) {
    val changed = !values.containsKey(key.key) || values[key.key] != value
    values[key.key] = value
    changed
  }

  @Suppress("UNCHECKED_CAST")
  open fun <T> getItem(key: SettingDescriptor<T>): GetResult<T> = synchronized(values) {
    if (values.containsKey(key.key)) GetResult.resolved(values[key.key] as T?) else GetResult.inapplicable()
  }

  /** How [key] is synchronized with clients, as this storage declares. */
  fun getRemoteSetting(descriptor: SettingDescriptor<*>?, key: String): RemoteSettingInfo? = remoteSettings[key]

  open fun shouldAcceptSettingChange(settingInfo: RemoteSettingInfo): Boolean = settingInfo.allowedInCwm

  fun getComponentName(key: SettingDescriptor<*>): String? = null

  fun getEffectiveKey(key: String, pluginId: String?): String = if (pluginId == null) key else "$pluginId.$key"

  fun getPluginIdFromModel(model: SettingChangeModel): String? = model.pluginId

  fun traceForKey(logger: Logger, key: String, message: () -> String) {
    if (logger.isTraceEnabled) logger.trace("[$key] " + message())
  }

  suspend fun sendToModel(model: SettingsModel, change: SettingChange<*>) {
    inSendingProcess = true
    try {
      model.fire(SettingChangeModel(null, change.key, change.value, change.componentName, change.pluginId))
    }
    finally {
      inSendingProcess = false
    }
  }

  /** Reloads the state of a component from the storage; there are no components to reload here. */
  open suspend fun forceReloadComponentState(componentName: String, effectiveKey: String, reloadReason: ReloadReason) {
  }

  abstract fun shouldSyncKey(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean

  abstract fun shouldSendInitialValue(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean

  suspend fun bindWithModel(model: SettingsModel) {
  }

  suspend fun defaultModelBinding() {
  }

  suspend fun projectBinding(project: Project) {
  }

  protected fun Logger.traceForKey(key: SettingDescriptor<*>, message: () -> String) {
    if (isTraceEnabled) trace(message())
  }
}
