// Stand-in for the host's gateway recent-project toolbar: the connection config and project it acts on.
package com.jetbrains.gateway.ssh.panels.recentConnections

import com.intellij.openapi.diagnostic.Logger

class ProjectActionsToolbar(val config: Any?, val recentProject: Any?) {
  companion object {
    val logger: Logger = Logger.getInstance(ProjectActionsToolbar::class.java)
  }
}
