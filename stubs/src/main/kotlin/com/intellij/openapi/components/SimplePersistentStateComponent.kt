// Stand-in for the host's BaseState and SimplePersistentStateComponent: a state bean of delegated properties kept by its component.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  protected fun <T> property(defaultValue: T): ReadWriteProperty<BaseState, T> = object : ReadWriteProperty<BaseState, T> {
    private var value = defaultValue

    override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

    // Only stores the value; the platform's BaseState also counts the change toward its
    // modification count.
    override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
      this.value = value
    }
  }
}

abstract class SimplePersistentStateComponent<T : BaseState>(private var myState: T) : PersistentStateComponent<T> {
  override fun getState(): T = myState

  override fun loadState(state: T) {
    myState = state
  }
}
