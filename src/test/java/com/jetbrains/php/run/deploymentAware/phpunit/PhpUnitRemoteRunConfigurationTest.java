/*
 * Tests the remote PHPUnit run configuration: its validation order, the settings form round trip,
 * name suggestions, and the argument list built from settings. A template configuration is created
 * once per test instance from the type's first factory. error() runs checkConfiguration and
 * returns the message of the RuntimeConfigurationException it must throw. PhpUnitRemoteUtil is
 * checked separately, with a path mapper that swaps /app for /srv.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.idea.Main;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteRunConfiguration.Settings;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitRemoteRunConfigurationTest {
  private final PhpUnitRemoteRunConfiguration configuration = (PhpUnitRemoteRunConfiguration)
    new PhpUnitRemoteRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(new ProjectImpl("test", null));

  private String error() {
    // Fails the test if checkConfiguration passes or throws any other type.
    return assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage();
  }

  @Test
  void checksTheServerThenStopsAtTheDeploymentServersLicence() {
    Main.main(new String[0]); // the start registers the licence-checked servers service
    // With no server id, validation stops first with server.is.not.specified.
    assertEquals("server.is.not.specified", error());
    configuration.getSettings().setServerId("srv");
    // With a server id set, validation goes on to the deployment servers and throws
    // IllegalStateException instead.
    Throwable e = assertThrows(IllegalStateException.class, configuration::checkConfiguration);
    while (e.getCause() != null) e = e.getCause();
    assertTrue(e.getMessage().startsWith("Not licensed"), e.getMessage());
  }

  @Test
  void formKeepsScopeClassAndMethod() {
    Settings settings = configuration.getSettings();
    settings.setScope(Settings.Scope.Method);
    settings.setPath("/app/tests/FooTest.php");
    settings.setMethodClassName("FooTest");
    settings.setMethodName("testBar");
    settings.setConfigFileName("/app/phpunit.xml");
    settings.setIsGroupsUsed(true);
    settings.setExcludedGroups(Set.of("slow", "db"));
    PhpUnitRunConfigurationForm form = new PhpUnitRunConfigurationForm(configuration.getProject());
    // The form is filled from one settings object and applied to a fresh one, so each field must
    // pass through the form in both directions.
    form.resetEditorFrom(settings);
    Settings applied = new Settings();
    form.applyEditorTo(applied);
    // Seven fields are compared as one list, so a mismatch shows all of them at once.
    assertEquals(List.of(Settings.Scope.Method, "/app/tests/FooTest.php", "FooTest", "testBar", "/app/phpunit.xml", true, Set.of("slow", "db")),
                 List.of(applied.getScope(), applied.getPath(), applied.getMethodClassName(), applied.getMethodName(),
                         applied.getConfigFileName(), applied.getIsGroupsUsed(), applied.getExcludedGroups()));
  }

  @Test
  void nameFollowsScope() {
    Settings settings = configuration.getSettings();
    settings.setScope(Settings.Scope.Method);
    settings.setMethodClassName("FooTest");
    settings.setMethodName("testBar");
    // Method scope names the configuration Class::method.
    assertEquals("FooTest::testBar", configuration.suggestedName());
    assertTrue(configuration.isGeneratedName());
    settings.setScope(Settings.Scope.Directory);
    settings.setPath("/app/tests/");
    // Directory scope uses the last path segment, ignoring the trailing slash in /app/tests/,
    // which gives tests.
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
    // The config file comes first, mapped from /app to /srv. Then come --group=db, the filter
    // matching ::testBar with an optional space-led suffix, the class name, and the mapped test
    // file.
    assertEquals(List.of("--configuration", "/srv/phpunit.xml", "--group=db", "--filter", "/::testBar( .*)?$/", "FooTest", "/srv/tests/FooTest.php"),
                 PhpUnitRemoteUtil.buildArguments(settings, p -> p.replace("/app", "/srv")));
    // phpString wraps the text in single quotes and escapes an inner quote with a backslash, so
    // it's becomes 'it\'s'.
    assertEquals("'it\\'s'", PhpUnitRemoteUtil.phpString("it's"));
  }
}
