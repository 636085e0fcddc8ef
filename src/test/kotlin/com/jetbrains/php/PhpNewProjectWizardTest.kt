/*
 * Tests the PHP new project wizard. The wizard is disabled with no idea.platform.prefix property
 * and enabled once it is "idea", and the property is cleared after each test so it cannot leak
 * into the next one. The step's form turns Composer on with a checkbox and offers require and
 * require-dev tables. setupProject writes their rows into composer.json under the new project
 * directory. createComposerJsonFile refuses to replace an existing file and leaves its content as
 * it was.
 */
package com.jetbrains.php

import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.ide.wizard.NewProjectWizardBaseStep
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.nodejs.boilerplate.express.ExpressProjectPeerTest.find
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.FileAlreadyExistsException
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JTable

class PhpNewProjectWizardTest {
  @AfterEach
  fun clearPrefix() {
    System.clearProperty("idea.platform.prefix")
  }

  @Test
  fun `the step writes the chosen packages into the new project's composer json`(@TempDir dir: Path) {
    val wizard = PhpNewProjectWizard()
    assertFalse(wizard.isEnabled(WizardContext(null)))
    System.setProperty("idea.platform.prefix", "idea")
    assertTrue(wizard.isEnabled(WizardContext(null)))

    val parent = object : NewProjectWizardBaseStep {
      override val context = WizardContext(null)
      override val name = "app"
      override val path = dir.toString()
    }
    val step = wizard.createStep(parent)
    val ui = panel { step.setupUI(this) }
    find(ui, JBCheckBox::class.java, ArrayList()).single().doClick()
    assertTrue(step.useComposer)

    // Tables and Add buttons are matched by their order in the form: require first, then
    // require-dev.
    val (require, requireDev) = find(ui, JTable::class.java, ArrayList())
    val (addRequire, addRequireDev) = find(ui, JButton::class.java, ArrayList()).filter { it.text == "Add" }
    addRequire.doClick()
    // Two rows are added to require but only the first is filled, and the empty row does not
    // appear in the written file.
    addRequire.doClick()
    // a version is picked only once the row names a package
    assertFalse(require.isCellEditable(0, 1))
    require.setValueAt("monolog/monolog", 0, 0)
    assertTrue(require.isCellEditable(0, 1))
    require.setValueAt("^3.0", 0, 1)
    addRequireDev.doClick()
    // No version is entered for phpunit, so it is written as "*".
    requireDev.setValueAt("phpunit/phpunit", 0, 0)

    step.setupProject(ProjectImpl("app", dir.resolve("app").toString()))
    // The expected text puts require-dev before require and has no spaces or newlines beyond those
    // shown, so any change in formatting breaks this comparison.
    assertEquals("{\n\"require-dev\" : {\"phpunit/phpunit\" : \"*\"},\"require\" : {\"monolog/monolog\" : \"^3.0\"}}",
                 Files.readString(dir.resolve("app/composer.json")))
  }

  @Test
  fun `an existing composer json is never overwritten`(@TempDir dir: Path) {
    Files.writeString(dir.resolve("composer.json"), "{}")
    assertThrows(FileAlreadyExistsException::class.java) {
      // The dependency list is non-empty, yet the call throws FileAlreadyExistsException and the
      // existing "{}" stays untouched.
      createComposerJsonFile(ProjectImpl("app", dir.toString()), emptyList(), listOf(ComposerDependency("a/b", "*")))
    }
    assertEquals("{}", Files.readString(dir.resolve("composer.json")))
  }
}
