/*
 * Checks the skeleton generator's dialog in headless mode. The output test class and file names
 * are derived from the source class, and validation only objects to a bootstrap file once the
 * configuration enables one that does not exist.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitSkelgenGenerateTestDialogTest {
  @TempDir Path dir;

  @Test
  void theTestIsNamedAfterTheClassAndTheGeneratorsBootstrapIsChecked() throws IOException {
    System.setProperty("java.awt.headless", "true");
    ProjectImpl project = new ProjectImpl("test", dir.toString());
    project.registerService(PhpUnitSkelgenConfiguration.class.getName(), PhpUnitSkelgenConfiguration.class.getName());
    PhpUnitSkelgenGenerateTestDialog dialog =
      new PhpUnitSkelgenGenerateTestDialog(project, dir.resolve("Foo.php").toString(), "\\Acme\\Foo");
    // \Acme\Foo becomes Acme\FooTest: the leading backslash is dropped and Test appended; the file
    // name is the short name plus .php.
    assertEquals("Acme\\FooTest", dialog.getOutputClassFQN());
    assertEquals("FooTest.php", dialog.getOutputFileName());
    assertNull(dialog.doValidate());

    PhpUnitSkelgenConfiguration.State state = PhpUnitSkelgenConfiguration.getInstance(project).getState();
    state.setUseBootstrapFile(true);
    state.setBootstrapFilePath(dir.resolve("bootstrap.php").toString());
    // The dialog reads the live configuration state, so a change made after construction is seen
    // by the next doValidate.
    assertEquals("Bootstrap file is invalid", dialog.doValidate().message);
    Files.writeString(dir.resolve("bootstrap.php"), "<?php\n");
    assertNull(dialog.doValidate());
  }
}
