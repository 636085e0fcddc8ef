/*
 * Tests the Pint options panel against the options service registered on a new project. reset
 * loads the stored options, with "laravel" as the starting ruleset. Changing the checkbox, the
 * ruleset or the pint.json path makes the panel modified, and apply stores the values and clears
 * the modified flag. A path such as pint.yml is not stored, while an empty path is.
 */
package com.jetbrains.php.tools.quality.laravelPint

import com.intellij.openapi.project.impl.ProjectImpl
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class LaravelPintOptionsPanelTest {
  private val project = ProjectImpl("pint", null).apply {
    registerService(LaravelPintOptionsConfiguration::class.java.name, LaravelPintOptionsConfiguration::class.java.name)
  }
  private val configuration = LaravelPintOptionsConfiguration.getInstance(project)
  private val panel = LaravelPintOptionsPanel(project) {}

  @Test
  fun panelShowsAndStoresTheProjectOptions() {
    panel.reset()
    assertFalse(panel.isModified)
    assertEquals("laravel", panel.myRuleset.item)

    panel.myOnlyUncommitedFilesCheckBox.isSelected = true
    panel.myRuleset.item = "psr12"
    panel.myPintJson.text = "conf/pint.json"
    assertTrue(panel.isModified)
    panel.apply()
    // The three values are stored in checkbox, ruleset and path order.
    assertEquals(listOf(true, "psr12", "conf/pint.json"),
                 listOf(configuration.reformatOnlyUncommittedFiles, configuration.ruleset, configuration.pintJsonPath))
    assertFalse(panel.isModified)
  }

  @Test
  fun aPintFileThatIsNoJsonIsNotStored() {
    configuration.pintJsonPath = "pint.json"
    panel.reset()
    panel.myPintJson.text = "pint.yml"
    panel.apply()
    // After apply with pint.yml, the earlier path is kept.
    assertEquals("pint.json", configuration.pintJsonPath)
    panel.myPintJson.text = ""
    panel.apply()
    // An empty path is stored and clears the earlier value.
    assertEquals("", configuration.pintJsonPath)
  }
}
