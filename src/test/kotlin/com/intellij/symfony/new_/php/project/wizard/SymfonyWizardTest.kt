/*
 * Tests the Symfony project generator from command building up to the UI.
 * SymfonyProjectGenerator.commands turns settings into command lines: composer create-project
 * comes first, followed by an optional composer require of webapp and an optional git init.
 * generateProject runs those commands and reports a failure on stderr, which the test captures by
 * swapping System.err. The generator peer builds a form whose two version combo boxes switch with
 * the project type, and the wizard step validates through that peer.
 */
package com.intellij.symfony.new_.php.project.wizard

import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.ide.wizard.NewProjectWizardBaseStep
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.nodejs.boilerplate.express.ExpressProjectPeerTest.find
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import javax.swing.JToggleButton

class SymfonyWizardTest {
  @Test
  fun generatorCommands() {
    val settings = SymfonyProjectGeneratorSettings()
    // With default settings only the skeleton is created, with no version suffix, into the current
    // directory ".".
    assertEquals(listOf(listOf("composer", "create-project", "--no-interaction", "symfony/skeleton", ".")),
                 SymfonyProjectGenerator.commands(settings))
    settings.projectType.set(SymfonyProjectType.WEB_APPLICATION)
    settings.version.set("v7.1.0")
    settings.createGit.set(true)
    // Each option adds to the list in this order. The version is appended to the package after a
    // colon. The web application type adds a separate webapp require. createGit appends git init
    // last.
    assertEquals(listOf(listOf("composer", "create-project", "--no-interaction", "symfony/skeleton:v7.1.0", "."),
                        listOf("composer", "require", "--no-interaction", "webapp"),
                        listOf("git", "init")), SymfonyProjectGenerator.commands(settings))
    settings.projectType.set(SymfonyProjectType.DEMO)
    // Index [0][3] is the package argument of the first command. The demo type swaps the package
    // to symfony/symfony-demo and keeps the chosen version.
    assertEquals("symfony/symfony-demo:v7.1.0", SymfonyProjectGenerator.commands(settings)[0][3])
  }

  @Test
  fun generatorReportsAComposerRunThatFails() {
    val dir = LocalFileSystem.getInstance().findFileByPath(Files.createTempDirectory("symfony").toString())!!
    val err = ByteArrayOutputStream()
    val stderr = System.err
    // stderr is redirected before the run and restored in finally, so System.err is put back even
    // if generateProject throws.
    System.setErr(PrintStream(err))
    try {
      SymfonyProjectGenerator().generateProject(ProjectImpl("test", null), dir, SymfonyGeneratorPeer().settings)
    }
    finally {
      System.setErr(stderr)
    }
    // The test expects a message naming the whole first command. The captured text is also the
    // assertion message, so a mismatch shows what was printed.
    assertTrue(err.toString().contains("composer create-project --no-interaction symfony/skeleton . failed"), err.toString())
  }

  @Test
  fun peerSwitchesVersionListsByTypeAndAsksForAnInterpreter() {
    val peer = SymfonyGeneratorPeer()
    val component = peer.component
    val combos = find(component, ComboBox::class.java, ArrayList())
    // With the default type the first combo is shown and the second is hidden.
    assertTrue(combos[0].isVisible && !combos[1].isVisible)
    peer.settings.version.set("v7.0.0")
    // Clicking the Demo toggle changes the type, resets the chosen "v7.0.0" to "latest" and swaps
    // which version combo is visible.
    find(component, JToggleButton::class.java, ArrayList()).first { it.text == "Demo" }.doClick()
    assertEquals(SymfonyProjectType.DEMO, peer.settings.projectType.get())
    assertEquals("latest", peer.settings.version.get())
    assertTrue(!combos[0].isVisible && combos[1].isVisible)
    var valid: Boolean? = null
    // The listener is called with the current validity as soon as it is added. Here that value is
    // false, and validate returns a non-null error.
    peer.addSettingsListener { valid = it }
    assertEquals(false, valid)
    assertNotNull(peer.validate())
  }

  @Test
  fun wizardStepValidatesThroughThePeerOnApply() {
    val parent = object : NewProjectWizardBaseStep {
      override val context = WizardContext(null)
      override val name = "app"
      override val path = "/tmp"
    }
    val step = SymfonyNewProjectWizardStep(parent, SymfonyProjectGenerator())
    val dialog = panel { step.setupUI(this) }
    // validateAll on the built panel returns exactly one error, which comes through the step's
    // validation.
    assertEquals(1, dialog.validateAll().size)
    assertFalse(find(dialog, ComboBox::class.java, ArrayList()).isEmpty())
  }
}
