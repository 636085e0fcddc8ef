/*
 * Checks the extract-method popup panel. Its checkbox starts from the PHPDoc refactoring setting
 * and holds the preferred focus. A click flips generatePhpDoc and fires the change listener once.
 * Its link runs the dialog action with a null event. The settings service is registered on the
 * application before the provider is made, so that PhpRefactoringSettings.getInstance has a
 * service to return.
 */
package com.jetbrains.php.refactoring.extractMethod.inplace

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.serviceContainer.ComponentManagerImpl
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBCheckBox
import com.jetbrains.php.refactoring.PhpRefactoringSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Container
import javax.swing.JComponent

class PhpExtractMethodPopupProviderTest {
  /**
   * Flattens a component tree in preorder: each child is listed before its own descendants.
   */
  private fun Container.all(): List<Any> = components.flatMap { listOf(it) + ((it as? Container)?.all() ?: emptyList()) }

  /**
   * Returns the first component of type T in that order, and throws NoSuchElementException if
   * there is none.
   */
  private inline fun <reified T> Container.find(): T = all().filterIsInstance<T>().first()

  @Test
  fun checkBoxStartsFromSettingsAndReportsChanges_linkOpensDialog() {
    val name = PhpRefactoringSettings::class.java.name
    (ApplicationManager.getApplication() as ComponentManagerImpl).registerService(name, name)
    val provider = PhpExtractMethodPopupProvider()
    val initial = PhpRefactoringSettings.getInstance().EXTRACT_METHOD_GENERATE_PHPDOC
    var changes = 0
    val dialogCalls = mutableListOf<AnActionEvent?>()
    provider.setChangeListener { changes++ }
    provider.setShowDialogAction { dialogCalls.add(it) }

    val checkBox = provider.panel.find<JBCheckBox>()
    assertEquals(initial, checkBox.isSelected)
    assertEquals(checkBox, provider.panel.preferredFocusedComponent as JComponent)
    // A single click must toggle the setting and notify the listener exactly once.
    checkBox.doClick()
    assertEquals(!initial, provider.generatePhpDoc)
    assertEquals(1, changes)

    provider.panel.find<ActionLink>().doClick()
    // The link calls the dialog action exactly once, with a null event.
    assertEquals(listOf<AnActionEvent?>(null), dialogCalls)
  }
}
