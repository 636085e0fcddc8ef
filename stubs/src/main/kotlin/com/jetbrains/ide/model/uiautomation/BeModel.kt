// Stand-in for the protocol model of remote UI controls and dialogs.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/**
 * The Property fields here bind to no protocol, so setting enabled, visible or tooltip on a
 * control changes nothing on a client, unlike the generated model, whose properties sync once
 * bound.
 */
open class BeControl {
  val enabled: Property<Boolean> = Property(true)
  var margin: BeMargin? = null
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val focusable: Property<Boolean> = Property(true)
  val tooltip: Property<String?> = Property(null)
  val controlId: Property<String> = Property("")
  val dataId: OptProperty<Int> = OptProperty()
  var border: BeBorder? = null
  var preferredSize: java.awt.Dimension? = null
  var maxSize: java.awt.Dimension? = null
  var minSize: java.awt.Dimension? = null
  var color: java.awt.Color? = null
}

enum class ControlVisibility { Visible, Hidden, Collapsed }

class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

enum class ValidationStates { validationPassed, validationWarning, validationError }

class ValidationResult(val state: ValidationStates, val message: String? = null)

enum class ValidationStyle { Border, InnerBorder }

interface BeControlWithValidation {
  val validationResult: Property<ValidationResult>
}

class BeGrid : BeControl() {
  val elements: MutableList<BeControl> = ArrayList()
}

class BeLink(val text: String, val url: String) : BeControl()

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: Property<Int> = Property(-1)
}

class BeLabel(val isHtml: Boolean) : BeAbstractText() {
  val text: Property<String> = Property("")
}

class RichText(val text: String, val attributes: SimpleTextAttributes)

class BeRichText : BeAbstractText() {
  val text: Property<RichText?> = Property(null)
}

class BeRichTextBox(val text: RichText) : BeControl()

class BeIcon(val icon: IPropertyView<Icon>) : BeControl()

class BeTextBox(val text: IProperty<String>) : BeControl(), BeControlWithValidation {
  override val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
}

enum class BeSizingType { Auto, Fill, Fit }

enum class DialogResult { NONE, OK, CANCEL, CLOSE }

class BeDialog : BeControl() {
  val result: Property<DialogResult> = Property(DialogResult.NONE)
}
