// Stand-in for the host's property storage bindings and table listeners.
package com.intellij.openapi.observable.util

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.observable.properties.ObservableMutableProperty
import javax.swing.JTable
import javax.swing.event.TableModelEvent

/** The property starts from the value stored under the name, if one is, and stores each change. */
fun <P : ObservableMutableProperty<Boolean>> P.bindBooleanStorage(propertyName: String): P = apply {
  val properties = PropertiesComponent.getInstance()
  properties.getValue(propertyName)?.let { set(it.toBoolean()) }
  afterChange { properties.setValue(propertyName, it.toString()) }
}

fun JTable.whenTableChanged(listener: (TableModelEvent) -> Unit) {
  model.addTableModelListener { listener(it) }
}
