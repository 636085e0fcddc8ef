/*
 * Tests the run configuration extension that stores compose settings for PHP run configurations on
 * compose interpreters. The first test uses a minimal configuration that exposes its own
 * interpreter. Additional data is attached step by step to show when the extension applies.
 * Compose settings stored on the configuration are then written to XML, read into a fresh
 * configuration, and patched onto a command line, where the compose runner reads them back as a
 * title. The second test reaches a compose interpreter through the project's chosen interpreter
 * name, using a Codeception template configuration.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.docker.remote.compose.run.configuration.DockerComposeSettings;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.codeception.run.CodeceptionRunConfigurationType;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.PhpRunConfiguration;
import com.jetbrains.php.run.RunConfigurationInterpreterProvider;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpDockerRunConfigurationExtensionTest {
  /**
   * A test-only configuration whose interpreter provider returns a field, so additional data can
   * be set directly on it.
   */
  private static class Configuration extends PhpRunConfiguration<Object> implements RunConfigurationInterpreterProvider {
    final PhpInterpreter interpreter = new PhpInterpreter();

    @Override
    public PhpInterpreter getInterpreter() {
      return interpreter;
    }
  }

  @Test
  void composeSettingsAreSavedReadAndPassedToTheCommandLine() throws Exception {
    PhpDockerRunConfigurationExtension<Object> extension = new PhpDockerRunConfigurationExtension<>();
    Configuration configuration = new Configuration();
    // An interpreter without any additional data does not make the extension applicable.
    assertFalse(extension.isApplicableFor(configuration));
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    configuration.interpreter.setPhpSdkAdditionalData(data);
    // Remote data without compose credentials is still not applicable.
    assertFalse(extension.isApplicableFor(configuration));
    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), new DockerComposeCredentialsHolder());
    // Once compose credentials are present, the extension is enabled. The runner settings argument
    // is null.
    assertTrue(extension.isEnabledFor(configuration, null));

    DockerComposeSettings settings = new DockerComposeSettings();
    settings.setCommandLine("--profile debug");
    // The settings are attached under DockerComposeSettings.KEY, where writeExternal picks them
    // up.
    configuration.putCopyableUserData(DockerComposeSettings.KEY, settings);
    Element element = new Element("extension");
    extension.writeExternal(configuration, element);
    Configuration copy = new Configuration();
    // Reading into a new configuration shows the settings survive the XML round trip, not just the
    // in-memory user data.
    extension.readExternal(copy, element);
    GeneralCommandLine commandLine = new GeneralCommandLine(List.of("php"));
    // Patching puts the settings onto the command line under the same key.
    extension.patchCommandLine(copy, null, commandLine, "Run");
    assertEquals("--profile debug", commandLine.getUserData(DockerComposeSettings.KEY).getCommandLine());
    // The compose runner shows the extra compose command line, --profile debug, as the additional
    // command title.
    assertEquals("--profile debug", ((PhpDockerComposeRemoteProcessRunner)PhpDockerComposeRemoteProcessRunner.getInstance()).getAdditionalCommandTitle(commandLine));
  }

  @Test
  void composeSettingsApplyToATestFrameworksConfigurationOnAComposeInterpreter() {
    // Unlike the other projects in these tests, this one has a base path.
    ProjectImpl project = new ProjectImpl("compose", "/p");
    PhpInterpreter interpreter = new PhpInterpreter();
    interpreter.setName("compose php");
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData();
    data.connectionCredentials().set(DockerComposeCredentialsType.getInstance(), new DockerComposeCredentialsHolder());
    interpreter.setPhpSdkAdditionalData(data);
    // The interpreter is added to the global list and chosen by name for the project. A
    // configuration that follows the project interpreter therefore sees compose credentials.
    PhpInterpretersManager.getInstance().getInterpreters().add(interpreter);
    PhpProjectConfigurationFacade.getInstance(project).getProjectConfiguration().setInterpreterName("compose php");

    // The Codeception template has no interpreter set on it, yet the extension applies through the
    // project's compose interpreter.
    assertTrue(new PhpDockerRunConfigurationExtension<>().isApplicableFor(
      (PhpRunConfiguration<?>)new CodeceptionRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project)));
  }
}
