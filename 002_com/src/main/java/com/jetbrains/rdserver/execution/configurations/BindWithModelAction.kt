/*
 * Suspend function object that ignores the coroutine scope it is given and only calls the host's
 * bindWithModel.
 */
package com.jetbrains.rdserver.execution.configurations

import kotlinx.coroutines.CoroutineScope

private class BindWithModelAction(
  private val host: BackendRunContentHost,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    host.bindWithModel()
  }
}
