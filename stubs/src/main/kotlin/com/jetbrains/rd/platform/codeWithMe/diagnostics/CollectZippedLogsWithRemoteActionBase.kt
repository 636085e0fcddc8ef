// Stand-in for the host's CollectZippedLogsWithRemoteActionBase: the action collects the zipped logs its subclass names.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import java.io.File
import kotlinx.coroutines.runBlocking

abstract class CollectZippedLogsWithRemoteActionBase : AnAction() {
  abstract suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File?

  abstract fun canCollectRemoteLogs(project: Project?): Boolean

  override fun actionPerformed(e: AnActionEvent) {
    runBlocking { collectLogs(e.project, true) }
  }
}
