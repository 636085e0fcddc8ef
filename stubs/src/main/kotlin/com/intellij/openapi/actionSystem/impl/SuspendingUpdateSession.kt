// Stand-in for the host's SuspendingUpdateSession: the presentations and children an action update computed.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  /** Visits each cached value of the update: action, kind of value, value. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)

  suspend fun presentationSuspend(action: AnAction): Presentation
}
