/*
 * Handles events from a map of active tool windows by refreshing all tool window tabs of the
 * project.
 */
package com.jetbrains.thinclient.toolWindow.generic

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdActiveToolWindow
import com.jetbrains.rd.platform.codeWithMe.toolWindow.updateAllToolWindowTabs
import com.jetbrains.rd.util.reactive.IViewableMap

class ToolWindowTabsUpdater(
  private val project: Project,
) : (IViewableMap.Event<String, RdActiveToolWindow>) -> Unit {
  override fun invoke(event: IViewableMap.Event<String, RdActiveToolWindow>) {
    // The event's key and value are ignored, so any map change triggers a full refresh.
    updateAllToolWindowTabs(project)
  }
}
