// Stand-in for the host's markup suppressors of a client session: the reasons markup is held back, while their lifetimes last.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class MarkupSuppressor {
  val reasons: MutableList<String> = ArrayList()

  fun suppress(lifetime: Lifetime, reason: String) {
    reasons += reason
    (lifetime as? LifetimeDefinition)?.onTermination { reasons -= reason }
  }
}

class BackendMarkupSuppressors {
  val globalSuppressor: MarkupSuppressor = MarkupSuppressor()

  companion object {
    private val suppressors = java.util.WeakHashMap<ClientAppSession, BackendMarkupSuppressors>()

    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors =
      synchronized(suppressors) { suppressors.getOrPut(session) { BackendMarkupSuppressors() } }
  }
}
