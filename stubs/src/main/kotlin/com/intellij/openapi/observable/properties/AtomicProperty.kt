// Stand-in for the host's observable properties: a value whose changes are told to listeners.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty

interface ObservableProperty<T> {
  fun get(): T

  fun afterChange(listener: (T) -> Unit)

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get()
}

interface ObservableMutableProperty<T> : ObservableProperty<T> {
  fun set(value: T)

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}

class AtomicProperty<T>(initial: T) : ObservableMutableProperty<T> {
  @Volatile
  private var value: T = initial
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun get(): T = value

  override fun set(value: T) {
    this.value = value
    listeners.forEach { it(value) }
  }

  /**
   * Listeners are never removed in this stub; the host can tie one to a disposable.
   */
  override fun afterChange(listener: (T) -> Unit) {
    listeners += listener
  }
}
