// Stand-in for the host's lifetime-bound coroutines and protocol-call handlers.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Launches [block] on the EDT; it is cancelled when the lifetime ends. */
fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job {
  val job = CoroutineScope(Dispatchers.EDT).launch(block = block)
  (this as? LifetimeDefinition)?.onTermination { job.cancel() }
  return job
}

/** Launches [block] on a background thread; it is cancelled when the lifetime ends. */
fun Lifetime.launchBackground(block: suspend CoroutineScope.() -> Unit): Job {
  val job = CoroutineScope(Dispatchers.Default).launch(block = block)
  (this as? LifetimeDefinition)?.onTermination { job.cancel() }
  return job
}

/** Answers the call with [handler], run with the client id current when the handler was set. */
fun <Req, Res> RdCall<Req, Res>.setSuspendPreserveClientId(handler: suspend (Lifetime, Req) -> Res) {
  val clientId = ClientId.current
  set { request -> withContext(clientId.asContextElement()) { handler(Lifetime.Eternal, request) } }
}
