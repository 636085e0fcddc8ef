// Stand-in for the host's PhpTestRunConfiguration: a run configuration of one PHP test framework.
package com.jetbrains.php.testFramework.run;

import com.intellij.execution.Executor;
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

public abstract class PhpTestRunConfiguration extends PhpRunConfiguration<Object> implements RunConfiguration {
  private final PhpTestFrameworkType myFrameworkType;
  private final PhpDefaultTestRunnerSettingsValidator myValidator;
  private final PhpTestRunConfigurationHandler myHandler;
  private final PhpTestFrameworkDefaultVersionDetector myVersionDetector;

  protected PhpTestRunConfiguration(Project project, ConfigurationFactory factory, String name, @NotNull PhpTestFrameworkType frameworkType,
                                    @NotNull PhpDefaultTestRunnerSettingsValidator validator, @NotNull PhpTestRunConfigurationHandler handler) {
    this(project, factory, name, frameworkType, validator, handler, null);
  }

  protected PhpTestRunConfiguration(Project project, ConfigurationFactory factory, String name, @NotNull PhpTestFrameworkType frameworkType,
                                    @NotNull PhpDefaultTestRunnerSettingsValidator validator, @NotNull PhpTestRunConfigurationHandler handler,
                                    @Nullable PhpTestFrameworkDefaultVersionDetector versionDetector) {
    super(project, factory, name);
    myFrameworkType = frameworkType;
    myValidator = validator;
    myHandler = handler;
    myVersionDetector = versionDetector;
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

  @Override
  public void checkConfiguration() {
  }

  /** No interpreter is configured in a host with nothing loaded, so nothing is run. */
  @Override
  public @Nullable RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment) {
    return null;
  }
}
