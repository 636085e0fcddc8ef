// Stand-in for the host's gateway log collectors: collectors plugged in through an extension point.
package com.jetbrains.gateway.api

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.progress.ProgressIndicator
import com.jetbrains.gateway.ssh.panels.RecentProject
import java.nio.file.Path

abstract class RemoteLogCollectorBase {
  /** A log file or folder: its name in the archive and where it lies. */
  class LogEntry(val name: String, val path: Path)

  class CollectedLogs(val hostLogs: List<LogEntry>, val clientLogs: List<LogEntry>)
}

interface RemoteLogCollector {
  val presentableName: String

  fun collectLogsPerProject(indicator: ProgressIndicator, config: Any?, recentProject: RecentProject): RemoteLogCollectorBase.CollectedLogs?

  companion object {
    val EP: ExtensionPointName<RemoteLogCollector> = ExtensionPointName.create("com.jetbrains.gateway.remoteLogCollector")
  }
}
