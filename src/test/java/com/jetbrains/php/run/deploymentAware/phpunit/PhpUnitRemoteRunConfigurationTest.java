package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteRunConfiguration.Settings;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.util.Key;
import com.intellij.xdebugger.DefaultDebugProcessHandler;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.jetbrains.annotations.NotNull;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitRemoteRunConfigurationTest {
  private final PhpUnitRemoteRunConfiguration configuration = (PhpUnitRemoteRunConfiguration)
    new PhpUnitRemoteRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(new ProjectImpl("test", null));

  private String error() {
    return assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage();
  }

  @Test
  void checksServerThenScopeThenMapping() {
    Settings settings = configuration.getSettings();
    assertEquals("server.is.not.specified", error());
    settings.setServerId("srv");
    assertEquals("server.not.exists", error());
    WebServerConfig server = new WebServerConfig("srv", "Staging", true, true);
    WebServersConfigManager.getInstance().getServers().add(server);
    try {
      settings.setScope(Settings.Scope.Class);
      assertEquals("File is not specified", error());
      settings.setPath("/app/tests/FooTest.php");
      assertEquals("Class is not specified", error());
      settings.setClassName("FooTest");
      // No mapping is configured; the strict check names the test's folder, and offers the settings.
      RuntimeConfigurationException e = assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration);
      assertEquals("No valid mapping found for '/app/tests'", e.getMessage());
      assertNotNull(e.getQuickFix());
      PublishConfig.getInstance(configuration.getProject()).setPathMappings(server, List.of(new DeploymentPathMapping("/app/tests/FooTest.php", "/srv", "/")));
      assertEquals("No valid mapping found for '/app/tests'", error());
      PublishConfig.getInstance(configuration.getProject()).setPathMappings(server, List.of(new DeploymentPathMapping("/app", "/srv", "/")));
      assertDoesNotThrow(configuration::checkConfiguration);
    }
    finally {
      WebServersConfigManager.getInstance().getServers().remove(server);
    }
  }

  @Test
  void editorKeepsScopeClassAndMethod() throws Exception {
    Settings settings = configuration.getSettings();
    settings.setScope(Settings.Scope.Method);
    settings.setPath("/app/tests/FooTest.php");
    settings.setMethodClassName("FooTest");
    settings.setMethodName("testBar");
    settings.setConfigFileName("/app/phpunit.xml");
    settings.setIsGroupsUsed(true);
    settings.setExcludedGroups(Set.of("slow", "db"));
    PhpUnitRemoteRunConfigurationEditor editor = new PhpUnitRemoteRunConfigurationEditor(configuration.getProject());
    editor.resetFrom(configuration);
    PhpUnitRemoteRunConfiguration edited = (PhpUnitRemoteRunConfiguration)
      new PhpUnitRemoteRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(configuration.getProject());
    editor.applyTo(edited);
    Settings applied = edited.getSettings();
    assertEquals(List.of(Settings.Scope.Method, "/app/tests/FooTest.php", "FooTest", "testBar", "/app/phpunit.xml", true, Set.of("slow", "db")),
                 List.of(applied.getScope(), applied.getPath(), applied.getMethodClassName(), applied.getMethodName(),
                         applied.getConfigFileName(), applied.getIsGroupsUsed(), applied.getExcludedGroups()));
  }

  @Test
  void runOfAMappedLocalServerReachesTheUploadsLicenceCheck(@TempDir Path dir) throws Exception {
    Path www = Files.createDirectories(dir.resolve("www/tests"));
    WebServerConfig server = new WebServerConfig("local", "Local", true, true);
    WebServersConfigManager.getInstance().getServers().add(server);
    try {
      PublishConfig.getInstance(configuration.getProject()).setPathMappings(server, List.of(new DeploymentPathMapping(dir + "/app", dir + "/www", "/")));
      Settings settings = configuration.getSettings();
      settings.setServerId("local");
      settings.setPath(dir + "/app/tests/FooTest.php");
      settings.setClassName("FooTest");
      configuration.checkConfiguration();
      DefaultDebugProcessHandler process = new DefaultDebugProcessHandler();
      StringBuilder output = new StringBuilder();
      process.addProcessListener(new ProcessListener() {
        @Override
        public void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
          output.append(event.getText());
        }
      });
      PhpUnitRemoteUtil.runTests(configuration.getProject(), settings, process, null, Map.of());
      assertTrue(process.waitFor(10_000));
      assertTrue(output.toString().startsWith("Not licensed"), output.toString());
      assertFalse(Files.exists(www.resolve(PhpUnitRemoteUtil.SCRIPT_NAME)));
    }
    finally {
      WebServersConfigManager.getInstance().getServers().remove(server);
    }
  }

  @Test
  void nameFollowsScope() {
    Settings settings = configuration.getSettings();
    settings.setScope(Settings.Scope.Method);
    settings.setMethodClassName("FooTest");
    settings.setMethodName("testBar");
    assertEquals("FooTest::testBar", configuration.suggestedName());
    assertTrue(configuration.isGeneratedName());
    settings.setScope(Settings.Scope.Directory);
    settings.setPath("/app/tests/");
    assertEquals("tests", configuration.suggestedName());
  }

  @Test
  void argumentsOfScopeGroupsAndConfig() {
    Settings settings = new Settings();
    settings.setScope(Settings.Scope.Method);
    settings.setMethodClassName("FooTest");
    settings.setMethodName("testBar");
    settings.setPath("/app/tests/FooTest.php");
    settings.setConfigFileUsed(true);
    settings.setConfigFileName("/app/phpunit.xml");
    settings.setIsGroupsUsed(true);
    settings.setIncludedGroups(Set.of("db"));
    assertEquals(List.of("--configuration", "/srv/phpunit.xml", "--group=db", "--filter", "/::testBar( .*)?$/", "FooTest", "/srv/tests/FooTest.php"),
                 PhpUnitRemoteUtil.buildArguments(settings, p -> p.replace("/app", "/srv")));
    assertEquals("'it\\'s'", PhpUnitRemoteUtil.phpString("it's"));
  }
}
