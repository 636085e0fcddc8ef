// Stand-in for the host's PermittedModalityProtocolEntities: the modality each protocol entity's messages are pumped in; no protocol is pumped here.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime

class PermittedModalityProtocolEntities {
  /** No protocol is pumped here, so no modality is kept. */
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
  }

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
