/*
 * Tests how phpspec suites are read from a `phpspec.yml` and handed to settings. With no config
 * file, the settings manager reports a single suite at the project directory. After the file is
 * written, `getSpecSuites` must parse three suites in the full mapping form, the shorthand string
 * form and the null form. Those suites then make a round trip through an info component's settings
 * unchanged.
 */
package com.jetbrains.php.phpspec;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpSpecInfoComponentTest {
  @TempDir Path dir;

  @Test
  void phpspecYmlSuitesAreReadIntoSettings() throws IOException {
    ProjectImpl project = new ProjectImpl("test", dir.toString());
    project.registerService(PhpSpecSettingsManager.class.getName(), PhpSpecSettingsManager.class.getName());
    // Backslashes are turned into forward slashes so the expected paths match on Windows too.
    String base = dir.toString().replace('\\', '/');
    assertEquals(List.of(base), PhpSpecSettingsManager.getInstance(project).getSuites().stream()
      .map(PhpSpecSettingsManager.PhpSpecSuiteConfiguration::getFullPath).toList());

    Files.writeString(dir.resolve("phpspec.yml"),
                      "suites:\n  acme:\n    namespace: Acme\n    spec_path: src/Acme\n    spec_prefix: ''\n  plain: Plain\n  empty: ~\n");
    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> suites = PhpSpecInfoComponent.getSpecSuites(project, base + "/phpspec.yml");
    assertEquals(3, suites.size());
    assertEquals("Acme", suites.get(0).getNamespace());
    assertEquals(base + "/src/Acme", suites.get(0).getFullPath());
    // An empty `spec_prefix` falls back to `spec`.
    assertEquals("spec", suites.get(0).getSpecPrefix());
    assertEquals("Plain", suites.get(1).getNamespace());
    // The null suite gets no path of its own and uses the project directory.
    assertEquals(base, suites.get(2).getFullPath());

    PhpSpecInfoComponent component = new PhpSpecInfoComponent(project, null);
    component.setConfigurationsToSettings(suites);
    assertEquals(suites, component.getConfigurationsFromSettings());
  }
}
