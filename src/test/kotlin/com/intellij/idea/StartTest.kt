/*
 * Boots the application once through Main.main before any test runs. The test then fetches the
 * backend broadcast settings storage service from the running application and checks that a string
 * setting written to it can be read back unchanged.
 */
package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rdserver.settings.BackendBroadcastSettingsStorageService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class StartTest {
  companion object {
    @JvmStatic
    @BeforeAll
    fun start() {
      // The application has to be running before the test calls getService, and @BeforeAll on a
      // static companion method does that once for the class.
      Main.main(emptyArray())
    }
  }

  @Test
  fun broadcastSettingsReachTheLocalControllersStorage() {
    val storage = ApplicationManager.getApplication().getService(BackendBroadcastSettingsStorageService::class.java)
    val key = SettingDescriptor<String>("editor.font", PluginId.getId("com.example"))
    // setItem reports success as a boolean, and the next line reads the same descriptor back
    // through getItem(key).value.
    assertTrue(storage.setItem(key, "Mono"))
    assertEquals("Mono", storage.getItem(key).value)
  }
}
