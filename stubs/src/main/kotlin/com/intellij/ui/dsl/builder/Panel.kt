// Stand-in for the host's UI DSL Panel and Row: a settings page described row by row.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.layout.ComponentPredicate
import javax.swing.ComboBoxModel
import javax.swing.JComponent

interface Panel {
  fun row(label: String? = null, init: Row.() -> Unit): Row

  fun buttonsGroup(title: String? = null, indent: Boolean = title != null, init: Panel.() -> Unit): ButtonsGroup
}

interface Row {
  fun <T : JComponent> cell(component: T): Cell<T>

  fun <T> comboBox(model: ComboBoxModel<T>): Cell<ComboBox<T>>

  fun checkBox(text: String): Cell<JBCheckBox>

  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton>

  fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T>

  fun visibleIf(predicate: ComponentPredicate): Row
}

interface SegmentedButton<T> {
  class ItemPresentation {
    var text: String? = null
  }

  fun whenItemSelected(listener: (T) -> Unit): SegmentedButton<T>

  fun bind(property: ObservableMutableProperty<T>): SegmentedButton<T>
}
