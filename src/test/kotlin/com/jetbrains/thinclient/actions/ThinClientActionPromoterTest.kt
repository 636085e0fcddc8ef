/*
 * Checks how the client reorders actions that the backend has promoted. The backend publishes
 * PromotedAction entries in the protocol's asyncActionsModel; each entry is an action id plus a
 * tool-window context. An action that delegates to the backend counts as promoted only when its
 * frontendActionId and the data context's tool window id both match an entry. The first test goes
 * through the single ActionPromoter registered on the extension point. The second calls isPromoted
 * directly, with a small session that hands out only the protocol.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionPromoter
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindow
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.ToolWindowActionContext
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rdclient.actions.base.IBackendDelegatingActionOverride
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientActionPromoterTest {
  /**
   * The only part of this action that matters is frontendActionId, the id the promoter compares
   * with promoted entries.
   */
  private class Delegating(override val frontendActionId: String) : AnAction(), IBackendDelegatingActionOverride {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  /**
   * The data contexts below return this object for the TOOL_WINDOW key, so its id is what gets
   * matched against the entry's context.
   */
  private fun toolWindow(id: String) = object : ToolWindow {
    override fun getId() = id
    override fun isActive() = true
    override fun isVisible() = true
  }

  class ClientProtocol : IProtocol { override val name = "client" }

  @Test
  fun theRegisteredPromoterPutsFirstWhatTheBackendPromotes() {
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()) as ComponentManagerImpl
    // The request executor and the protocol are registered on the current session before any
    // lookup needs them.
    session.registerService(FrontendAsyncRequestExecutor::class.java.name, FrontendAsyncRequestExecutor::class.java.name)
    session.registerService(IProtocol::class.java.name, ClientProtocol::class.java.name)
    // Only Debug in the Terminal window is promoted, so the promoter must move Debug ahead of Run
    // and keep both.
    session.getService(IProtocol::class.java).asyncActionsModel.promotedActions.set(listOf(PromotedAction("Debug", ToolWindowActionContext("Terminal"))))
    // single() also fails the test unless exactly one promoter is registered under that extension
    // point name.
    val promoter = ExtensionPointName.create<ActionPromoter>("com.intellij.actionPromoter").extensionList.single()
    val run = Delegating("Run")
    val debug = Delegating("Debug")
    assertEquals(listOf(debug, run), promoter.promote(listOf(run, debug), DataContext { if (it == "TOOL_WINDOW") toolWindow("Terminal") else null }))
  }

  @Test
  fun promotedInTheToolWindowItNames() {
    val protocol = ClientProtocol()
    val session = object : com.intellij.openapi.util.UserDataHolderBase(), ClientAppSession {
      override fun getClientId() = com.intellij.codeWithMe.ClientId.localId
      override fun isLocal() = true
      // The protocol is returned only when IProtocol is asked for; any other service class yields
      // null.
      override fun <T : Any?> getService(serviceClass: Class<T>): T? = serviceClass.cast(protocol.takeIf { serviceClass == IProtocol::class.java })
    }
    val inTerminal = DataContext { if (it == "TOOL_WINDOW") toolWindow("Terminal") else null }
    // Nothing has been promoted yet, so Run in Terminal is not promoted.
    assertFalse(isPromoted(Delegating("Run"), inTerminal, session))

    protocol.asyncActionsModel.promotedActions.set(listOf(PromotedAction("Run", ToolWindowActionContext("Terminal"))))
    assertTrue(isPromoted(Delegating("Run"), inTerminal, session))
    // Both parts must match. Debug has the wrong id, and the empty context below has no tool
    // window.
    assertFalse(isPromoted(Delegating("Debug"), inTerminal, session))
    assertFalse(isPromoted(Delegating("Run"), DataContext { null }, session))
  }
}
