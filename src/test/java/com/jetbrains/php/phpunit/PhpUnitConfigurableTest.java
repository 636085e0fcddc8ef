/*
 * Checks the PHPUnit settings page against the project's PhpUnitConfiguration state. The test
 * seeds the state, builds the page's component, then reads and edits its child controls by
 * position. After apply it checks the state and the modified flag, and it also checks which pages
 * the page's filter admits to its group.
 */
package com.jetbrains.php.phpunit;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitConfigurableTest {
  @Test
  void thePageEditsTheProjectsDefaultConfigurationAndBootstrapFiles() throws Exception {
    ProjectImpl project = new ProjectImpl("phpunit", "/p");
    // The configuration is fetched through the project's services, so it must be registered before
    // getInstance is called.
    project.registerService(PhpUnitConfiguration.class.getName(), PhpUnitConfiguration.class.getName());
    PhpUnitConfiguration.State state = PhpUnitConfiguration.getInstance(project).getState();
    state.setUseBootstrapFile(true);
    state.setBootstrapFilePath("/p/tests/bootstrap.php");

    PhpUnitConfigurable configurable = new PhpUnitConfigurable(project);
    JComponent component = configurable.createComponent();
    // Children are addressed by index: 0 and 1 are the configuration-file checkbox and path, and 2
    // and 3 are the bootstrap checkbox and path.
    assertTrue(((JCheckBox)component.getComponent(2)).isSelected());
    assertEquals("/p/tests/bootstrap.php", ((JTextField)component.getComponent(3)).getText());
    assertFalse(configurable.isModified());

    ((JCheckBox)component.getComponent(0)).setSelected(true);
    ((JTextField)component.getComponent(1)).setText("/p/phpunit.xml");
    ((JTextField)component.getComponent(3)).setText("");
    assertTrue(configurable.isModified());
    configurable.apply();
    assertTrue(state.isUseConfigurationFile());
    assertEquals("/p/phpunit.xml", state.getConfigurationFilePath());
    assertNull(state.getBootstrapFilePath(), "an emptied path is no path");
    assertFalse(configurable.isModified());

    // only the pages marked for PHPUnit join its group
    class Marked extends PhpUnitConfigurable implements PhpUnitConfigurableMarker {
      Marked() {
        super(project);
      }
    }
    // Marked differs from the page only by the marker interface, so the two asserts isolate the
    // marker as what the filter tests.
    assertTrue(configurable.getConfigurableFilter().isIncluded(new Marked()));
    assertFalse(configurable.getConfigurableFilter().isIncluded(configurable));
  }
}
