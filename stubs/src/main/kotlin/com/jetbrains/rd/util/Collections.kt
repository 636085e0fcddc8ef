// Stand-in for the host's reactive library's lifetime-bound collection helpers.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Puts the entry and removes it when the lifetime ends. */
fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key) }
}

/** Adds the element unless present, and removes it when the lifetime ends. */
fun <T> MutableList<T>.addUnique(lifetime: Lifetime, element: T) {
  if (contains(element)) throw IllegalArgumentException("Duplicate: $element")
  add(element)
  lifetime.onTermination { remove(element) }
}
