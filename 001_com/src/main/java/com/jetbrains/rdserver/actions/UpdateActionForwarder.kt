package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel

// Forwards an update request from the model to the host.
internal class UpdateActionForwarder (
  private val host: BackendAsyncActionHost,
  private val request: AsyncActionUpdateRequest
) {
  /**
   * Each invoke asks the host again; no presentation is kept between calls.
   */
  suspend operator fun invoke(): PresentationModel {
    return host.updateAction(request)
  }
}
