/*
 * Tests the remote PHPUnit debug runner's gates. It accepts only the debug executor. execute fails
 * before starting anything when the configured debug server is missing from the project or its
 * debugger id is unknown. The template configuration comes from the type's first factory on a bare
 * project. A server named web is added between the two execute calls.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitRemoteDebugRunnerTest {
  @Test
  void debugNeedsAKnownServerAndDebugger() {
    ProjectImpl project = new ProjectImpl("test", null);
    PhpUnitRemoteRunConfiguration configuration =
      (PhpUnitRemoteRunConfiguration)PhpUnitRemoteRunConfigurationType.getInstance().getConfigurationFactories()[0].createTemplateConfiguration(project);
    PhpUnitRemoteDebugRunner runner = new PhpUnitRemoteDebugRunner();
    // The runner accepts the debug executor for this configuration.
    assertTrue(runner.canRun(DefaultDebugExecutor.EXECUTOR_ID, configuration));
    // The plain run executor is refused.
    assertFalse(runner.canRun(DefaultRunExecutor.EXECUTOR_ID, configuration));

    ExecutionEnvironment env = new ExecutionEnvironment(new DefaultDebugExecutor());
    configuration.getSettings().setDebugServerName("web");
    // No server named web exists yet, so execute fails with a message starting Debug server
    // doesn't exist.
    assertTrue(assertThrows(ExecutionException.class, () -> runner.execute(env, configuration, null, null)).getMessage().startsWith("Debug server doesn't exist"));
    PhpServer server = new PhpServer("web");
    // A server of that name with debugger id Other gets past the server check.
    server.setDebuggerId("Other");
    PhpProjectConfigurationFacade.getInstance(project).getServers().add(server);
    // An unrecognised debugger id fails with Unknown debugger type.
    assertEquals("Unknown debugger type", assertThrows(ExecutionException.class, () -> runner.execute(env, configuration, null, null)).getMessage());
  }
}
