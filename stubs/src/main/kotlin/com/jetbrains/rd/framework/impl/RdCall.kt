// Stand-in for the protocol framework's RdCall: a call answered by the handler the other side sets.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  /** A handler that answers with a task it completes later. */
  @JvmName("setTask")
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request -> handler(Lifetime.eternal, request).await() }
  }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("No side answers this call")).invoke(request)
}
