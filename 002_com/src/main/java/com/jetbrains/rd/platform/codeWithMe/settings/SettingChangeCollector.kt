package com.jetbrains.rd.platform.codeWithMe.settings

import com.jetbrains.rd.ide.model.SettingsModel
import kotlinx.coroutines.flow.FlowCollector

class SettingChangeCollector(private val service: RdSettingsStorageService) : FlowCollector<RdSettingsStorageService.SettingChange<*>> {
  override suspend fun emit(value: RdSettingsStorageService.SettingChange<*>) {
    // Wait for the model and the endpoint connection before forwarding the change
    val model: SettingsModel = service.model.get().await()
    service.endpointConnected.await()
    service.sendToModel(model, value)
  }
}
