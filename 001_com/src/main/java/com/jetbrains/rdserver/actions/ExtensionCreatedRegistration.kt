/*
 * Callable step that makes the host send its action registry over the stored actions model.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel
import kotlinx.coroutines.CoroutineScope

class ExtensionCreatedRegistration(
    private val host: BackendActionsRegistrationHost,
    private val model: AsyncActionsModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.sendActionRegistry(model)
    }
}
