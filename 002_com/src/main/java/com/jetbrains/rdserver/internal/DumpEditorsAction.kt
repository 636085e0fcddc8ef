/*
 * Collects a remote-editors troubleshooting report for the event's project and writes it out
 * through dumpToFile. It returns early when the event has no project.
 */
package com.jetbrains.rdserver.internal

import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.platform.internal.DumpAction
import com.jetbrains.rdserver.diagnostics.RemoteEditorsTroubleInfoCollector

class DumpEditorsAction : DumpAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // Runs only while the shared timestamps are set
    if (`BackendWriteLocksMonitor$1$1`.getTimestamps() == null) return
    val project = e.project ?: return

    // The report is built in full before the dump file is opened for writing.
    val editorsReport = RemoteEditorsTroubleInfoCollector.collect(project)

    dumpToFile(project, DUMP_FILE_NAME) { writer ->
      writer.write(editorsReport)
    }
  }

  companion object {
    private const val DUMP_FILE_NAME = ""
  }
}
