// Stand-in for the host's async actions protocol model: the actions the backend promotes, per context.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

abstract class ActionContext
class EditorActionContext(val editorId: TextControlId?) : ActionContext()
class ToolWindowActionContext(val toolWindowId: String?) : ActionContext()

data class PromotedAction(val actionId: String, val context: ActionContext)

class AsyncActionsModel {
  val promotedActions: OptProperty<List<PromotedAction>> = OptProperty()
  val registerActions: Signal<List<ActionRegistrationModel>> = Signal()
}

val IProtocol.asyncActionsModel: AsyncActionsModel get() = getOrCreateExtension { AsyncActionsModel() }
