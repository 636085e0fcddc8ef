// Stand-in for the host's UI DSL bindings: alignment, combo box and check box cells bound to observable properties.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.ui.ComboBox
import javax.swing.JCheckBox

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

fun <T, C : ComboBox<T>> Cell<C>.columns(columns: Int): Cell<C> = apply {
  component.putClientProperty("columns", columns)
}

@Suppress("UNCHECKED_CAST")
fun <T, C : ComboBox<T>> Cell<C>.bindItem(property: ObservableMutableProperty<T>): Cell<C> = apply {
  component.selectedItem = property.get()
  component.addActionListener { (component.selectedItem as T?)?.let { if (it != property.get()) property.set(it) } }
  property.afterChange { if (component.selectedItem != it) component.selectedItem = it }
}

fun <C : JCheckBox> Cell<C>.bindSelected(property: ObservableMutableProperty<Boolean>): Cell<C> = apply {
  component.isSelected = property.get()
  component.addItemListener { property.set(component.isSelected) }
  property.afterChange { component.isSelected = it }
}
