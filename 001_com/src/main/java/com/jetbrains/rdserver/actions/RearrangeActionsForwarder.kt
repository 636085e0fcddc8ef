package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest

// Forwards a rearrange request from the model to the host.
internal class RearrangeActionsForwarder (
  private val host: BackendAsyncActionHost,
  private val request: AsyncActionRearrangeRequest
) {
  /**
   * Each invoke sends the same rearrange request to the host again; no answer is kept.
   */
  suspend operator fun invoke(): AsyncActionGroupExpandResponse {
    return host.rearrangeActions(request)
  }
}
