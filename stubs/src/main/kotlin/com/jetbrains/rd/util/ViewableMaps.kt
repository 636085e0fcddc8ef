// Stand-in for the host's reactive library's map helper.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap

/** Puts a key that must not be there yet, and removes it when the lifetime ends. */
fun <K, V> IMutableViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "Key is already present: $key" }
  put(lifetime, key, value)
}
