/*
 * Checks that building a remote PHPUnit configuration from a test class reaches the deployment
 * servers licence check. A real temporary FooTest.php backs a PSI file and class, built by the psi
 * helper from maps of method name to result. The producer is given a location on that class. The
 * root cause of the thrown exception must mention Not licensed.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.PsiLocation;
import com.intellij.idea.Main;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

class PhpUnitRemoteRuntimeConfigurationProducerTest {
  @Test
  void aTestClassIsOfferedARemoteRunOnlyPastTheDeploymentServersLicence(@TempDir Path dir) throws Exception {
    Main.main(new String[0]); // the start registers the PHP file type and the licence-checked servers service
    // The file must exist on disk so the local file system can return a VirtualFile for it.
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("FooTest.php"), "<?php").toFile());
    PhpFile phpFile = psi(PhpFile.class, Map.of("getVirtualFile", file, "getName", "FooTest.php"));
    // The class reports name FooTest and has the PSI file above as its containing file.
    PhpClass phpClass = psi(PhpClass.class, Map.of("getName", "FooTest", "getContainingFile", phpFile));
    PhpUnitRemoteRuntimeConfigurationProducer producer = new PhpUnitRemoteRuntimeConfigurationProducer();
    // Any exception type is accepted, since the licence failure may arrive wrapped.
    Exception e = assertThrows(Exception.class, () -> producer.createConfigurationByElement(new PsiLocation<>(new ProjectImpl("test", null), phpClass), null));
    assertTrue(String.valueOf(rootCause(e)).contains("Not licensed"), String.valueOf(e));
  }

  /**
   * Follows getCause down to the innermost throwable, and returns e itself when it has no cause.
   */
  private static Throwable rootCause(Throwable e) {
    while (e.getCause() != null) e = e.getCause();
    return e;
  }
}
