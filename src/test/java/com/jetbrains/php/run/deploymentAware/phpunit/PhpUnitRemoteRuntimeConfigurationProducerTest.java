package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

class PhpUnitRemoteRuntimeConfigurationProducerTest {
  @Test
  void testClassGivesClassScopedConfigurationOnlyWithServers(@TempDir Path dir) throws Exception {
    FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, "php");
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("FooTest.php"), "<?php").toFile());
    PhpFile phpFile = psi(PhpFile.class, Map.of("getVirtualFile", file, "getName", "FooTest.php"));
    PhpClass phpClass = psi(PhpClass.class, Map.of("getName", "FooTest", "getContainingFile", phpFile));
    ProjectImpl project = new ProjectImpl("test", null);
    PhpUnitRemoteRuntimeConfigurationProducer producer = new PhpUnitRemoteRuntimeConfigurationProducer();
    assertNull(producer.createConfigurationByElement(new PsiLocation<>(project, phpClass), null));

    WebServerConfig server = new WebServerConfig("srv", "Staging", true, true);
    WebServersConfigManager.getInstance().getServers().add(server);
    try {
      RunnerAndConfigurationSettings settings = producer.createConfigurationByElement(new PsiLocation<>(project, phpClass), null);
      PhpUnitRemoteRunConfiguration.Settings params = ((PhpUnitRemoteRunConfiguration)settings.getConfiguration()).getSettings();
      assertEquals(PhpUnitRemoteRunConfiguration.Settings.Scope.Class, params.getScope());
      assertEquals(file.getPresentableUrl(), params.getPath());
      assertEquals("FooTest", settings.getName());
      // No server's mappings cover the file, so none is chosen.
      assertNull(params.getServerId());
      assertSame(phpClass, producer.getSourceElement());
      PublishConfig.getInstance(project).setPathMappings(server, List.of(new DeploymentPathMapping(dir.toString(), "/srv", "/")));
      settings = producer.createConfigurationByElement(new PsiLocation<>(project, phpClass), null);
      assertEquals("srv", ((PhpUnitRemoteRunConfiguration)settings.getConfiguration()).getSettings().getServerId());
    }
    finally {
      WebServersConfigManager.getInstance().getServers().remove(server);
    }
  }
}
