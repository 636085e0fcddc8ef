// Stand-in for the remote UI DSL's control builders: plain model objects.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.BeRichTextBox
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import javax.swing.Icon

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid().apply(init)

fun BeGrid.setElement(control: BeControl) {
  elements.clear()
  elements += control
}

fun icon(lifetime: Lifetime, icon: IPropertyView<Icon>): BeIcon = BeIcon(icon)

fun label(text: String): BeLabel = BeLabel(false).apply { this.text.set(text) }

fun richText(text: RichText): BeRichTextBox = BeRichTextBox(text)

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

fun <T : BeControl> T.withMargin(margin: BeMargin): T = apply { this.margin = margin }

fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String?) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) {
    val result = rule(it)
    validationResult.set(ValidationResult(result.state, result.errorMessage))
  }
}

/** The plain text of a title or caption string. */
fun String.getText(): String = this
