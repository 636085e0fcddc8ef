// Stand-in for the host's PhpTestRunConfiguration: a run configuration of one PHP test framework.
package com.jetbrains.php.testFramework.run;

import com.intellij.execution.Executor;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.run.PhpCommandLineSettings;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.util.TextFieldCompletionProvider;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.run.PhpRunConfiguration;
import com.jetbrains.php.testFramework.PhpTestFrameworkType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PhpTestRunConfiguration extends PhpRunConfiguration<PhpTestRunConfigurationSettings>
  implements RunConfiguration, Cloneable, com.jetbrains.php.run.RunConfigurationInterpreterProvider {
  private final PhpTestFrameworkType myFrameworkType;

  protected PhpTestRunConfiguration(Project project, ConfigurationFactory factory, String name, @NotNull PhpTestFrameworkType frameworkType,
                                    @NotNull PhpDefaultTestRunnerSettingsValidator validator, @NotNull PhpTestRunConfigurationHandler handler) {
    this(project, factory, name, frameworkType, validator, handler, null);
  }

  /**
   * The validator, handler and version detector are dropped in this stub; the host's run
   * configuration uses them to check its settings and build its test command.
   */
  protected PhpTestRunConfiguration(Project project, ConfigurationFactory factory, String name, @NotNull PhpTestFrameworkType frameworkType,
                                    @NotNull PhpDefaultTestRunnerSettingsValidator validator, @NotNull PhpTestRunConfigurationHandler handler,
                                    @Nullable PhpTestFrameworkDefaultVersionDetector versionDetector) {
    super(project, factory, name);
    myFrameworkType = frameworkType;
  }

  public @NotNull String getFrameworkName() {
    return myFrameworkType.getDisplayName();
  }

  protected @NotNull PhpTestRunConfigurationEditor getConfigurationEditor(@NotNull EnumMap<PhpTestRunnerSettings.Scope, String> names) {
    return new PhpTestRunConfigurationEditor(names);
  }

  /** No run-configuration extension is loaded, so the editor stands alone. */
  protected @NotNull SettingsEditor<? extends RunConfiguration> addExtensionEditor(@NotNull PhpTestRunConfigurationEditor editor) {
    return editor;
  }

  protected abstract @NotNull TextFieldCompletionProvider createMethodFieldCompletionProvider(@NotNull PhpTestRunnerConfigurationEditor editor);

  /** With no index loaded there are no methods to offer. */
  protected static @NotNull TextFieldCompletionProvider createMethodFileCompletionProvider(@NotNull Project project,
                                                                                           @NotNull PhpTestRunnerConfigurationEditor editor,
                                                                                           @NotNull Condition<Method> isTestMethod) {
    return new TextFieldCompletionProvider() {
    };
  }

  public abstract @NotNull SMTRunnerConsoleProperties createTestConsoleProperties(@NotNull Executor executor);

  protected boolean isPtyEnabled() {
    return true;
  }

  /**
   * Accepts every configuration in this stub, where the host's check throws when the settings are
   * invalid.
   */
  @Override
  public void checkConfiguration() {
  }

  /** No interpreter is configured in a host with nothing loaded, so nothing is run. */
  @Override
  public @Nullable RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment) {
    return null;
  }

  @Override
  protected PhpTestRunConfigurationSettings createSettings() {
    return new PhpTestRunConfigurationSettings();
  }

  /** The configuration's interpreter; none is chosen per configuration here, so the project's. */
  @Override
  public @Nullable PhpInterpreter getInterpreter() {
    return PhpProjectConfigurationFacade.getInstance(getProject()).getInterpreter();
  }

  /** The file the run starts from: the configured test file, if it exists. */
  public @Nullable VirtualFile getBaseFile(@Nullable Object context, @Nullable PhpInterpreter interpreter) {
    return PhpRunUtil.findFile(getSettings().getRunnerSettings().getFilePath());
  }

  /** The alternative configuration file when one is chosen; no framework configuration names one here. */
  protected @Nullable String getConfigurationFile(@NotNull PhpTestRunnerSettings settings, @Nullable PhpTestFrameworkConfiguration config) {
    return settings.isUseAlternativeConfigurationFile() ? settings.getConfigurationFilePath() : null;
  }

  protected @Nullable String getWorkingDirectory(@NotNull Project project, @NotNull PhpTestRunConfigurationSettings settings,
                                                 @Nullable PhpTestFrameworkConfiguration config) {
    return project.getBasePath();
  }

  /**
   * Keeps only the arguments; the interpreter, environment, framework configuration and debugger
   * flag are ignored here, though the host builds the command from them.
   */
  public @NotNull PhpCommandSettings createCommand(@NotNull PhpInterpreter interpreter, @NotNull Map<String, String> env,
                                                   @NotNull List<String> arguments, @NotNull PhpTestFrameworkConfiguration config,
                                                   boolean withDebugger) {
    PhpCommandSettings command = new PhpCommandSettings();
    command.addArguments(arguments);
    return command;
  }

  /** Nothing is started in a host with no process runner. */
  public @Nullable RunProfileState getState(@NotNull ExecutionEnvironment environment, @NotNull PhpCommandSettings command,
                                            @Nullable Object coverage) {
    return null;
  }

  protected @Nullable AbstractRerunFailedTestsAction createRerunAction(@NotNull ConsoleView consoleView,
                                                                       @NotNull SMTRunnerConsoleProperties properties) {
    return null;
  }

  @Override
  public PhpTestRunConfiguration clone() {
    try {
      PhpTestRunConfiguration clone = (PhpTestRunConfiguration)super.clone();
      PhpTestRunConfigurationSettings settings = new PhpTestRunConfigurationSettings();
      PhpCommandLineSettings cli = getSettings().getCommandLineSettings();
      settings.getCommandLineSettings().setParameters(cli.getParameters());
      settings.getCommandLineSettings().setWorkingDirectory(cli.getWorkingDirectory());
      settings.getCommandLineSettings().setEnvs(new LinkedHashMap<>(cli.getEnvs()));
      settings.getCommandLineSettings().setPassParentEnvs(cli.isPassParentEnvs());
      PhpTestRunnerSettings runner = getSettings().getRunnerSettings();
      settings.getRunnerSettings().setFilePath(runner.getFilePath());
      settings.getRunnerSettings().setConfigurationFilePath(runner.getConfigurationFilePath());
      settings.getRunnerSettings().setUseAlternativeConfigurationFile(runner.isUseAlternativeConfigurationFile());
      clone.setSettings(settings);
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
