package com.jetbrains.rdserver.ui.intentions

import com.intellij.modcommand.ModCommandExecutor
import com.intellij.serviceContainer.ComponentManagerImpl
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RemoteModCommandExecutorTest {
  // The application's ModCommand executor; its string table is empty in the given code, so it fails where its class loads.
  @Test
  fun executorServiceStopsAtItsHiddenStrings() {
    // An empty component manager holds only this registration, so getService must build the remote
    // executor.
    val container = object : ComponentManagerImpl() {}
    container.registerService(ModCommandExecutor::class.java.name, RemoteModCommandExecutor::class.java.name)
    // the first load throws ExceptionInInitializerError, later ones (the start may have loaded it) NoClassDefFoundError
    assertThrows<LinkageError> { container.getService(ModCommandExecutor::class.java) }
  }
}
