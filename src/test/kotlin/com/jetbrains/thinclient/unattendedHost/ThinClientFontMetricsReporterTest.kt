package com.jetbrains.thinclient.unattendedHost

import com.intellij.serviceContainer.ComponentManagerImpl
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientFontMetricsReporterTest {
  // The session's font metrics reporter; its string table is empty in the given code, so it fails where its class loads.
  @Test
  fun reporterServiceStopsAtItsHiddenStrings() {
    // The container is bare, so this registration is the only source of the service.
    val container = object : ComponentManagerImpl() {}
    container.registerService(ThinClientFontMetricsReporter::class.java.name, ThinClientFontMetricsReporter::class.java.name)
    // the first load throws ExceptionInInitializerError, later ones (the start may have loaded it) NoClassDefFoundError
    assertThrows<LinkageError> { container.getService(ThinClientFontMetricsReporter::class.java) }
  }
}
