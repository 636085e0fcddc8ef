// Stand-in for the host's UI DSL Panel and Row: a settings page described row by row.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.components.ActionLink
import java.awt.event.ActionEvent
import javax.swing.ComboBoxModel
import javax.swing.JLabel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.JEditorPane
import javax.swing.JComponent
import javax.swing.ListCellRenderer

interface Panel {
  fun row(label: String? = null, init: Row.() -> Unit): Row

  fun buttonsGroup(title: String? = null, indent: Boolean = title != null, init: Panel.() -> Unit): ButtonsGroup

  fun collapsibleGroup(title: String, indent: Boolean = true, init: Panel.() -> Unit): CollapsibleRow

  fun group(title: String? = null, init: Panel.() -> Unit): Row
}

interface CollapsibleRow : Row {
  var expanded: Boolean
}

enum class BottomGap { SMALL, MEDIUM }

interface Row {
  fun <T : JComponent> cell(component: T): Cell<T>

  fun <T> comboBox(model: ComboBoxModel<T>, renderer: ListCellRenderer<in T?>? = null): Cell<ComboBox<T>>

  fun <T> comboBox(items: Collection<T>, renderer: ListCellRenderer<in T?>? = null): Cell<ComboBox<T>>

  fun checkBox(text: String): Cell<JBCheckBox>

  fun label(text: String): Cell<JLabel>

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton>

  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton>

  fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T>

  fun visibleIf(predicate: ComponentPredicate): Row

  fun visible(isVisible: Boolean): Row

  fun bottomGap(bottomGap: BottomGap): Row

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink>

  fun text(text: String): Cell<JEditorPane>

  fun comment(comment: String): Cell<JEditorPane>

  /** The row takes the height left over; the stand-in's rows keep their own. */
  fun resizableRow(): Row = this
}

interface SegmentedButton<T> {
  class ItemPresentation {
    var text: String? = null
  }

  fun whenItemSelected(listener: (T) -> Unit): SegmentedButton<T>

  fun bind(property: ObservableMutableProperty<T>): SegmentedButton<T>
}
