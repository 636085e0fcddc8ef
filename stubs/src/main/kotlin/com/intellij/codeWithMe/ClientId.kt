// Stand-in for the host's ClientId: the id of the local client or of a remote one.
package com.intellij.codeWithMe

import kotlinx.coroutines.asContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    internal val currentId: ThreadLocal<ClientId> = ThreadLocal.withInitial { localId }

    @JvmStatic
    val current: ClientId
      get() = currentId.get()

    @JvmStatic
    val currentOrNull: ClientId?
      get() = current

    @JvmStatic
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val old = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(old)
      }
    }

    /** The coroutine context that carries the current client id. */
    @JvmStatic
    fun coroutineContext(): CoroutineContext = currentId.asContextElement(current)
  }
}

/** The coroutine context that makes this client id the current one. */
fun ClientId.asContextElement(): CoroutineContext = ClientId.currentId.asContextElement(this)
