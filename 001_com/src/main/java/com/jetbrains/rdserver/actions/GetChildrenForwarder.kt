package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

// Forwards a children request from the model to the host.
internal class GetChildrenForwarder (
  private val host: BackendAsyncActionHost,
  private val request: AsyncActionUpdateRequest
) {
  /**
   * Each invoke asks the host again; the children list is not kept between calls.
   */
  suspend operator fun invoke(): List<ActionRegistrationModel> {
    return host.getChildren(request)
  }
}
