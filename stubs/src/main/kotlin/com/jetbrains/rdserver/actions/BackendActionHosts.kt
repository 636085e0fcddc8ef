// Stand-in for the host's backend action hosts: they convert actions to protocol models and answer client requests.
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PresentationModel

class BackendActionConverter {
  class Options

  /** The stand-in knows no registered actions, so none converts. */
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? = null
}

class BackendActionsRegistrationHost(val converter: BackendActionConverter) {
  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    model.registerActions.fire(emptyList())
  }
}

/** The timestamps an action was updated with; the stand-in keeps them as given. */
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>)

class TimestampUpgradeResult(val set: ActionTimestampSet)

class BackendAsyncActionHost {
  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> = emptyList()

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel = PresentationModel(null, false, false)

  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse = AsyncActionGroupExpandResponse(emptyList())

  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse =
    AsyncActionGroupExpandResponse(emptyList())
}

/** Ids of actions as the client knows them; the stand-in registers no action ids. */
object BackendActionIdProvider {
  fun getId(action: AnAction, session: com.intellij.openapi.client.ClientAppSession): String? = null
}
