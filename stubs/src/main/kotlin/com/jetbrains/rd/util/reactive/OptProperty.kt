// Stand-in for the reactive library's optional property: a property that may have no value yet.
package com.jetbrains.rd.util.reactive

interface IOptPropertyView<out T : Any> {
  val valueOrNull: T?
}

class OptProperty<T : Any>() : IOptPropertyView<T> {
  constructor(value: T) : this() {
    set(value)
  }

  override var valueOrNull: T? = null
    private set

  fun set(value: T) {
    valueOrNull = value
  }
}
