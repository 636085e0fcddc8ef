/*
 * Applies a setting change received from the remote side to the settings storage service. Changes
 * that arrive mid-send, belong to another project, or are refused against an existing remote entry
 * are dropped. Otherwise the value is stored lazily, and the named component is forced to reload.
 */
package com.jetbrains.rd.platform.codeWithMe.settings

import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.platform.toProject

internal class SettingChangeHandler(private val service: RdSettingsStorageService) {
  suspend operator fun invoke(model: SettingChangeModel) {
    // Changes that arrive while the service reports it is sending are dropped, not queued.
    if (service.inSendingProcess) return
    if (service.project != model.projectId?.toProject()) return

    val existingRemoteSetting: RdSettingsStorageService.RemoteSettingInfo? = service.getRemoteSetting(null, model.key)
    if (existingRemoteSetting != null && !service.shouldAcceptSettingChange(existingRemoteSetting)) {
      // The service does not accept this change, so it is ignored
      service.traceForKey(logger, model.key) {
        "`${traceModelMessage(model)}' is ignored since cache is already changed locally"
      }
      return
    }

    service.traceForKey(logger, model.key) {
      traceSettingChange(model)
    }

    val pluginId = service.getPluginIdFromModel(model)
    val effectiveKey = service.getEffectiveKey(model.key, pluginId)
    val lazySerializedValue = RdSettingsStorageService.LazySerializedValue.fromBytes(model.value)
    // The value is stored even when the model has no component name. The reload below receives
    // this same effective key.
    service.lazyStorage[effectiveKey] = lazySerializedValue
    (model.componentName ?: return)
      .let {
        service.forceReloadComponentState(
          it,
          effectiveKey,
          reloadReason = RdSettingsStorageService.ReloadReason.REMOTE_CHANGE
        )
      }
  }
}
