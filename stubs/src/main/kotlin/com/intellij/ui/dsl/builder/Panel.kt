// Stand-in for the host's UI DSL Panel and Row: a settings page described row by row.
package com.intellij.ui.dsl.builder

import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBRadioButton

interface Panel {
  fun row(label: String? = null, init: Row.() -> Unit): Row

  fun buttonsGroup(title: String? = null, indent: Boolean = title != null, init: Panel.() -> Unit): ButtonsGroup
}

interface Row {
  fun checkBox(text: String): Cell<JBCheckBox>

  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton>
}
