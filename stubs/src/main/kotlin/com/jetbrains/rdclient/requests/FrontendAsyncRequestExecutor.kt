// Stand-in for the host's FrontendAsyncRequestExecutor: requests wait here until a backend takes them; the stand-in has none.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.ConcurrentLinkedQueue

interface FrontendAsyncRequest

class FrontendAsyncRequestExecutor {
  val pending: ConcurrentLinkedQueue<FrontendAsyncRequest> = ConcurrentLinkedQueue()

  /** The number of the last request submitted; -1 before the first. */
  @Volatile
  var lastQueuedRequest: Long = -1L
    private set

  @Synchronized
  fun submitRequest(request: FrontendAsyncRequest) {
    pending.add(request)
    lastQueuedRequest++
  }

  companion object {
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      session.getService(FrontendAsyncRequestExecutor::class.java) ?: throw IllegalStateException("The session has no request executor")
  }
}
