// Stand-in for the reactive library's Lifetime: the eternal one never ends (see LifetimeDefinition).
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.cancel

open class Lifetime {
  open val isAlive: Boolean
    get() = true

  /** Runs the action when this lifetime ends; the eternal lifetime never does. */
  open fun onTermination(action: () -> Unit) {}

  /** A scope whose coroutines are cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()).also { scope -> onTermination { scope.cancel() } }
  }

  /** A lifetime that ends with this one, or earlier when terminated. */
  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  /** Runs [start] and, when this lifetime ends, [finish]; nothing when it has already ended. */
  fun <T> bracketIfAlive(start: () -> T, finish: () -> Unit): T? {
    if (!isAlive) return null
    val result = start()
    onTermination(finish)
    return result
  }

  companion object {
    @JvmStatic
    val Eternal: Lifetime = Lifetime()

    @get:JvmName("eternal")
    val eternal: Lifetime get() = Eternal
  }
}

/** The library's extension spelling of [Lifetime.isAlive] (shadowed by the member; callers import it). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive
