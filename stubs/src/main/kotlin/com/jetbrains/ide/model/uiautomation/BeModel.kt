// Stand-in for the protocol model of remote UI controls and dialogs.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

open class BeControl {
  val enabled: Property<Boolean> = Property(true)
  var margin: BeMargin? = null
}

class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

enum class ValidationStates { validationPassed, validationError }

class BeValidationResult(val state: ValidationStates, val message: String?)

interface BeControlWithValidation {
  val validationResult: Property<BeValidationResult>
}

class BeGrid : BeControl() {
  val elements: MutableList<BeControl> = ArrayList()
}

class BeLink(val text: String, val url: String) : BeControl()

class BeLabel(val text: String) : BeControl()

class BeRichText(val text: String, val attributes: SimpleTextAttributes)

class BeRichTextBox(val text: BeRichText) : BeControl()

class BeIcon(val icon: IPropertyView<Icon>) : BeControl() {
  val tooltip: Property<String?> = Property(null)
}

class BeTextBox(val text: IProperty<String>) : BeControl(), BeControlWithValidation {
  override val validationResult: Property<BeValidationResult> = Property(BeValidationResult(ValidationStates.validationPassed, null))
}

enum class BeSizingType { Auto, Fill, Fit }

enum class DialogResult { NONE, OK, CANCEL, CLOSE }

class BeDialog : BeControl() {
  val result: Property<DialogResult> = Property(DialogResult.NONE)
}
