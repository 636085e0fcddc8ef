// Stand-in for the reactive library's Lifetime.
package com.jetbrains.rd.util.lifetime

open class Lifetime {
  open val isAlive: Boolean
    get() = true

  companion object {
    @JvmStatic
    val Eternal: Lifetime = Lifetime()
  }
}
