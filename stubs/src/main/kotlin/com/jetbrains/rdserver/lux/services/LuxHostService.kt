// Stand-in for the host's LuxHostService: no remote windows are mirrored here.
package com.jetbrains.rdserver.lux.services

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter

object LuxHostService {
  private var lastId = 0

  val instance: LuxHostService get() = this

  fun postponeWelcomeFrameShowing() {
  }

  /** A new id for the window's adapter. */
  @Synchronized
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int = ++lastId

  /** Binds the adapter to a client connection; there is none here. */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
  }
}
