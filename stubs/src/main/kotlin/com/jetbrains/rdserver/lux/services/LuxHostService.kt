// Stand-in for the host's LuxHostService: no remote windows are mirrored here.
package com.jetbrains.rdserver.lux.services

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter

object LuxHostService {
  private var lastId = 0
  private val adapters = LinkedHashMap<Int, LuxComponentAdapter>()

  val instance: LuxHostService get() = this

  fun postponeWelcomeFrameShowing() {
  }

  /** Keeps the window's adapter under a new id while its lifetime lasts. */
  @Synchronized
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = ++lastId
    adapters[id] = adapter
    lifetime.onTermination { synchronized(this) { adapters.remove(id) } }
    return id
  }

  /** Binds the adapter to a client connection; there is none here. */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
  }
}
