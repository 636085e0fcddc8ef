// Stand-in for the reactive library's optional property: a property that may have no value yet.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IOptPropertyView<out T : Any> {
  val valueOrNull: T?
}

class OptProperty<T : Any>() : IOptPropertyView<T>, ISource<T> {
  constructor(value: T) : this() {
    set(value)
  }

  override var valueOrNull: T? = null
    private set
  private val handlers = ArrayList<(T) -> Unit>()

  fun set(value: T) {
    if (valueOrNull == value) return
    valueOrNull = value
    handlers.toList().forEach { it(value) }
  }

  /** The handler sees the value, if there is one, then each value set while the lifetime lasts. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    valueOrNull?.let(handler)
  }
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
