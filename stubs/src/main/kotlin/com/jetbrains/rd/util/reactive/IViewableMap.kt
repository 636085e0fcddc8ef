// Stand-in for the host's rd IViewableMap.
package com.jetbrains.rd.util.reactive

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  abstract class Event<K, V>(val key: K)
}
