// Stand-in for the host's UI DSL Panel and Row: a settings page described row by row.
package com.intellij.ui.dsl.builder

interface Panel {
  fun row(label: String? = null, init: Row.() -> Unit): Row
}

interface Row {
  fun <T : javax.swing.JComponent> cell(component: T): Cell<T>
}
