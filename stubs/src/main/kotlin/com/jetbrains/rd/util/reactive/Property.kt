// Stand-in for the host's rd reactive properties: a value with listeners that live as long as their lifetime.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

interface IPropertyView<out T> {
  val value: T
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface IProperty<T> : IPropertyView<T> {
  fun set(newValue: T)
}

open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = ArrayList<(T) -> Unit>()

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      listeners.toList().forEach { it(newValue) }
    }

  override fun set(newValue: T) {
    value = newValue
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    handler(value)
  }
}

/** A property that may have no value yet. */
open class OptProperty<T : Any>(initial: T? = null) {
  @Volatile
  var valueOrNull: T? = initial
    private set

  fun set(newValue: T) {
    valueOrNull = newValue
  }
}
