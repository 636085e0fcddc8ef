/*
 * Runs two backend internal actions through the action manager with a data context that offers
 * only the test project. Reloading client tool windows must publish exactly one tool window change
 * on the project's message bus. Dumping editors must write one file into the log folder, which
 * points at a temporary directory for the call.
 */
package com.jetbrains.rdserver.internal

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelListener
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendInternalActionsTest {
  @TempDir
  lateinit var dir: Path

  private val project = ProjectImpl("backend", System.getProperty("java.io.tmpdir"))

  private fun perform(id: String) {
    val action = ActionManager.getInstance().getAction(id)!!
    // The data context answers the project key with the test project and null for anything else;
    // the presentation is empty.
    action.actionPerformed(AnActionEvent(DataContext { if (it == CommonDataKeys.PROJECT.name) project else null }, Presentation(null, null, null)))
  }

  @Test
  fun reloadingClientToolWindowsPublishesOneChange() {
    var changes = 0
    project.messageBus.connect().subscribe(ToolWindowViewModelListener.TOPIC, object : ToolWindowViewModelListener {
      override fun toolWindowsChanged() { changes++ }
    })
    perform("Backend.ReloadAllClientToolWindows")
    assertEquals(1, changes)
  }

  @Test
  fun dumpingEditorsWritesADumpFileInTheLogFolder() {
    System.setProperty("idea.log.path", dir.toString())
    try {
      perform("Backend.DumpEditors")
    }
    finally {
      // Clearing in finally keeps the temporary log path from leaking into other tests.
      System.clearProperty("idea.log.path")
    }
    assertEquals(1, Files.list(dir).count())
  }
}
