/*
 * Function object that removes one console's port-forwarding session from a shared viewable map.
 */
package com.jetbrains.rdserver.execution.configurations

import com.jetbrains.codeWithMe.model.SessionPortForwarding
import com.jetbrains.rd.util.reactive.IMutableViewableMap

private class RemoveSessionAction(
  private val sessionsMap: IMutableViewableMap<Int, SessionPortForwarding>,
  private val consoleId: Int,
) : (Unit) -> Unit {

  /**
   * Ignores its Unit argument; the console id fixed at construction is the key removed.
   */
  override operator fun invoke(p1: Unit) {
    sessionsMap.remove(consoleId)
  }
}
