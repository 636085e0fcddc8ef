// Stand-in for the protocol framework's RdCall: a call answered by the handler the other side sets.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException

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

  /** With a lifetime, a call no side answers gives no answer. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes? = handler?.invoke(request)

  /** Starts the call and hands its result to [handler] on [scheduler] while [lifetime] lives. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    val result = try {
      // Runs the handler here to the end, unlike rd, whose call sends the request and answers
      // later.
      RdTaskResult.Success(runBlocking { startSuspending(request) })
    }
    catch (e: CancellationException) {
      RdTaskResult.Cancelled()
    }
    catch (e: Exception) {
      RdTaskResult.Fault(e)
    }
    scheduler.queue { if (lifetime.isAlive) handler(result) }
  }
}

/** Starts the call and hands its answer to [onSuccess]; a failed call is not reported. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val result = try {
    runBlocking { startSuspending(request) }
  }
  catch (e: Exception) {
    return
  }
  onSuccess(result)
}
