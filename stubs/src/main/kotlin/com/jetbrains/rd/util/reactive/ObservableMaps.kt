// Stand-in for the host's reactive library's collection events: a map whose additions and removals can be watched.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

enum class AddRemove { Add, Remove }

/** A map whose additions and removals can be watched. */
open class ObservableMap<K, V> : LinkedHashMap<K, V>() {
  private val listeners = ArrayList<(AddRemove, K, V) -> Unit>()

  override fun put(key: K, value: V): V? = super.put(key, value).also { listeners.toList().forEach { it(AddRemove.Add, key, value) } }

  override fun remove(key: K): V? = super.remove(key)?.also { value -> listeners.toList().forEach { it(AddRemove.Remove, key, value) } }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    listeners += handler
    lifetime.onTermination { listeners -= handler }
  }
}
