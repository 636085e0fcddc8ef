/*
 * Checks the per-client settings storage rules with a controller session and a guest session.
 * Whether a key syncs depends on its direction, its allowed flag and the client kind. An initial
 * value is sent only for the two backend directions, and setItem reports whether the stored value
 * changed. All storages share one coroutine scope that is cancelled after each test.
 */
package com.jetbrains.rdserver.settings

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.PluginId
import com.intellij.platform.settings.SettingDescriptor
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.RemoteSettingInfo
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.RemoteSettingInfo.Direction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendPerClientSettingsStorageServiceTest {
  /**
   * Session stub for a remote client whose id and controller flag follow the constructor argument.
   */
  private class Session(private val controller: Boolean) : ComponentManagerImpl(), ClientAppSession {
    override fun getClientId() = ClientId(if (controller) "controller" else "guest")
    override fun isLocal() = false
    override fun isController() = controller
  }

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val key = SettingDescriptor<String>("editor.font", PluginId.getId("com.example"))

  @AfterEach
  fun stop() = scope.cancel()

  private fun storage(controller: Boolean) = BackendPerClientSettingsStorageService(Session(controller), scope)

  @Test
  fun syncRulesDependOnDirectionAndClient() {
    val controller = storage(true)
    val guest = storage(false)
    fun sync(storage: BackendPerClientSettingsStorageService, direction: Direction, allowed: Boolean) =
      storage.shouldSyncKey(key, RemoteSettingInfo(direction, allowed))
    // Neither DoNotSynchronize nor OnlyFromFrontend is synced, even when allowed.
    assertEquals(false, sync(controller, Direction.DoNotSynchronize, true))
    assertEquals(false, sync(controller, Direction.OnlyFromFrontend, true))
    // InitialFromFrontend syncs for the controller even when not allowed, but not for a guest.
    assertEquals(true, sync(controller, Direction.InitialFromFrontend, false))
    assertEquals(false, sync(guest, Direction.InitialFromFrontend, false))
    // OnlyFromBackend syncs for a guest when allowed.
    assertEquals(true, sync(guest, Direction.OnlyFromBackend, true))
  }

  @Test
  fun initialValueIsSentOnlyFromTheBackend() {
    val storage = storage(true)
    // Tries every direction in declaration order and keeps those that send, so the expected list
    // is in that order too.
    val sends = Direction.entries.filter { storage.shouldSendInitialValue(key, RemoteSettingInfo(it, true)) }
    assertEquals(listOf(Direction.InitialFromBackend, Direction.OnlyFromBackend), sends)
  }

  @Test
  fun setItemTellsWhetherTheValueChanged() {
    val storage = storage(true)
    // A first write of Mono counts as a change and a repeated one does not; the value can then be
    // read back.
    assertEquals(true, storage.setItem(key, "Mono"))
    assertEquals(false, storage.setItem(key, "Mono"))
    assertEquals("Mono", storage.getItem(key).value)
  }
}
