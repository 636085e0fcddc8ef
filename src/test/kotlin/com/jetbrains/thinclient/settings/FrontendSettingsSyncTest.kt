/*
 * Tests the client's settings storage. A value set through the settings controller reads back. A
 * change the backend fires on the settings model lands in storage under the plugin id and the key,
 * joined by a dot. An outgoing change is held back until both the model and the endpoint
 * connection are ready.
 */
package com.jetbrains.thinclient.settings

import com.intellij.idea.Main
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginId
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.ide.model.getSettingsModel
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.SettingChange
import com.jetbrains.rd.platform.codeWithMe.settings.SettingChangeCollector
import com.jetbrains.thinclient.actions.ThinClientActionPromoterTest.ClientProtocol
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
  fun aBackendSettingChangeLandsInTheClientsStorage() = runBlocking {
    Main.main(emptyArray()) // the start registers the settings storage thinclient.xml declares
    // single() fails if the start registered no controller, or more than one.
    val controller = ExtensionPointName.create<RdSettingsController>("com.intellij.settingsController").extensionList.single()
    val key = SettingDescriptor<String>("editor.font", PluginId.getId("com.example"))
    assertTrue(controller.setItem(key, "Mono"))
    assertEquals("Mono", controller.getItem(key).value)

    val protocol = ClientProtocol()
    val storage = controller.getStorageService()
    // The storage is bound before the fire below, so it is listening when the change arrives.
    storage.bindWithModel(protocol.getSettingsModel())
    // the backend, the remote peer, sends a change through the session's settings model
    protocol.getSettingsModel().fire(SettingChangeModel(null, "editor.tabs", byteArrayOf(4), null, "com.example"))
    // The storage key is the plugin id, a dot and the setting key: com.example + editor.tabs gives
    // com.example.editor.tabs.
    assertEquals(listOf<Byte>(4), storage.lazyStorage["com.example.editor.tabs"]!!.bytes!!.toList())
  }

  @Test
  fun aChangeWaitsForTheModelAndTheEndpointThenGoesOut() = runBlocking {
    val service = FrontendSettingsStorageService(CoroutineScope(Dispatchers.Default))
    val sent = ArrayList<SettingChangeModel>()
    // The listener checks that the service marks itself as sending while each change goes out.
    val model = SettingsModel().apply { advise { sent += it; assertTrue(service.inSendingProcess) } }

    // The emit shares the runBlocking thread, so it runs only up to its first suspension; each
    // yield then hands control to it.
    val emitting = async { SettingChangeCollector(service).emit(SettingChange<String>("editor.tabs", byteArrayOf(1), "Editor", null)) }
    yield()
    // The model alone is not enough: the check below shows that nothing has been sent yet.
    service.model.get().complete(model)
    yield()
    assertTrue(sent.isEmpty())
    // Once the endpoint is connected as well, the emit can finish and send the change.
    service.endpointConnected.complete(Unit)
    emitting.await()

    assertEquals(listOf("editor.tabs"), sent.map { it.key })
    // The sending flag is cleared once the send is done.
    assertFalse(service.inSendingProcess)
  }
}
