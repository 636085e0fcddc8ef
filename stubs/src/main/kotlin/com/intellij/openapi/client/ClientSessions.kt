// Stand-in for the host's client sessions: only the local session exists here; no remote client connects.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl

private object LocalAppSession : ComponentManagerImpl(), ClientAppSession {
  override fun getClientId(): ClientId = ClientId.localId
  override fun isLocal(): Boolean = true
}

/** The local client's session in [project]; per-client project services live in it. */
class LocalProjectSession(private val project: Project) : ComponentManagerImpl(), ClientProjectSession {
  override fun getProject(): Project = project
  override fun getAppSession(): ClientAppSession = LocalAppSession
  override fun getClientId(): ClientId = ClientId.localId
  override fun isLocal(): Boolean = true
}

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, ALL }

open class ClientSessionsManager<T : ClientSession> {
  @Suppress("UNCHECKED_CAST")
  fun getSessions(kind: ClientKind): List<T> =
    if (kind == ClientKind.LOCAL || kind == ClientKind.ALL || kind == ClientKind.CONTROLLER) listOf(LocalAppSession as T) else emptyList()

  companion object {
    // Always null in this stub, even for the local id, while the host returns the local project
    // session for that id.
    @JvmStatic
    fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? = null

    // Each call builds a new session here, so nothing registered in one is kept for the next.
    @JvmStatic
    fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
      if (kind == ClientKind.LOCAL || kind == ClientKind.ALL || kind == ClientKind.CONTROLLER) listOf(LocalProjectSession(project)) else emptyList()

    @JvmStatic
    fun getAppSession(clientId: ClientId): ClientAppSession? = if (clientId == ClientId.localId) LocalAppSession else null
  }
}

object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession = LocalAppSession

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager<ClientAppSession>().getSessions(kind).forEach(action)
  }
}
