// Stand-in for the host's observable properties: a value whose changes are told to listeners.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList

interface ObservableProperty<T> {
  fun get(): T

  fun afterChange(listener: (T) -> Unit)
}

interface ObservableMutableProperty<T> : ObservableProperty<T> {
  fun set(value: T)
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

  override fun afterChange(listener: (T) -> Unit) {
    listeners += listener
  }
}
