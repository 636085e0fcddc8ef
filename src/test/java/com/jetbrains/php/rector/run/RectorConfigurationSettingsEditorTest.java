/*
 * Checks that the Rector run configuration's settings editor carries every option across:
 * resetFrom fills the editor from one configuration, and applyTo writes its values into a
 * different, fresh one.
 */
package com.jetbrains.php.rector.run;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RectorConfigurationSettingsEditorTest {
  @Test
  void resetReadsTheGivenConfigurationAndApplyWritesIt(@TempDir Path dir) throws Exception {
    ProjectImpl project = new ProjectImpl("rector", dir.toString());
    RectorRunConfiguration shown = new RectorRunConfiguration(project, new RectorRunConfigurationOptions());
    // The editor belongs to this configuration, yet it is reset from and applied to two others, so
    // it works from whatever it is given.
    RectorConfigurationSettingsEditor editor = shown.getConfigurationEditor();

    RectorRunConfiguration stored = new RectorRunConfiguration(project, new RectorRunConfigurationOptions());
    stored.getOptions().setPathsToProcess(List.of("src", "tests"));
    stored.getOptions().setRectorConfigPath("rector.php");
    stored.getOptions().setAdditionalOptions("--debug");
    editor.resetFrom(stored);

    RectorRunConfiguration target = new RectorRunConfiguration(project, new RectorRunConfigurationOptions());
    // target starts with default options, so matching values can only have come through the
    // editor.
    editor.applyTo(target);
    assertEquals(List.of("src", "tests"), target.getOptions().getPathsToProcess());
    assertEquals("rector.php", target.getOptions().getRectorConfigPath());
    assertEquals("--debug", target.getOptions().getAdditionalOptions());
  }
}
