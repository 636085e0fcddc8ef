// Stand-in for the host's backend action hosts: they convert registered actions to protocol models, send them to a client and
// answer its requests.
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PresentationModel
import kotlinx.coroutines.coroutineScope

class BackendActionConverter {
  class Options

  /** A registered action's model, under its id; an action registered nowhere has none. */
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? = ActionManager.getInstance().getId(action)?.let(::ActionRegistrationModel)
}

class BackendActionsRegistrationHost(val converter: BackendActionConverter) {
  private val options = BackendActionConverter.Options()

  /** Sends the client the models of the registered actions. */
  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    val models = registeredActions().mapNotNull { converter.createModel(it, options) }
    coroutineScope { SendActionRegistry(model, models)(this) }
  }

  /** Registers the actions with a client's [model] as they are created, and again each one whose presentation changes. */
  suspend fun bindWithModel(model: AsyncActionsModel) = coroutineScope {
    ExtensionCreatedRegistration(this@BackendActionsRegistrationHost, model)(this)
    for (action in registeredActions()) {
      action.templatePresentation.addPropertyChangeListener(ActionChangeListener(this@BackendActionsRegistrationHost, action, options, model))
    }
  }

  /** The registered actions that load; one that fails to is left out, as the host logs and skips it. */
  private fun registeredActions(): List<AnAction> = ActionManager.getInstance().let { manager ->
    manager.getActionIdList("").mapNotNull { id -> runCatching { manager.getAction(id) }.getOrNull() }
  }
}

/** The timestamps an action was updated with; the stand-in keeps them as given. */
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>)

class TimestampUpgradeResult(val set: ActionTimestampSet)

class BackendAsyncActionHost {
  /** Answers a client's requests through [model] from the registered actions; an id registered nowhere has no children or text. */
  fun bindWithModel(model: AsyncActionsModel) {
    model.getChildren.set { GetChildrenForwarder(this, it)() }
    model.updateAction.set { UpdateActionForwarder(this, it)() }
    model.expandGroup.set { ExpandGroupForwarder(this, it)() }
    model.rearrangeActions.set { RearrangeActionsForwarder(this, it)() }
  }

  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> =
    (ActionManager.getInstance().getAction(request.actionId) as? ActionGroup)?.getChildren(null).orEmpty()
      .mapNotNull { ActionManager.getInstance().getId(it)?.let(::ActionRegistrationModel) }

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel =
    ActionManager.getInstance().getAction(request.actionId)?.templatePresentation
      ?.let { PresentationModel(it.text, it.isEnabled, it.isVisible) } ?: PresentationModel(null, false, false)

  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse = AsyncActionGroupExpandResponse(getChildren(request))

  /** The actions in the order asked. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse =
    AsyncActionGroupExpandResponse(request.actionIds.map(::ActionRegistrationModel))
}

/** Ids of actions as the client knows them: their registered ids. */
object BackendActionIdProvider {
  fun getId(action: AnAction, session: com.intellij.openapi.client.ClientAppSession): String? = ActionManager.getInstance().getId(action)
}
