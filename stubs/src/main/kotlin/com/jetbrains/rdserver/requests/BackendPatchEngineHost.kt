// Stand-in for the host's patch engine of a client session: accumulating sessions that collect a command's changes.
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.RdPatchEngine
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

private val engines = java.util.WeakHashMap<ClientAppSession, RdPatchEngine>()

fun getEngine(session: ClientAppSession): RdPatchEngine = synchronized(engines) { engines.getOrPut(session) { RdPatchEngine() } }
