package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.SearchEverywhereModel

/**
 * Updates the session's [BackendGotoHost] contributors from the shared [SearchEverywhereModel].
 */
internal class ExtensionCreatedUpdate(
  private val session: ClientProjectSession,
  private val model: SearchEverywhereModel,
) {
  suspend fun invokeSuspend() {
    BackendGotoHost.getInstance(session).updateContributors(model)
  }
}
