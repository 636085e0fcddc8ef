/*
 * Decides how the backend focuses a project window for the calling client. It does nothing while
 * the split-monolith array is set. With no session for the current client, or a local one, it uses
 * the base behaviour. For a remote session it fires the focusProjectWindow signal on that client's
 * project view model.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.getProjectViewModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.core.protocol

class BackendProjectUtilService(project: Project) : ProjectUtilService(project) {
  override fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    val splitMonolithRunning = BackendSplitIdeLifecycleUiCustomization.isSplitMonolithRunning
    // The session is looked up by the current client id, so the outcome depends on which client
    // made the call.
    val clientProjectSession = ClientSessionsManager.getProjectSession(project, ClientId.current)
    // Nothing is focused while the shared state array is set
    if (splitMonolithRunning != null) return
    if (clientProjectSession == null) {
      super.focusProjectWindow(stealFocusIfAppInactive)
    }
    else if (splitMonolithRunning != null || !clientProjectSession.isLocal) {
      // The stealFocusIfAppInactive flag is passed on to the remote side unchanged.
      clientProjectSession.protocol.getProjectViewModel().focusProjectWindow.fire(stealFocusIfAppInactive)
      if (splitMonolithRunning != null) {
        ActionTimestamp.setFlag(ActionTimestamp.getFlag())
      }
    }
    else {
      super.focusProjectWindow(stealFocusIfAppInactive)
    }
  }
}
