/*
 * Puts backend-promoted actions ahead of the rest of the candidate list. The promoter keeps only
 * the actions for which isPromoted holds. isPromoted reads the promoted-action entries from the
 * session's protocol model and maps the frontend action id to its backend id. It then matches each
 * entry's editor or tool-window context against the current data context.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionPromoter
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.EditorActionContext
import com.jetbrains.rd.ide.model.ToolWindowActionContext
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdclient.actions.base.IBackendDelegatingActionOverride
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.document.textControlId
import com.jetbrains.rdclient.services.AppLevelIdeBackend
import com.jetbrains.thinclient.frontendAppSessionOrNull

/** Puts first the actions the backend promotes in the context. */
internal class ThinClientActionPromoter : ActionPromoter {
  override fun promote(actions: List<AnAction>, context: DataContext): List<AnAction>? {
    // Without a frontend app session no promotion is attempted.
    val session = frontendAppSessionOrNull ?: return null
    val promoted = actions.filter { isPromoted(it, context, session) }
    // Promoted actions keep their relative order, e.g. [A, B, C] with only B promoted becomes [B,
    // A, C]; null is returned when nothing matched.
    return if (promoted.isEmpty()) null else promoted + (actions - promoted.toSet())
  }
}

internal fun isPromoted(action: AnAction, dataContext: DataContext, session: ClientAppSession): Boolean {
  // Until the model holds a promoted list, no action counts as promoted.
  val promotedActions = session.protocol.asyncActionsModel.promotedActions.valueOrNull ?: return false
  // Only backend-delegating actions carry a frontend id that can be mapped to a backend id.
  if (action !is IBackendDelegatingActionOverride) return false
  val backendActionId = AppLevelIdeBackend.getInstance().getBackendActionId(action.frontendActionId)

  for (entry in promotedActions.filter { it.actionId == backendActionId }) {
    val (_, context) = entry
    if (context is EditorActionContext) {
      // An editor entry cannot match when the data context has no editor.
      val editor = PlatformDataKeys.EDITOR.getData(dataContext) ?: continue
      // A context without an editor id matches any editor
      if (context.editorId == null || editor.textControlId == context.editorId) {
        return true
      }
      continue
    }

    if (context is ToolWindowActionContext) {
      val currentToolWindowId = PlatformDataKeys.TOOL_WINDOW.getData(dataContext)?.id
      if (currentToolWindowId == context.toolWindowId) {
        return true
      }
      continue
    }
  }
  return false
}
