// Stand-in for the host's RemoteEditorsTroubleInfoCollector: a report of the editors shown on clients; none here.
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.project.Project

object RemoteEditorsTroubleInfoCollector {
  fun collect(project: Project): String = ""
}
