// Stand-in for the host's settings storage synchronized with clients: values kept in memory; no client model is bound, no setting is declared remote.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.GetResult
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

abstract class RdSettingsStorageService(private val project: Project?, protected val coroutineScope: CoroutineScope) : LifetimedService() {
  enum class ReloadReason { REMOTE_CHANGE, LOCAL_HOST_CHANGE, LOCAL_CONTROLLER_CHANGE }

  /** How a setting is synchronized between the backend and clients. */
  class RemoteSettingInfo(val direction: Direction, val allowedInCwm: Boolean) {
    enum class Direction { InitialFromFrontend, InitialFromBackend, OnlyFromFrontend, OnlyFromBackend, DoNotSynchronize }
  }

  protected val logger: Logger = Logger.getInstance(javaClass)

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

  /** How [key] is synchronized with clients; no setting declares it here. */
  fun getRemoteSetting(descriptor: SettingDescriptor<*>, key: String): RemoteSettingInfo? = null

  fun getComponentName(key: SettingDescriptor<*>): String? = null

  fun getEffectiveKey(key: String, pluginId: String): String = "$pluginId.$key"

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
