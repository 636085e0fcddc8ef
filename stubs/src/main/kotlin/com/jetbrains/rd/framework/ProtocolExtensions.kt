// Stand-in for the protocol framework's extension models: one of each kind per protocol, created on first use.
package com.jetbrains.rd.framework

private val extensions = java.util.WeakHashMap<IProtocol, MutableMap<Class<*>, Any>>()

fun <T : Any> IProtocol.getOrCreateExtension(type: Class<T>, create: () -> T): T =
  synchronized(extensions) { type.cast(extensions.getOrPut(this) { HashMap() }.getOrPut(type, create)) }

inline fun <reified T : Any> IProtocol.getOrCreateExtension(noinline create: () -> T): T = getOrCreateExtension(T::class.java, create)
