// Stand-in for the protocol framework's RdCall: a call answered by the handler the other side sets.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("No side answers this call")).invoke(request)
}
