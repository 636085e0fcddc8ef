/*
 * Tells the project's message-bus subscribers to ToolWindowViewModelListener.TOPIC that tool
 * windows changed, and does nothing when there is no project.
 */
package com.jetbrains.rdserver.internal

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelListener

class ReloadAllClientToolWindows : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // Runs only while the shared timestamps are set
    if (`BackendWriteLocksMonitor$1$1`.getTimestamps() == null) return
    val project = e.project ?: return

    // The publisher is synchronous, so listeners run before actionPerformed returns.
    project.messageBus.syncPublisher(ToolWindowViewModelListener.TOPIC).toolWindowsChanged()
  }
}
