/*
 * Drives the settings change handler with incoming change models against a test storage service,
 * then checks what lands in lazyStorage and which component reloads are requested. A plain change
 * is stored under the plugin-prefixed key and triggers one reload. A key registered as remote but
 * not allowed is refused. While the service is sending, an incoming change is neither stored nor
 * reloaded.
 */
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.ide.model.SettingChangeModel
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.RemoteSettingInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SettingChangeHandlerTest {
  /**
   * Test storage whose endpoint is already connected. It syncs every key, never sends initial
   * values, and records each reload request as component:key:reason instead of reloading.
   */
  private class Storage : RdSettingsStorageService(null, CoroutineScope(Dispatchers.Default)) {
    override val endpointConnected = CompletableDeferred(Unit)
    val reloads = ArrayList<String>()
    /**
     * Registers key as a remote setting with the given allowance; this is how the refused key is
     * set up below.
     */
    fun remote(key: String, allowed: Boolean) { remoteSettings[key] = RemoteSettingInfo(RemoteSettingInfo.Direction.InitialFromFrontend, allowed) }
    override fun shouldSyncKey(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo) = true
    override fun shouldSendInitialValue(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo) = false
    override suspend fun forceReloadComponentState(componentName: String, effectiveKey: String, reloadReason: ReloadReason) {
      reloads += "$componentName:$effectiveKey:$reloadReason"
    }
  }

  // The handler is file-private in its source: it is reached the way the settings model calls it.
  private fun handle(service: Storage, model: SettingChangeModel) = runBlocking {
    val type = Class.forName("com.jetbrains.rd.platform.codeWithMe.settings.SettingChangeHandler")
    val handler = type.getDeclaredConstructor(RdSettingsStorageService::class.java).apply { isAccessible = true }.newInstance(service)
    val invoke = type.declaredMethods.single { it.name == "invoke" }.apply { isAccessible = true }
    // invoke is a suspend function, so it takes the current continuation as an extra last
    // argument. suspendCoroutineUninterceptedOrReturn returns its result directly, or resumes
    // later if it suspends.
    suspendCoroutineUninterceptedOrReturn<Any?> { invoke.invoke(handler, model, it) }
  }

  /**
   * Every change carries the byte 7, component Comp and plugin p by default, so key a is stored as
   * p.a. With a null plugin, the check for c below looks at the unprefixed key.
   */
  private fun change(key: String, plugin: String? = "p") = SettingChangeModel(null, key, byteArrayOf(7), "Comp", plugin)

  @Test
  fun remoteChangesAreStoredAndReloadedUnlessRefused() {
    val service = Storage()
    handle(service, change("a"))
    assertEquals(listOf(7.toByte()), service.lazyStorage["p.a"]!!.bytes!!.toList())
    assertEquals(listOf("Comp:p.a:REMOTE_CHANGE"), service.reloads)

    service.remote("b", allowed = false)
    handle(service, change("b"))
    assertNull(service.lazyStorage["p.b"])

    // With inSendingProcess set, the change to c is ignored: nothing is stored, and the reload
    // count stays at the single one from a.
    service.inSendingProcess = true
    handle(service, change("c", plugin = null))
    assertNull(service.lazyStorage["c"])
    assertEquals(1, service.reloads.size)
  }
}
