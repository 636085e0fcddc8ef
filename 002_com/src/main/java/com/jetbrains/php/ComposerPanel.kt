/*
 * Builds a settings panel with a "use Composer" checkbox and a collapsed group holding two
 * dependency tables, one for require and one for require-dev, shown only while the checkbox is on.
 * The checkbox state lives in a graph property that is also bound to stored boolean settings, so
 * it can start out true. Each table pushes its whole current dependency list into the matching
 * public field whenever its table model changes, so callers read those fields after editing.
 */
package com.jetbrains.php

import com.intellij.execution.util.setEmptyState
import com.intellij.execution.util.setVisibleRowCount
import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.observable.util.bindBooleanStorage
import com.intellij.openapi.observable.util.whenTableChanged
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.panel

class ComposerPanel(propertyGraph: PropertyGraph) {
  val useComposerProperty: GraphProperty<Boolean> = propertyGraph.property(false).bindBooleanStorage("PhpNewProjectWizard.phpUseComposer")

  /**
   * Replaced as a whole by the table listener rather than mutated, and stays empty until the first
   * table change.
   */
  var requireDependencies: List<ComposerDependency> = emptyList()
  var requireDevDependencies: List<ComposerDependency> = emptyList()

  val panel: DialogPanel = panel {
    createComposerPanel()
  }

  private fun Panel.createComposerPanel() {
    row {
      checkBox(PhpBundle.message("checkbox.use.composer")).bindSelected(useComposerProperty)
    }.bottomGap(BottomGap.SMALL)

    val additionalDependencies = collapsibleGroup(PhpBundle.message("border.title.additional.dependencies"), false) {
      group(PhpBundle.message("border.title.require.dependencies")) {
        row {
          createComposerDependenciesTable {
            requireDependencies = it
          }
        }
      }

      group(PhpBundle.message("border.title.require.dev.dependencies")) {
        row {
          createComposerDependenciesTable {
            requireDevDependencies = it
          }
        }
      }
    }.apply {
      expanded = false
      // Visibility must be set from the property when the panel is built, because afterChange only
      // reacts to later changes; a stored true would otherwise leave the group hidden.
      visible(useComposerProperty.get())
    }

    useComposerProperty.afterChange { additionalDependencies.visible(it) }
  }

  private fun Row.createComposerDependenciesTable(dependenciesProcessor: (List<ComposerDependency>) -> Unit): PhpComposerDependenciesTable {
    return PhpComposerDependenciesTable()
      .setVisibleRowCount(3)
      .setEmptyState(PhpBundle.message("status.text.no.dependencies"))
      .also { listTableWithButtons ->
        listTableWithButtons.tableView.whenTableChanged {
          // Re-reads the full list on every change, so the field always mirrors the table
          // contents.
          dependenciesProcessor.invoke(listTableWithButtons.dependencies)
        }
      }
      .also { listTableWithButtons ->
        cell(listTableWithButtons.component).align(Align.FILL).resizableColumn()
      }
  }
}
