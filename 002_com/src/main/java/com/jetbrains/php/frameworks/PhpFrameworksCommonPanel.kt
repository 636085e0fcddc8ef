/*
 * Builds the PHP frameworks settings panel: each configurable gets its own collapsible group
 * holding its component, and an empty list yields a single row of text instead.
 */
package com.jetbrains.php.frameworks

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.CollapsibleRow
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.PhpBundle
import kotlin.jvm.JvmField

class PhpFrameworksCommonPanel(configurables: List<Configurable>) {
  @JvmField
  val configurablesRows = mutableMapOf<PhpFrameworkConfigurable, CollapsibleRow>()

  @JvmField
  val panel: DialogPanel = panel {
    if (configurables.isNotEmpty()) {
      for (configurable in configurables) {
        // The leading ampersand marks a mnemonic in the group title.
        val collapsibleRow = collapsibleGroup("&${configurable.displayName}") {
          row {
            // A null component leaves the group with an empty row.
            configurable.createComponent()?.let {
              cell(it).align(AlignX.FILL)
            }
          }
        }
        // Every entry must be a PhpFrameworkConfigurable, or this cast throws; the map lets
        // callers reach each configurable's group row.
        configurablesRows[configurable as PhpFrameworkConfigurable] = collapsibleRow
      }
    }
    else {
      row {
        text(PhpBundle.message("frameworks.settings.none.installed"))
      }
    }
  }
}
