package com.jetbrains.thinclient.settings

import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.SettingChange
import com.jetbrains.rd.platform.codeWithMe.settings.SettingChangeCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendSettingsSyncTest {
  @Test
  fun aChangeWaitsForTheModelAndTheEndpointThenGoesOut() = runBlocking {
    val service = FrontendSettingsStorageService(CoroutineScope(Dispatchers.Default))
    val sent = ArrayList<SettingChangeModel>()
    val model = SettingsModel().apply { advise { sent += it; assertTrue(service.inSendingProcess) } }

    val emitting = async { SettingChangeCollector(service).emit(SettingChange<String>("editor.tabs", byteArrayOf(1), "Editor", null)) }
    yield()
    service.model.get().complete(model)
    yield()
    assertTrue(sent.isEmpty())
    service.endpointConnected.complete(Unit)
    emitting.await()

    assertEquals(listOf("editor.tabs"), sent.map { it.key })
    assertFalse(service.inSendingProcess)
  }
}
