/*
 * Tests the PHP auto-import settings page against PhpAutoImportConfiguration, which is registered
 * as an application service first. The page's three combo boxes are found by walking the component
 * tree and are taken in order: on paste, classes, functions. reset loads the state into the page,
 * a changed selection marks the page modified, and apply writes the change back, storing the
 * function behaviour as its enum ordinal.
 */
package com.jetbrains.php.completion.autoImport

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.ui.ComboBox
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.GlobalSymbolBehavior
import com.jetbrains.php.completion.autoImport.PhpAutoImportConfiguration.ImportOnPaste
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container
import javax.swing.JLabel
import javax.swing.JList

class PhpAutoImportOptionsConfigurableTest {
  /**
   * Walks children depth-first, so the combo boxes come back in component order.
   */
  private fun combos(c: Container): List<ComboBox<*>> = c.components.flatMap { if (it is ComboBox<*>) listOf(it) else if (it is Container) combos(it) else emptyList() }

  @Test
  fun `the PHP section edits the shared auto-import state`() {
    (ApplicationManager.getApplication() as ComponentManagerImpl)
      .registerService(PhpAutoImportConfiguration::class.java.name, PhpAutoImportConfiguration::class.java.name)
    val state = PhpAutoImportConfiguration.getInstance().state
    val configurable = PhpAutoImportOptionsConfigurable()
    // Destructuring needs at least three combo boxes, and only the first three are used.
    val (onPaste, classes, functions) = combos(configurable.createComponent() as Container)
    configurable.reset()
    assertFalse(configurable.isModified)
    assertEquals(ImportOnPaste.ASK, onPaste.selectedItem)
    @Suppress("UNCHECKED_CAST")
    val shown = (onPaste as ComboBox<ImportOnPaste>).renderer.getListCellRendererComponent(JList(), ImportOnPaste.NEVER, 0, false, false) as JLabel
    assertEquals("Never", shown.text)
    // classes have no fallback to the global namespace
    assertEquals(2, classes.itemCount)

    functions.selectedItem = GlobalSymbolBehavior.PREFER_FQN
    assertTrue(configurable.isModified)
    configurable.apply()
    // The state holds the ordinal of the chosen behaviour, not the enum value itself, and after
    // apply the page is no longer modified.
    assertEquals(GlobalSymbolBehavior.PREFER_FQN.ordinal, state.functionFromGlobalSpaceBehavior)
    assertFalse(configurable.isModified)
  }
}
