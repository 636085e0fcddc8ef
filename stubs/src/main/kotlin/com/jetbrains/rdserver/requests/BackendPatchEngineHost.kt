// Stand-in for the host's patch engine of a client session: accumulating sessions that collect a command's changes.
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BackendPatchEngineHost {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  companion object {
    private val hosts = java.util.WeakHashMap<ClientAppSession, BackendPatchEngineHost>()

    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = synchronized(hosts) { hosts.getOrPut(session) { BackendPatchEngineHost() } }
  }
}

class PatchSession(val reason: String) {
  private val completed = CompletableDeferred<Unit>()

  fun complete() {
    completed.complete(Unit)
  }

  suspend fun awaitCompleted() = completed.await()
}

class AccumulatingSession(val session: PatchSession)

class PatchEngine {
  private var current: PatchSession? = null

  fun openAccumulatingSession(awaitCompletion: Boolean, reason: String, session: ClientAppSession): AccumulatingSession =
    AccumulatingSession(PatchSession(reason).also { current = it })

  fun closeCurrentSession(reason: String) {
    current?.complete()
    current = null
  }
}

private val engines = java.util.WeakHashMap<ClientAppSession, PatchEngine>()

fun getEngine(session: ClientAppSession): PatchEngine = synchronized(engines) { engines.getOrPut(session) { PatchEngine() } }
