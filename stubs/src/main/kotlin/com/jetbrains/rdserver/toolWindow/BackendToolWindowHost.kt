// Stand-in for the host's backend tool-window manager, content manager and header decorator for client tool windows.
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The tool windows clients show: each is shown, hidden and activated through its client's model. */
open class BackendServerToolWindowManager : ToolWindowManager() {
  private val models = ConcurrentHashMap<Pair<ClientId, String>, BeToolWindow>()

  /** Makes the tool window [model] describes for the client of [session], as the host does when the client's model comes. */
  fun createToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    models[session.clientId to id] = model
    return BackendToolWindow(id, session, model, factory, lifetime).also { it.init() }
  }

  private fun model(id: String): BeToolWindow? = models[ClientId.current to id]

  fun isActiveToolWindow(id: String): Boolean = model(id)?.state?.valueOrNull == BeToolWindowState.ActiveAndFocused
  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    model(id)?.state?.set(if (autoFocusContents) BeToolWindowState.ActiveAndFocused else BeToolWindowState.Active)
    runnable?.run()
  }
  fun showToolWindow(id: String) { model(id)?.state?.set(BeToolWindowState.Active) }
  fun hideToolWindow(id: String, hideSide: Boolean) { model(id)?.state?.set(BeToolWindowState.Hidden) }

  /** The host's own tool window of that id. */
  fun getHostToolWindow(id: String): ToolWindowEx? = getToolWindow(id) as? ToolWindowEx

  override fun unregisterToolWindow(id: String) {
    if (models.remove(ClientId.current to id) == null) super.unregisterToolWindow(id)
  }
}

class BackendContentManager(val toolWindow: ToolWindow) : ContentManager(), Disposable {
  override fun dispose() {}
}

class BackendToolwindowHeaderDecorator(val toolWindow: ToolWindow) : InternalDecorator()
