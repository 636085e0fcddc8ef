// Stand-in for the host's protocol models of remote UI controls that Swing components are converted to.
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/**
 * Property and Signal fields on these controls bind to no protocol, so changes stay local, unlike
 * the generated controls, which sync across the protocol once bound.
 */
open class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(val title: String, val indent: Int, val outsideMargin: BeMargin) : BeBorder()

class BeComboBox(val values: MutableList<BeControl>, selected: BeControl, val placeholder: String) : BeControl(), BeControlWithValidation {
  val selected: Property<BeControl> = Property(selected)
  override val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

class BeEditorComboBox(val editor: BeControl) : BeControl(), BeControlWithValidation {
  val values: MutableList<BeControl> = ArrayList()
  val selectedIndex: Property<Int> = Property(-1)
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
  override val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

/** A control with the key and mouse behaviour added to it. */
class BeBehaviorControl(val content: BeControl) : BeControl() {
  val shortcuts: MutableList<Pair<ShortcutSet, () -> Unit>> = ArrayList()
  val doubleClick: Signal<Unit> = Signal()
}

enum class BeScrollSettings { AUTOSCROLL_TO_SELECTION }

enum class BeTreeGridSignal { Expanded, Collapsed }

enum class BeTreeSelection { Single, Multi }

class BeTreeGridLine(val cells: List<BeControl>) : BeControl() {
  val children: MutableList<BeTreeGridLine> = ArrayList()
  val isSelected: Property<Boolean> = Property(false)
  val signal: Signal<BeTreeGridSignal> = Signal()
  val data: MutableMap<String, Any> = HashMap()
}

class BeTreeGridConfiguration {
  val autoScroll: Property<BeScrollSettings?> = Property(null)
}

class BeTreeGrid(val fakeRoot: BeTreeGridLine) : BeControl() {
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
}

data class UIElementId(val id: String)

open class BeControlSize

data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()
