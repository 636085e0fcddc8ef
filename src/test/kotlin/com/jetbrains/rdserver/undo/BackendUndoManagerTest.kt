package com.jetbrains.rdserver.undo

import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.impl.ProjectImpl
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendUndoManagerTest {
  // The project's undo manager service; its string table is empty in the given code, so it fails where its class loads.
  @Test
  fun undoManagerServiceStopsAtItsHiddenStrings() {
    val project = ProjectImpl("undo", System.getProperty("java.io.tmpdir"))
    // Registering on the project makes UndoManager.getInstance resolve to the backend manager
    // here.
    project.registerService(UndoManager::class.java.name, BackendUndoManager::class.java.name)
    // the first load throws ExceptionInInitializerError, later ones (the start may have loaded it) NoClassDefFoundError
    assertThrows<LinkageError> { UndoManager.getInstance(project) }
  }
}
