/*
 * Tests the external formatter panel and the tools page against the project formatter settings,
 * which each test reads through getInstance on a new project. validateConfiguration on the panel
 * shows an error label for a chosen tool that has no configuration, and hides it for NO.
 * getConfigurableForm makes a form for the PHP CS Fixer configuration and none for a bare
 * configuration or null. The tools page compares the settings with the state it showed at
 * createComponent, and apply writes that shown state back.
 */
package com.jetbrains.php.tools.quality

import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.php.tools.quality.QualityToolsExternalFormatterConfiguration.ExternalFormatter
import com.jetbrains.php.tools.quality.laravelPint.LaravelPintOptionsConfiguration
import com.jetbrains.php.tools.quality.phpCSFixer.PhpCSFixerConfigurableForm
import com.jetbrains.php.tools.quality.phpCSFixer.PhpCSFixerConfiguration
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PhpExternalFormatterPanelTest {
  private val project = ProjectImpl("formatter", null)
  private val settings = QualityToolsExternalFormatterConfiguration.getInstance(project)
  private val panel = PhpExternalFormatterPanel(project)

  @Test
  fun aChosenToolWithoutConfigurationIsReportedAndNoneIsSilent() {
    settings.externalFormatter = ExternalFormatter.NO
    panel.validateConfiguration(true, project)
    // With NO chosen, the error label stays hidden.
    assertFalse(panel.myErrorLabel.isVisible)

    settings.externalFormatter = ExternalFormatter.PHP_CBF
    panel.validateConfiguration(true, project)
    assertTrue(panel.myErrorLabel.isVisible)
    // The message starts with the chosen tool's name.
    assertTrue(panel.myErrorLabel.text.startsWith("PHP Code Beautifier and Fixer"))
    // For the same state, the static variant returns null.
    assertNull(PhpExternalFormatterPanel.validateConfiguration(project))
  }

  @Test
  fun formsAreMadeOnlyForTheThreeTools() {
    assertInstanceOf(PhpCSFixerConfigurableForm::class.java,
                     PhpExternalFormatterPanel.getConfigurableForm(project, PhpCSFixerConfiguration()))
    // A configuration made from a lambda is not a type the panel knows, so no form is made.
    assertNull(PhpExternalFormatterPanel.getConfigurableForm(project, QualityToolConfiguration { "php" }))
    assertNull(PhpExternalFormatterPanel.getConfigurableForm(project, null))
  }

  @Test
  fun theToolsPageShowsAndStoresTheFormatterChoice() {
    settings.externalFormatter = ExternalFormatter.LARAVEL_PINT
    // The Pint options service is registered on the project before the page is built.
    project.registerService(LaravelPintOptionsConfiguration::class.java.name, LaravelPintOptionsConfiguration::class.java.name)
    val page = PhpToolsConfigurable(project)
    page.createComponent()
    assertFalse(page.isModified)
    settings.externalFormatter = ExternalFormatter.NO
    // Changing the settings behind the page makes it modified, and apply then writes back the
    // LARAVEL_PINT value the page showed.
    assertTrue(page.isModified)
    page.apply()
    assertEquals(ExternalFormatter.LARAVEL_PINT, settings.externalFormatter)
  }
}
