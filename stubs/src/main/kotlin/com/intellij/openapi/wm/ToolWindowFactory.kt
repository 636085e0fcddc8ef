// Stand-in for the host's ToolWindowFactory: fills a registered tool window when it is first shown.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

interface ToolWindowFactory {
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)

  fun init(toolWindow: ToolWindow) {}

  fun shouldBeAvailable(project: Project): Boolean = true

  fun getAnchor(): ToolWindowAnchor? = null

  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
}
