// Stand-in for the reactive library's LifetimeDefinition: a lifetime that ends when terminated, running its actions.
package com.jetbrains.rd.util.lifetime

open class LifetimeDefinition() : Lifetime() {
  private val actions = ArrayList<() -> Unit>()
  private var alive = true

  /** A definition that also ends with its parent. */
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  override val isAlive: Boolean
    get() = alive

  val lifetime: Lifetime
    get() = this

  override fun onTermination(action: () -> Unit) {
    if (alive) actions += action else action()
  }

  fun terminate() {
    if (!alive) return
    alive = false
    actions.asReversed().forEach { it() }
    actions.clear()
  }
}

/** Runs [block] with a fresh lifetime that is terminated when the block ends. */
inline fun <T> Lifetime.Companion.using(block: (Lifetime) -> T): T {
  val definition = LifetimeDefinition()
  try {
    return block(definition)
  }
  finally {
    definition.terminate()
  }
}
