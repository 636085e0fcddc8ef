// Stand-in for the reactive library's SequentialLifetimes: starting the next lifetime ends the current one.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition {
    terminateCurrent()
    // The new lifetime is not nested in the parent here, so it outlives it; the library nests it.
    return LifetimeDefinition().also { current = it }
  }

  fun terminateCurrent() {
    current?.terminate()
    current = null
  }
}

val Lifetime.isNotAlive: Boolean
  get() = !isAlive
