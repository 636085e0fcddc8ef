// Stand-in for the host's UI DSL builder: rows of Swing components with their bindings and validations.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.ValidationInfoBuilder
import java.awt.FlowLayout
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.ComboBoxModel
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JToggleButton

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

class DialogPanel : JPanel() {
  internal val validations = ArrayList<() -> ValidationInfo?>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  /** The results of the validations run on apply, those that found a problem. */
  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }
}

class Cell<out T : JComponent> internal constructor(val component: T, private val panel: DialogPanel) {
  var align: AlignX = AlignX.LEFT
    private set

  fun align(align: AlignX): Cell<T> = apply { this.align = align }

  fun visibleIf(property: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = it }
  }

  fun validationRequestor(validationRequestor: (() -> Unit) -> Unit): Cell<T> = apply { validationRequestor {} }

  fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
    panel.validations += { ValidationInfoBuilder(component).callback(component) }
  }
}

fun <T, C : ComboBox<T>> Cell<C>.columns(columns: Int): Cell<C> = apply {
  component.prototypeDisplayValue = null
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

private class RowImpl(private val panel: DialogPanel, label: String?) : Row {
  val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT))

  init {
    if (label != null) rowPanel.add(JLabel(label))
  }

  override fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component)
    return Cell(component, panel)
  }

  override fun <T> comboBox(model: ComboBoxModel<T>): Cell<ComboBox<T>> = cell(ComboBox(model))

  override fun checkBox(text: String): Cell<JCheckBox> = cell(JCheckBox(text))

  override fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T> {
    val buttons = items.associateWith { JToggleButton(SegmentedButton.ItemPresentation().apply { renderer(it) }.text) }
    val group = ButtonGroup()
    buttons.values.forEach { group.add(it); rowPanel.add(it) }
    return object : SegmentedButton<T> {
      override fun whenItemSelected(listener: (T) -> Unit): SegmentedButton<T> = apply {
        buttons.forEach { (item, button) -> button.addItemListener { if (button.isSelected) listener(item) } }
      }

      override fun bind(property: ObservableMutableProperty<T>): SegmentedButton<T> = apply {
        buttons[property.get()]?.isSelected = true
        buttons.forEach { (item, button) -> button.addItemListener { if (button.isSelected && property.get() != item) property.set(item) } }
        property.afterChange { buttons[it]?.isSelected = true }
      }
    }
  }

  override fun visibleIf(predicate: ComponentPredicate): Row = apply {
    rowPanel.isVisible = predicate()
    predicate.addListener { rowPanel.isVisible = it }
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  object : Panel {
    override fun row(label: String?, init: Row.() -> Unit): Row {
      val row = RowImpl(dialogPanel, label)
      row.init()
      dialogPanel.add(row.rowPanel)
      return row
    }
  }.init()
  return dialogPanel
}
