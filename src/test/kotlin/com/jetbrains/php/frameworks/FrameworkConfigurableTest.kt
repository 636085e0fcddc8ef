/*
 * Builds framework configurables from their providers on a bare project and checks their identity,
 * modification tracking and component contents. A framework whose plugin is not installed shows
 * only an "Install the plugin" link. The common panel keeps one row per configurable it is given.
 * Disabling the plugin after the configurable is made counts as a modification until apply takes
 * the new state as the baseline.
 */
package com.jetbrains.php.frameworks

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.ui.components.ActionLink
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container

class FrameworkConfigurableTest {
  /**
   * Collects the text of every ActionLink in a component tree, depth first and in child order;
   * other leaf components contribute nothing.
   */
  private fun links(c: Container): List<String> =
    c.components.flatMap { if (it is ActionLink) listOf(it.text) else if (it is Container) links(it) else emptyList() }

  @Test
  fun `a framework plugin that is not installed gets an install link`() {
    val configurable = LaravelConfigurableProvider().createConfigurable(ProjectImpl("test", null))
    assertEquals("Laravel", configurable.displayName)
    assertEquals("php.laravel.configurable", configurable.id)
    assertFalse(configurable.isBeingUsed())
    assertFalse(configurable.isModified())
    // The list comparison means exactly one link appears in the whole component.
    assertEquals(listOf("Install the plugin"), links(configurable.createComponent()!!))
  }

  @Test
  fun `the common panel groups each framework and names an empty list`() {
    val symfony = SymfonyConfigurableProvider().createConfigurable(ProjectImpl("test", null))
    val panel = PhpFrameworksCommonPanel(listOf(symfony))
    assertEquals(setOf(symfony), panel.configurablesRows.keys)
    // An empty framework list gives a panel with no rows rather than failing.
    assertTrue(PhpFrameworksCommonPanel(emptyList()).configurablesRows.isEmpty())
  }

  @Test
  fun `disabling the plugin after the snapshot is a modification`() {
    val configurable = SymfonyConfigurableProvider().createConfigurable(ProjectImpl("test", null))
    // The plugin is disabled after the configurable recorded its state, so isModified compares
    // against that earlier state.
    PluginManagerCore.disablePlugin(PluginId.getId("fr.adrienbrault.idea.symfony2plugin"))
    assertTrue(configurable.isModified())
    // apply takes the current plugin state as the new baseline.
    configurable.apply()
    assertFalse(configurable.isModified())
  }
}
