// Stand-in for the host's ThreadSafeIdHolder: numbers objects for the protocol, the same object the same number.
package com.jetbrains.rd.platform.codeWithMe

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class ThreadSafeIdHolder {
  private val ids = ConcurrentHashMap<Any, Long>()
  private val next = AtomicLong()

  fun getId(value: Any): Long = ids.computeIfAbsent(value) { next.incrementAndGet() }
}
