/*
 * Checks that CodeceptionInfoComponent reads a codeception.yml into a list of configurations,
 * including its suite files under the tests path and the files it includes. It also checks that
 * these configurations can be stored in the project's CodeceptionSettingsManager and that relative
 * paths are joined to a base folder. Each test writes its files into a JUnit temporary folder and
 * passes absolute paths with forward slashes.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionInfoComponentTest {
  /**
   * A fresh folder for each test; every yml file below is written under it.
   */
  @TempDir Path dir;
  private ProjectImpl project;
  private String base;

  @BeforeEach
  void setUp() {
    project = new ProjectImpl("test", dir.toString());
    // Registered so that setConfigurationsToSettings and getInstance find a settings manager on
    // this project.
    project.registerService(CodeceptionSettingsManager.class.getName(), CodeceptionSettingsManager.class.getName());
    // Forward-slash form of the temp folder, so the expected paths compare equal to getPath on
    // Windows too.
    base = dir.toString().replace('\\', '/');
  }

  @Test
  void codeceptionYmlWithAQuotedIncludeIsReadIntoSettings() throws IOException {
    Files.writeString(dir.resolve("codeception.yml"), "namespace: App\ninclude:\n  - 'sub'\npaths:\n  tests: tests\n");
    Files.createDirectories(dir.resolve("tests"));
    Files.writeString(dir.resolve("tests/unit.suite.yml"), "namespace: Unit\nsuite_namespace: App\\Unit\n");
    Files.createDirectories(dir.resolve("sub"));
    Files.writeString(dir.resolve("sub/codeception.yml"), "namespace: Sub\n");

    // The root configuration comes first, with its tests path; the quoted 'sub' include still
    // resolves to base/sub and comes second.
    List<CodeceptionSettingsManager.Configuration> configs = CodeceptionInfoComponent.getConfigurations(project, base + "/codeception.yml");
    assertEquals(2, configs.size());
    assertEquals(base + "/tests", configs.get(0).getPath());
    assertEquals("App", configs.get(0).getNamespace());
    assertEquals("App\\Unit", configs.get(0).getSuiteNamespace("unit"));
    // A suite with no suite file gives null here.
    assertNull(configs.get(0).getSuiteNamespace("functional"));
    assertEquals(base + "/sub", configs.get(1).getPath());
    assertEquals("Sub", configs.get(1).getNamespace());

    new CodeceptionInfoComponent(project, null).setConfigurationsToSettings(configs);
    assertEquals(configs, CodeceptionSettingsManager.getInstance(project).getConfigurations());
  }

  @Test
  void anIncludeCycleStopsAndAMissingFileGivesTheDefaults() throws IOException {
    Files.writeString(dir.resolve("codeception.yml"), "include: [a]\n");
    Files.createDirectories(dir.resolve("a"));
    Files.writeString(dir.resolve("a/codeception.yml"), "include: [..]\n");
    // The root includes a, and a includes .. which is the root again; a count of 2 shows each
    // folder is read once and the cycle stops.
    assertEquals(2, CodeceptionInfoComponent.getConfigurations(project, base + "/codeception.yml").size());

    // A missing file still yields one configuration, whose path is the base folder.
    List<CodeceptionSettingsManager.Configuration> defaults = CodeceptionInfoComponent.getConfigurations(project, base + "/none.yml");
    assertEquals(List.of(base), defaults.stream().map(CodeceptionSettingsManager.Configuration::getPath).toList());
  }

  @Test
  void pathsAreJoinedToTheBase() {
    // A leading ./ is dropped, ../ climbs one level above /p, an absolute path replaces the base
    // and an empty one keeps it.
    assertEquals("/p/tests", CodeceptionSettingsManager.Configuration.concatPaths("/p", "./tests"));
    assertEquals("/app", CodeceptionSettingsManager.Configuration.concatPaths("/p", "../app"));
    assertEquals("/abs", CodeceptionSettingsManager.Configuration.concatPaths("/p", "/abs"));
    assertEquals("/p", CodeceptionSettingsManager.Configuration.concatPaths("/p", ""));
  }
}
