package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.php.joomla.settings.JoomlaDataService
import com.jetbrains.rdserver.settings.BackendBroadcastSettingsStorageService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class StartTest {
  companion object {
    private lateinit var project: Project

    @JvmStatic
    @BeforeAll
    fun start() {
      Main.main(emptyArray())
      project = ProjectManager.getInstance().openProjects.last()
    }
  }

  @Test
  fun projectComponentsHearSettingsChangesOnceTheProjectOpens() {
    val err = System.err
    val printed = ByteArrayOutputStream()
    System.setErr(PrintStream(printed))
    try {
      JoomlaDataService.getInstance(project).state = JoomlaDataService.State(true, "/srv/joomla", "jos_")
    }
    finally {
      System.setErr(err)
    }
    assertTrue(printed.toString().contains("Joomla! support is enabled"), printed.toString())
  }

  @Test
  fun broadcastSettingsReachTheLocalControllersStorage() {
    val storage = ApplicationManager.getApplication().getService(BackendBroadcastSettingsStorageService::class.java)
    val key = SettingDescriptor<String>("editor.font", PluginId.getId("com.example"))
    assertTrue(storage.setItem(key, "Mono"))
    assertEquals("Mono", storage.getItem(key).value)
  }
}
