/*
 * Binds the backend action registration host to a fresh async actions model and records every list
 * it sends. Backend.DumpEditors must be registered at bind time and sent again alone once its
 * template presentation text changes. An update request from the client must be answered with that
 * action's current presentation.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendActionsRegistrationTest {
  @Test
  fun theRegisteredActionsGoToTheClientAndAChangedOneAgain() {
    val model = AsyncActionsModel()
    val sent = ArrayList<List<ActionRegistrationModel>>()
    // Each registerActions message is appended, so binding must yield exactly one batch and each
    // later change adds a further entry.
    model.registerActions.advise(Lifetime.eternal) { sent += it }
    runBlocking { BackendActionsRegistrationHost(BackendActionConverter()).bindWithModel(model) }
    assertTrue(ActionRegistrationModel("Backend.DumpEditors") in sent.single())

    ActionManager.getInstance().getAction("Backend.DumpEditors")!!.templatePresentation.text = "Dump"
    assertEquals(listOf(ActionRegistrationModel("Backend.DumpEditors")), sent.last())
    // a client's update request is answered with the action's presentation
    BackendAsyncActionHost().bindWithModel(model)
    assertEquals(PresentationModel("Dump", true, true), runBlocking { model.updateAction.startSuspending(AsyncActionUpdateRequest("Backend.DumpEditors")) })
  }
}
