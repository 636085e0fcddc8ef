// Stand-in for the host's rd protocol: holds the extension models created on it.
package com.jetbrains.rd.framework

open class IProtocol {
  val extensions: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()

  inline fun <reified T : Any> getOrCreateExtension(noinline create: () -> T): T =
    extensions.computeIfAbsent(T::class.java) { create() } as T
}
