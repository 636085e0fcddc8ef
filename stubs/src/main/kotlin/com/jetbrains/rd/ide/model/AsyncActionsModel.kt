// Stand-in for the host's async actions protocol model: the actions the backend registers and promotes, per context, and the
// client's update requests.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

abstract class ActionContext
class EditorActionContext(val editorId: TextControlId?) : ActionContext()
class ToolWindowActionContext(val toolWindowId: String?) : ActionContext()

data class PromotedAction(val actionId: String, val context: ActionContext)

class AsyncActionsModel {
  val promotedActions: OptProperty<List<PromotedAction>> = OptProperty()
  val registerActions: Signal<List<ActionRegistrationModel>> = Signal()
  val getChildren: RdCall<AsyncActionUpdateRequest, List<ActionRegistrationModel>> = RdCall()
  val updateAction: RdCall<AsyncActionUpdateRequest, PresentationModel> = RdCall()
  val expandGroup: RdCall<AsyncActionUpdateRequest, AsyncActionGroupExpandResponse> = RdCall()
  val rearrangeActions: RdCall<AsyncActionRearrangeRequest, AsyncActionGroupExpandResponse> = RdCall()
}

val IProtocol.asyncActionsModel: AsyncActionsModel get() = getOrCreateExtension { AsyncActionsModel() }
