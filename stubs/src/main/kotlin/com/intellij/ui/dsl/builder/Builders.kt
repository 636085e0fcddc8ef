// Stand-in for the host's UI DSL builders: each row is a label and its cells, laid out top to bottom.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.JComponent
import javax.swing.JLabel

interface Cell<out T : JComponent> {
  val component: T

  fun align(align: AlignX): Cell<T>
}

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

fun panel(init: Panel.() -> Unit): DialogPanel {
  val result = DialogPanel(GridBagLayout())
  var rowIndex = 0
  object : Panel {
    override fun row(label: String?, init: Row.() -> Unit): Row {
      val y = rowIndex++
      if (label != null) result.add(JLabel(label), GridBagConstraints().apply { gridx = 0; gridy = y; anchor = GridBagConstraints.WEST })
      var x = 1
      val row = object : Row {
        override fun <T : JComponent> cell(component: T): Cell<T> {
          val constraints = GridBagConstraints().apply { gridx = x++; gridy = y; anchor = GridBagConstraints.WEST }
          result.add(component, constraints)
          return object : Cell<T> {
            override val component: T = component

            override fun align(align: AlignX): Cell<T> {
              if (align == AlignX.FILL) {
                (result.layout as GridBagLayout).setConstraints(component, (constraints.clone() as GridBagConstraints).apply {
                  fill = GridBagConstraints.HORIZONTAL; weightx = 1.0
                })
              }
              return this
            }
          }
        }
      }
      row.init()
      return row
    }
  }.init()
  return result
}
