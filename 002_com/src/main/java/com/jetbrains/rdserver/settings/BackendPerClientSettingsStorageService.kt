/*
 * Keeps per-client settings on the backend, binds them to the client's settings protocol model,
 * decides which settings sync in each direction, and reloads component state after changes.
 * Construction launches coroutines in the given scope: one collects queued reload events, one
 * binds the settings model on EDT and then runs the default binding under the local client id, and
 * one binds the project when there is one. setItem decides whether a change needs a reload,
 * setItemAndReload queues it, and the collector passes it to forceReloadComponentState, which
 * picks the client contexts to reload in. Controller sessions sync and accept more settings than
 * other sessions.
 */
package com.jetbrains.rdserver.settings

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.SettingDescriptor
import com.intellij.remoteDev.util.onTerminationOrNowSafe
import com.jetbrains.rd.ide.model.getSettingsModel
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackendPerClientSettingsStorageService private constructor(
  private val appSession: ClientAppSession,
  project: Project?,
  coroutineScope: CoroutineScope,
) : RdSettingsStorageService(project, coroutineScope) {

  constructor(session: ClientAppSession, coroutineScope: CoroutineScope)
    : this(session, null, coroutineScope)

  constructor(session: ClientProjectSession, coroutineScope: CoroutineScope)
    : this(session.appSession, session.project, coroutineScope)

  /**
   * The unbounded extra buffer means tryEmit never fails for lack of space. The single collector
   * in init handles events one at a time, in emission order.
   */
  private val reloadFlow = MutableSharedFlow<ReloadEvent>(extraBufferCapacity = Int.MAX_VALUE)

  private var isInitialSnapshot = false

  /**
   * An app-level instance is connected from the start. A project-level instance starts incomplete
   * and is cancelled when serviceLifetime ends.
   */
  override val endpointConnected = if (project == null) CompletableDeferred(Unit) else CompletableDeferred<Unit>()

  init {
    // Runs under this client's id, so reloads default to this client's context.
    coroutineScope.launch(appSession.clientId.asContextElement()) {
      reloadFlow.collect { event ->
        forceReloadComponentState(event.componentName, event.effectiveKey, event.reloadReason)
      }
    }

    coroutineScope.launch(Dispatchers.EDT + appSession.clientId.asContextElement()) {
      val settingsModel = appSession.protocol.getSettingsModel()
      bindWithModel(settingsModel)

      // The default binding leaves EDT and runs as the local client.
      withContext(Dispatchers.Default + ClientId.localId.asContextElement()) {
        defaultModelBinding()
      }
    }

    if (project != null) {
      coroutineScope.launch(Dispatchers.EDT + appSession.clientId.asContextElement()) {
        projectBinding(project)
      }
    }

    // If the lifetime has already ended, the cancel runs at once. Cancelling an already completed
    // deferred has no effect.
    serviceLifetime.onTerminationOrNowSafe {
      endpointConnected.cancel()
    }
  }

  override fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean {
    // A reload is requested only for a controller session and only for a known remote setting
    // marked allowedInCwm. Any other case skips the reload.
    val needReload = if (appSession.isController()) {
      getRemoteSetting(key, key.key)?.allowedInCwm ?: false
    }
    else {
      false
    }
    return setItemAndReload(key, value, needReload, ReloadReason.LOCAL_CONTROLLER_CHANGE)
  }

  internal fun <T> setItemAndReload(
    key: SettingDescriptor<T>,
    value: T?,
    needReload: Boolean,
    reloadReason: ReloadReason,
  ): Boolean {
    val isChanged = super.setItem(key, value)
    // An unchanged value returns false with no reload. A changed value that needs no reload
    // returns true.
    if (!isChanged || !needReload) return isChanged

    // The change is still reported as true even when no component name can be found to reload.
    val componentName = getComponentName(key) ?: return true
    reloadFlow.tryEmit(ReloadEvent(componentName, getEffectiveKey(key.key, key.pluginId.idString), reloadReason))
    return true
  }

  override suspend fun forceReloadComponentState(
    componentName: String,
    effectiveKey: String,
    reloadReason: ReloadReason
  ) {
    // For a non-controller session, the reload happens once, in the current client context.
    if (!appSession.isController()) {
      super.forceReloadComponentState(componentName, effectiveKey, reloadReason)
      return
    }
    // REMOTE_CHANGE reloads twice, once in the current context and once as the local client.
    // LOCAL_HOST_CHANGE reloads once in the current context. LOCAL_CONTROLLER_CHANGE reloads only
    // as the local client.
    when (reloadReason) {
      ReloadReason.REMOTE_CHANGE -> {
        super.forceReloadComponentState(componentName, effectiveKey, reloadReason)
        // reload once more on behalf of the local client
        withContext(ClientId.localId.asContextElement()) {
          super.forceReloadComponentState(componentName, effectiveKey, reloadReason)
        }
      }
      ReloadReason.LOCAL_HOST_CHANGE -> {
        super.forceReloadComponentState(componentName, effectiveKey, reloadReason)
      }
      ReloadReason.LOCAL_CONTROLLER_CHANGE -> {
        withContext(ClientId.localId.asContextElement()) {
          super.forceReloadComponentState(componentName, effectiveKey, reloadReason)
        }
      }
    }
  }


  /**
   * Settings marked DoNotSynchronize or OnlyFromFrontend are never synced. A controller syncs
   * every other setting, while other sessions sync only settings marked allowedInCwm.
   */
  override fun shouldSyncKey(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean {
    if (settingInfo.direction == RemoteSettingInfo.Direction.DoNotSynchronize) {
      return false
    }
    if (settingInfo.direction == RemoteSettingInfo.Direction.OnlyFromFrontend) {
      return false
    }
    if (appSession.isController()) {
      return true
    }
    return settingInfo.allowedInCwm
  }

  /**
   * Only InitialFromBackend and OnlyFromBackend push their backend value at start.
   */
  override fun shouldSendInitialValue(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean {
    if (settingInfo.direction == RemoteSettingInfo.Direction.InitialFromBackend) {
      return true
    }
    if (settingInfo.direction == RemoteSettingInfo.Direction.OnlyFromBackend) {
      return true
    }
    return false
  }

  override fun shouldAcceptSettingChange(
    settingInfo: RemoteSettingInfo,
  ): Boolean {
    // Uses the same rule as shouldSyncKey but ignores direction.
    if (settingInfo.allowedInCwm) return true
    if (appSession.isController()) return true
    return false
  }


  /**
   * Carries a reload from setItemAndReload to the collector in init.
   */
  private data class ReloadEvent(
    val componentName: String,
    val effectiveKey: String,
    val reloadReason: ReloadReason,
  )

}
