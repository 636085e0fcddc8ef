// Stand-in for the host's client sessions: only the local session exists here; no remote client connects.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl

interface ClientSession : ComponentManager {
  val clientId: ClientId
  val isLocal: Boolean
  val isController: Boolean
    get() = isLocal
}

interface ClientAppSession : ClientSession

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}

private object LocalAppSession : ComponentManagerImpl(), ClientAppSession {
  override val clientId: ClientId get() = ClientId.localId
  override val isLocal: Boolean get() = true
}

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, ALL }

open class ClientSessionsManager {
  fun getSessions(kind: ClientKind): List<ClientAppSession> =
    if (kind == ClientKind.LOCAL || kind == ClientKind.ALL) listOf(LocalAppSession) else emptyList()

  companion object {
    @JvmStatic
    fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? = null

    @JvmStatic
    fun getAppSession(clientId: ClientId): ClientAppSession? = if (clientId == ClientId.localId) LocalAppSession else null
  }
}

object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession = LocalAppSession
}
