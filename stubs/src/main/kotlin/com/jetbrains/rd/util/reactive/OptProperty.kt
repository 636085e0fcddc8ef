// Stand-in for the reactive library's optional property: a property that may have no value yet.
package com.jetbrains.rd.util.reactive

interface IOptPropertyView<out T : Any> {
  val valueOrNull: T?
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

class OptProperty<T : Any>() : IOptPropertyView<T>, ISource<T> {
  private val handlers = ArrayList<(T) -> Unit>()

  constructor(value: T) : this() {
    set(value)
  }

  override var valueOrNull: T? = null
    private set

  fun set(value: T) {
    if (valueOrNull == value) return
    valueOrNull = value
    handlers.toList().forEach { it(value) }
  }

  /** Calls the handler with the value once there is one, and with each later value. */
  override fun advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    valueOrNull?.let(handler)
  }
}
