// Stand-in for the host's rd Signal: fires values to its listeners.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class Signal<T> {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  fun fire(value: T) = listeners.forEach { it(value) }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}

/** Calls the handler on the first value only. */
fun <T> Signal<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  var fired = false
  advise(lifetime) { if (!fired) { fired = true; handler(it) } }
}
