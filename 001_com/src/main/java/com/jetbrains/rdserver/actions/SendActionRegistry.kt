/*
 * Callable step that fires the registration models fixed at construction on registerActions as one
 * batch, each time it is invoked.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

class SendActionRegistry(
    private val actionsModel: AsyncActionsModel,
    private val models: List<ActionRegistrationModel>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        actionsModel.registerActions.fire(models)
    }
}
