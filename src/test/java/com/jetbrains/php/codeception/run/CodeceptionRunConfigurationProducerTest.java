/*
 * Checks how CodeceptionRunConfigurationProducer treats folders under tests. The unit folder is
 * run as a suite type, with the tests folder as its working directory, while lib is run as a plain
 * directory. The same settings object is used for both setups, so the second one shows the scope
 * switching from Type to Directory.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.testFramework.run.PhpTestRunnerSettings;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionRunConfigurationProducerTest {
  @TempDir Path dir;

  @Test
  void suiteDirectoryRunsAsItsTypeFromTheTestsFolder() throws IOException {
    Files.createDirectories(dir.resolve("tests/unit"));
    Files.createDirectories(dir.resolve("tests/lib"));
    String base = dir.toString().replace('\\', '/');
    PsiManager manager = PsiManager.getInstance(new ProjectImpl("test", base));
    PsiDirectory unit = manager.findDirectory(LocalFileSystem.getInstance().findFileByPath(base + "/tests/unit"));
    PsiDirectory lib = manager.findDirectory(LocalFileSystem.getInstance().findFileByPath(base + "/tests/lib"));
    CodeceptionRunConfigurationProducer producer = new CodeceptionRunConfigurationProducer();

    // The working directory is the parent tests folder, not the suite folder itself.
    assertEquals(base + "/tests", producer.getWorkingDirectory(unit).getPath());
    PhpTestRunnerSettings settings = new PhpTestRunnerSettings();
    // The returned element is the one the configuration was built from.
    assertSame(unit, producer.setupConfiguration(settings, unit, unit.getVirtualFile()));
    assertEquals(PhpTestRunnerSettings.Scope.Type, settings.getScope());
    assertEquals("unit", settings.getSelectedType());
    // A configuration set up for the unit type matches the unit folder but not lib.
    assertTrue(producer.isConfigurationFromContext(settings, unit));
    assertFalse(producer.isConfigurationFromContext(settings, lib));

    producer.setupConfiguration(settings, lib, lib.getVirtualFile());
    assertEquals(PhpTestRunnerSettings.Scope.Directory, settings.getScope());
  }
}
