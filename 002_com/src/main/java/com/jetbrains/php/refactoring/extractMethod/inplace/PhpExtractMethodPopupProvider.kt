/*
 * Builds the in-place Extract Method popup panel, with a PhpDoc checkbox and a link to the full
 * dialog, and creates it only on first access. The checkbox keeps `generatePhpDoc` current and
 * then calls the change listener. Both the link and the Extract Method keymap shortcut call the
 * show-dialog action when they fire, so setters can still be called after the panel exists.
 */
package com.jetbrains.php.refactoring.extractMethod.inplace

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.actionListener
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.refactoring.PhpRefactoringSettings
import javax.swing.LayoutFocusTraversalPolicy

internal class PhpExtractMethodPopupProvider {
  private val ACTION_EXTRACT_METHOD = "ExtractMethod"

  val panel: DialogPanel by lazy { createPanel() }
  private var showDialogAction: (AnActionEvent?) -> Unit = {}
  private var changeListener: () -> Unit = {}
  /**
   * Read from the settings once, when the object is built; only the checkbox changes it
   * afterwards.
   */
  var generatePhpDoc = PhpRefactoringSettings.getInstance().EXTRACT_METHOD_GENERATE_PHPDOC
    private set

  fun setShowDialogAction(action: (AnActionEvent?) -> Unit) {
    showDialogAction = action
  }

  fun setChangeListener(listener: () -> Unit) {
    changeListener = listener
  }

  private fun createPanel(): DialogPanel {
    var hasFocusedElement = false

    // gives focus to the first check box only
    fun <T : JBCheckBox> Cell<T>.focusIfEmpty() {
      if (!hasFocusedElement) {
        hasFocusedElement = true
        focused()
      }
    }

    val panel = panel {
      row {
        checkBox(PhpBundle.message("PhpExtractMethodDialog.generate.php.doc.inplace"))
          .selected(generatePhpDoc)
          .actionListener { _, component ->
            generatePhpDoc = component.isSelected
            // Runs after the field update, so the listener sees the new value.
            changeListener.invoke()
          }.focusIfEmpty()
      }
      row {
        // keep the link reachable by keyboard focus
        link(PhpBundle.message("extract.method.link.label.more.options")) { showDialogAction(null) }.applyToComponent { isFocusable = true
        }
        comment(KeymapUtil.getFirstKeyboardShortcutText(ACTION_EXTRACT_METHOD))
      }
    }
    // Keeps Tab cycling inside the popup, in layout order.
    panel.isFocusCycleRoot = true
    panel.focusTraversalPolicy = LayoutFocusTraversalPolicy()

    DumbAwareAction.create { showDialogAction(it) }
      .registerCustomShortcutSet(KeymapUtil.getActiveKeymapShortcuts(ACTION_EXTRACT_METHOD), panel)

    return panel
  }
}
