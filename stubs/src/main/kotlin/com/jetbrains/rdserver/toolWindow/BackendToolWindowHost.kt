// Stand-in for the host's backend tool-window manager, content manager and header decorator for client tool windows.
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager

/** The tool windows a client shows; none is shown or active without a client. */
open class BackendServerToolWindowManager : ToolWindowManager() {
  fun isActiveToolWindow(id: String): Boolean = false
  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {}
  fun showToolWindow(id: String) {}
  fun hideToolWindow(id: String, hideSide: Boolean) {}
  fun getHostToolWindow(id: String): ToolWindowEx? = null
}

class BackendContentManager(val toolWindow: ToolWindow) : ContentManager(), Disposable {
  override fun dispose() {}
}

class BackendToolwindowHeaderDecorator(val toolWindow: ToolWindow) : InternalDecorator()
