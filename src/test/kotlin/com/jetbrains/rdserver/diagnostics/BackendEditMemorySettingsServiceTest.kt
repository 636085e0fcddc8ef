/*
 * Loads the edit-memory-settings implementation declared in the rdserver001.xml descriptor and
 * checks where it saves memory options. On a remote dev host the heap size goes to the backend
 * options xmx value, while metaspace still goes to the user options file. Elsewhere the heap is
 * written to that file as -Xmx. Each test gets a fresh temporary config path.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.serviceContainer.ComponentManagerImpl
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.nio.file.Files

class BackendEditMemorySettingsServiceTest {
  private val service = run {
    // Picks the descriptor element whose serviceInterface is EditMemorySettingsServiceImpl and
    // instantiates its serviceImplementation class through the application container.
    val element = Main.readDescriptor("/META-INF/rdserver001.xml").first { it.getAttribute("serviceInterface") == EditMemorySettingsServiceImpl::class.java.name }
    (ApplicationManager.getApplication() as ComponentManagerImpl).instantiate(Class.forName(element.getAttribute("serviceImplementation"))) as EditMemorySettingsServiceImpl
  }

  @BeforeEach
  fun configIn() { System.setProperty("idea.config.path", Files.createTempDirectory("config").toString()) }

  @AfterEach
  fun configOut() { System.clearProperty("idea.config.path") }

  @Test
  fun heapOnARemoteDevHostGoesToTheBackendOptions() {
    System.setProperty("idea.remote.dev.host", "true")
    try {
      service.save(VMOptions.MemoryKind.HEAP, 4096)
      service.save(VMOptions.MemoryKind.METASPACE, 512)
    }
    finally {
      // Cleared in finally so that a failing save does not leave the host flag set for the other
      // test.
      System.clearProperty("idea.remote.dev.host")
    }
    assertEquals(4096, BackendOptionsManipulator.xmxValue)
    assertEquals(listOf("-XX:MaxMetaspaceSize=512m"), Files.readAllLines(service.getUserOptionsFile()!!))
  }

  @Test
  fun heapElsewhereIsSavedAsUsual() {
    service.save(VMOptions.MemoryKind.HEAP, 2048)
    assertEquals(listOf("-Xmx2048m"), Files.readAllLines(service.getUserOptionsFile()!!))
  }
}
