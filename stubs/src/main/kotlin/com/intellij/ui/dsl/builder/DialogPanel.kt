// Stand-in for the host's UI DSL builder: rows of Swing components with their bindings (copied on reset and apply) and validations.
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
import com.intellij.ui.components.ActionLink
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.AbstractButton
import javax.swing.BorderFactory
import javax.swing.JEditorPane
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.ComboBoxModel
import javax.swing.DefaultComboBoxModel
import java.util.Vector
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.ListCellRenderer
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JToggleButton

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

enum class RightGap { SMALL }

/** Both directions at once. */
enum class Align { FILL }

enum class LabelPosition { LEFT, TOP }

class Cell<out T : JComponent> internal constructor(val component: T, internal val panel: DialogPanel) {
  var align: AlignX = AlignX.LEFT
    private set

  fun align(align: AlignX): Cell<T> = apply { this.align = align }

  /**
   * Only the horizontal part is kept here; the platform's Align.FILL also fills the cell
   * vertically.
   */
  fun align(align: Align): Cell<T> = apply { this.align = AlignX.FILL }

  /**
   * Does nothing in this stub; the platform lets the cell's column take the extra width.
   */
  fun resizableColumn(): Cell<T> = this

  /** The label goes into the cell's row, before the component (LEFT) or on its own line above it (TOP). */
  fun label(label: String, position: LabelPosition = LabelPosition.LEFT): Cell<T> = apply {
    val row = component.parent as? JPanel ?: return@apply
    // Unlike the platform, which puts a TOP label above this cell only, this turns the whole row
    // vertical, so every component in it stacks.
    if (position == LabelPosition.TOP) row.layout = BoxLayout(row, BoxLayout.Y_AXIS)
    row.add(JLabel(label), row.getComponentZOrder(component))
  }

  fun focused(): Cell<T> = apply { panel.preferredFocusedComponent = component }

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  fun enabledIf(predicate: ComponentPredicate): Cell<T> = apply {
    component.isEnabled = predicate()
    predicate.addListener { component.isEnabled = it }
  }

  fun visibleIf(property: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = it }
  }

  /** Gaps are layout only; the stand-in's rows are plain flows. */
  fun gap(rightGap: RightGap): Cell<T> = this

  fun visible(isVisible: Boolean): Cell<T> = apply { component.isVisible = isVisible }

  fun visibleIf(predicate: ComponentPredicate): Cell<T> = apply {
    component.isVisible = predicate()
    predicate.addListener { component.isVisible = it }
  }

  fun onApply(callback: () -> Unit): Cell<T> = apply { panel.onApply(callback) }

  fun onReset(callback: () -> Unit): Cell<T> = apply { panel.onReset(callback) }

  fun onIsModified(callback: () -> Boolean): Cell<T> = apply { panel.onIsModified(callback) }

  /**
   * The requestor gets an empty callback, so it never triggers validation here; the platform
   * re-runs the cell's validations through it.
   */
  fun validationRequestor(validationRequestor: (() -> Unit) -> Unit): Cell<T> = apply { validationRequestor {} }

  fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
    panel.addValidation { ValidationInfoBuilder(component).callback(component) }
  }
}

interface ButtonsGroup {
  fun enabledIf(predicate: ComponentPredicate): ButtonsGroup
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

fun <T : JToggleButton> Cell<T>.bindSelected(getter: () -> Boolean, setter: (Boolean) -> Unit): Cell<T> = apply {
  panel.onReset { component.isSelected = getter() }
  panel.onApply { setter(component.isSelected) }
  panel.onIsModified { component.isSelected != getter() }
}

@Suppress("UNCHECKED_CAST")
fun <T, C : ComboBox<T>> Cell<C>.bindItem(getter: () -> T?, setter: (T?) -> Unit): Cell<C> = apply {
  panel.onReset { component.selectedItem = getter() }
  panel.onApply { setter(component.selectedItem as T?) }
  panel.onIsModified { component.selectedItem != getter() }
}

fun <T : AbstractButton> Cell<T>.actionListener(actionListener: (ActionEvent, T) -> Unit): Cell<T> = apply {
  component.addActionListener { actionListener(it, component) }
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

private open class RowImpl(private val panel: DialogPanel, label: String?, private val group: ButtonsGroupImpl?) : Row {
  val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT))

  init {
    if (label != null) rowPanel.add(JLabel(label))
  }

  override fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component)
    return Cell(component, panel)
  }

  override fun <T> comboBox(model: ComboBoxModel<T>, renderer: ListCellRenderer<in T?>?): Cell<ComboBox<T>> =
    cell(ComboBox(model).apply { if (renderer != null) this.renderer = renderer })

  override fun <T> comboBox(items: Collection<T>, renderer: ListCellRenderer<in T?>?): Cell<ComboBox<T>> =
    comboBox(DefaultComboBoxModel(Vector(items)), renderer)

  override fun checkBox(text: String): Cell<JBCheckBox> = cell(JBCheckBox(text))

  override fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  /**
   * The title is ignored and no browse listener is attached, so the button opens no file chooser,
   * unlike the platform's version.
   */
  override fun textFieldWithBrowseButton(browseDialogTitle: String?): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  override fun radioButton(text: String, value: Any?): Cell<JBRadioButton> {
    val button = JBRadioButton(text)
    group?.group?.add(button)
    group?.values?.put(button, value)
    return cell(button)
  }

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

  override fun visible(isVisible: Boolean): Row = apply { rowPanel.isVisible = isVisible }

  /**
   * No gap is added here; the platform leaves extra space below the row.
   */
  override fun bottomGap(bottomGap: BottomGap): Row = this

  override fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  /**
   * Shown as plain html text; the platform shows comments smaller and greyed.
   */
  override fun comment(comment: String): Cell<JEditorPane> = text(comment)

  override fun text(text: String): Cell<JEditorPane> = cell(JEditorPane("text/html", text).apply { isEditable = false })
}

private class CollapsibleRowImpl(panel: DialogPanel, title: String) : RowImpl(panel, null, null), CollapsibleRow {
  /** A folded group hides its rows, keeping the title. */
  override var expanded: Boolean = true
    set(value) {
      field = value
      rowPanel.components.forEach { it.isVisible = value }
    }

  init {
    rowPanel.layout = BoxLayout(rowPanel, BoxLayout.Y_AXIS)
    // "&" marks the title's mnemonic.
    rowPanel.border = BorderFactory.createTitledBorder(title.replace("&", ""))
  }
}

private class PanelImpl(val dialog: DialogPanel, val group: ButtonsGroupImpl?, val container: JComponent = dialog) : Panel {
  override fun row(label: String?, init: Row.() -> Unit): Row {
    val row = RowImpl(dialog, label, group)
    row.init()
    container.add(row.rowPanel)
    return row
  }

  /**
   * The indent flag is ignored here; the platform indents the group's content.
   */
  override fun collapsibleGroup(title: String, indent: Boolean, init: Panel.() -> Unit): CollapsibleRow {
    val row = CollapsibleRowImpl(dialog, title)
    PanelImpl(dialog, group, row.rowPanel).init()
    container.add(row.rowPanel)
    return row
  }

  /**
   * Drawn with a titled border, as collapsibleGroup is here; the platform shows a titled
   * separator, and its group cannot fold.
   */
  override fun group(title: String?, init: Panel.() -> Unit): Row {
    val row = CollapsibleRowImpl(dialog, title ?: "")
    PanelImpl(dialog, group, row.rowPanel).init()
    container.add(row.rowPanel)
    return row
  }

  /**
   * Title and indent are ignored here; the platform shows the title above the buttons and indents
   * them.
   */
  override fun buttonsGroup(title: String?, indent: Boolean, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroupImpl(dialog)
    PanelImpl(dialog, group).init()
    return group
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  dialogPanel.layout = BoxLayout(dialogPanel, BoxLayout.Y_AXIS)
  PanelImpl(dialogPanel, null).init()
  dialogPanel.reset()
  return dialogPanel
}
