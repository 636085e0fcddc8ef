// Stand-in for the host's UI DSL builder: Swing components laid out one row under another, bound to properties on reset and apply.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.ValidationInfoBuilder
import java.awt.Component
import javax.swing.ComboBoxModel
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JToggleButton

interface Cell<out T : JComponent> {
  val component: T

  fun enabled(isEnabled: Boolean): Cell<T>

  fun enabledIf(predicate: ComponentPredicate): Cell<T>

  fun align(align: AlignX): Cell<T>

  fun visibleIf(property: ObservableProperty<Boolean>): Cell<T>

  fun validationRequestor(validationRequestor: (() -> Unit) -> Unit): Cell<T>

  fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T>
}

interface ButtonsGroup {
  fun enabledIf(predicate: ComponentPredicate): ButtonsGroup
}

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialog = DialogPanel()
  dialog.layout = BoxLayout(dialog, BoxLayout.Y_AXIS)
  PanelImpl(dialog, dialog, null).init()
  dialog.reset()
  return dialog
}

private class CellImpl<T : JComponent>(override val component: T, val dialog: DialogPanel) : Cell<T> {
  override fun enabled(isEnabled: Boolean): Cell<T> = apply { component.isEnabled = isEnabled }

  override fun enabledIf(predicate: ComponentPredicate): Cell<T> = apply {
    component.isEnabled = predicate()
    predicate.addListener { component.isEnabled = it }
  }

  override fun align(align: AlignX): Cell<T> = this

  override fun visibleIf(property: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = it }
  }

  override fun validationRequestor(validationRequestor: (() -> Unit) -> Unit): Cell<T> = apply { validationRequestor {} }

  override fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
    dialog.addValidation { ValidationInfoBuilder(component).callback(component) }
  }
}

private class ButtonsGroupImpl(val dialog: DialogPanel) : ButtonsGroup {
  val group = ButtonGroup()
  val values = LinkedHashMap<JToggleButton, Any?>()

  override fun enabledIf(predicate: ComponentPredicate): ButtonsGroup = apply {
    fun update(enabled: Boolean) = values.keys.forEach { it.isEnabled = enabled }
    update(predicate())
    predicate.addListener { update(it) }
  }
}

private class PanelImpl(val dialog: DialogPanel, val container: JPanel, val group: ButtonsGroupImpl?) : Panel, Row {
  /** Rows lay their components into the panel itself; a row's own view covers the components it added. */
  override fun row(label: String?, init: Row.() -> Unit): Row {
    val start = container.componentCount
    init()
    return RowView(this, (start until container.componentCount).map { container.getComponent(it) })
  }

  override fun <T : JComponent> cell(component: T): Cell<T> = CellImpl(component.also { container.add(it) }, dialog)

  override fun <T> comboBox(model: ComboBoxModel<T>): Cell<ComboBox<T>> = cell(ComboBox(model))

  override fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T> {
    val buttons = items.associateWith { JToggleButton(SegmentedButton.ItemPresentation().apply { renderer(it) }.text) }
    val buttonGroup = ButtonGroup()
    buttons.values.forEach { buttonGroup.add(it); container.add(it) }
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
    container.isVisible = predicate()
    predicate.addListener { container.isVisible = it }
  }

  override fun buttonsGroup(title: String?, indent: Boolean, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroupImpl(dialog)
    PanelImpl(dialog, container, group).init()
    return group
  }

  override fun checkBox(text: String): Cell<JBCheckBox> = CellImpl(JBCheckBox(text).also { container.add(it) }, dialog)

  override fun radioButton(text: String, value: Any?): Cell<JBRadioButton> {
    val button = JBRadioButton(text).also { container.add(it) }
    group?.group?.add(button)
    group?.values?.put(button, value)
    return CellImpl(button, dialog)
  }
}

private class RowView(private val panel: PanelImpl, private val components: List<Component>) : Row by panel {
  override fun visibleIf(predicate: ComponentPredicate): Row = apply {
    components.forEach { it.isVisible = predicate() }
    predicate.addListener { visible -> components.forEach { it.isVisible = visible } }
  }
}

fun <T : JToggleButton> Cell<T>.bindSelected(getter: () -> Boolean, setter: (Boolean) -> Unit): Cell<T> = apply {
  val dialog = (this as CellImpl<*>).dialog
  dialog.onReset { component.isSelected = getter() }
  dialog.onApply { setter(component.isSelected) }
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

val <T : JToggleButton> Cell<T>.selected: ComponentPredicate
  get() = object : ComponentPredicate() {
    override fun invoke(): Boolean = component.isSelected

    override fun addListener(listener: (Boolean) -> Unit) {
      component.addItemListener { listener(component.isSelected) }
    }
  }

@Suppress("UNCHECKED_CAST")
fun <T> ButtonsGroup.bind(getter: () -> T, setter: (T) -> Unit): ButtonsGroup = apply {
  val group = this as ButtonsGroupImpl
  group.dialog.onReset { group.values.forEach { (button, value) -> button.isSelected = value == getter() } }
  group.dialog.onApply { group.values.entries.firstOrNull { it.key.isSelected }?.let { setter(it.value as T) } }
}
