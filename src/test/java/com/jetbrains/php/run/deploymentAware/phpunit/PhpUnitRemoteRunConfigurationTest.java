package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteRunConfiguration.Settings;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import org.junit.jupiter.api.Test;

import java.util.List;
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
