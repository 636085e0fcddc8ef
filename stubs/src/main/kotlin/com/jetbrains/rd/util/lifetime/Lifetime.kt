// Stand-in for the host's rd Lifetime: alive until terminated, running its termination actions once.
package com.jetbrains.rd.util.lifetime

open class Lifetime {
  @Volatile
  var alive: Boolean = true
    protected set
  private val terminationActions = ArrayList<() -> Unit>()

  fun onTermination(action: () -> Unit) {
    synchronized(terminationActions) { if (alive) { terminationActions.add(action); return } }
    action()
  }

  protected fun doTerminate() {
    val actions = synchronized(terminationActions) { alive = false; terminationActions.toList().also { terminationActions.clear() } }
    actions.asReversed().forEach { it() }
  }

  companion object {
    val Eternal: Lifetime = Lifetime()
    @get:JvmName("eternal") val eternal: Lifetime get() = Eternal
  }
}

val Lifetime.isAlive: Boolean get() = alive
val Lifetime.isNotAlive: Boolean get() = !alive
