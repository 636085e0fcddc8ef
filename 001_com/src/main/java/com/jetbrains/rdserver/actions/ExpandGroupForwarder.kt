package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

// Forwards a group expansion request from the model to the host.
internal class ExpandGroupForwarder (
  private val host: BackendAsyncActionHost,
  private val request: AsyncActionUpdateRequest
) {
  /**
   * Each invoke asks the host again with the same request; no answer is kept here.
   */
  suspend operator fun invoke(): AsyncActionGroupExpandResponse {
    return host.expandGroup(request)
  }
}
