// Stand-in for the host's settings storage synchronized with clients: values and serialized remote values kept in memory;
// once bound to a settings model, its changes are stored and changes of synchronized settings go out through it (as their
// string form); no setting is declared remote unless the storage says so.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.GetResult
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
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
  private val descriptors = HashMap<String, SettingDescriptor<*>>()
  /** Changes of synchronized settings, sent once the model is bound. */
  private val outgoing = Channel<SettingChange<*>>(Channel.UNLIMITED)

  protected val componentManager: ComponentManager
    get() = project ?: ApplicationManager.getApplication()

  abstract val endpointConnected: Deferred<*>

  open fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean {
    val changed = synchronized(values) {
      descriptors[key.key] = key
      (!values.containsKey(key.key) || values[key.key] != value).also { values[key.key] = value }
    }
    val info = getRemoteSetting(key, key.key)
    if (changed && info != null && shouldSyncKey(key, info)) outgoing.trySend(changeOf(key, value))
    return changed
  }

  private fun changeOf(key: SettingDescriptor<*>, value: Any?) =
    SettingChange<Any?>(key.key, value?.toString()?.toByteArray(), getComponentName(key), key.pluginId.idString)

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
      model.fire(SettingChangeModel(project?.getOrCreateRdProjectId(), change.key, change.value, change.componentName, change.pluginId))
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

  /** Stores the changes that come through [model] and sends this storage's changes through it. */
  suspend fun bindWithModel(model: SettingsModel) {
    this.model.get().complete(model)
    model.advise { change -> coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { SettingChangeHandler(this@RdSettingsStorageService)(change) } }
    coroutineScope.launch { outgoing.receiveAsFlow().collect(SettingChangeCollector(this@RdSettingsStorageService)) }
  }

  /** Sends the values held of the settings whose initial value goes from this side. */
  suspend fun defaultModelBinding() {
    val held = synchronized(values) { descriptors.values.map { it to values[it.key] } }
    for ((key, value) in held) {
      val info = getRemoteSetting(key, key.key) ?: continue
      if (shouldSendInitialValue(key, info)) outgoing.trySend(changeOf(key, value))
    }
  }

  /** The project's endpoint is connected once its binding is made. */
  suspend fun projectBinding(project: Project) {
    @Suppress("UNCHECKED_CAST")
    (endpointConnected as? CompletableDeferred<Any?>)?.complete(Unit)
  }

  protected fun Logger.traceForKey(key: SettingDescriptor<*>, message: () -> String) {
    if (isTraceEnabled) trace(message())
  }
}
