/*
 * Run configuration for PhpSpec tests, built on the shared PHP test run configuration with the
 * PhpSpec framework type, a validator and the PhpSpec handler. It relabels the method scope in the
 * settings editor and limits method completion to spec methods. It also supplies PhpSpec console
 * properties and runs without a PTY.
 */
package com.jetbrains.php.phpspec.run;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.util.TextFieldCompletionProvider;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.phpspec.PhpSpecBundle;
import com.jetbrains.php.phpspec.PhpSpecFrameworkType;
import com.jetbrains.php.phpspec.PhpSpecUtil;
import com.jetbrains.php.testFramework.run.PhpDefaultTestRunnerSettingsValidator;
import com.jetbrains.php.testFramework.run.PhpTestRunConfiguration;
import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationEditor;
import com.jetbrains.php.testFramework.run.PhpTestRunnerConfigurationEditor;
import com.jetbrains.php.testFramework.run.PhpTestRunnerSettings;

import java.util.Collections;
import java.util.EnumMap;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

final class PhpSpecRunConfiguration extends PhpTestRunConfiguration {
  /**
   * One validator serves every instance. Targets must be PHP files, and a method name is accepted
   * when some class in the file has a method of that name. The cast to PhpFile relies on that
   * file-type restriction.
   */
  private static final PhpDefaultTestRunnerSettingsValidator VALIDATOR =
    new PhpDefaultTestRunnerSettingsValidator(Collections.singletonList(PhpFileType.INSTANCE),
                                              (file, name) -> PhpPsiUtil.findAllClasses((PhpFile)file).stream()
                                                .anyMatch(c -> c.findMethodByName(name) != null),
                                              true, true);

  public PhpSpecRunConfiguration(Project project,
                                 ConfigurationFactory configurationFactory,
                                 String name) {
    super(project, configurationFactory, name, PhpSpecFrameworkType.getInstance(), VALIDATOR,
          PhpSpecRunConfigurationHandler.getInstance());
  }

  @Override
  public @NotNull SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    // Only the Method scope gets a label here, shown as a specification; other scopes get no entry
    // in this map.
    EnumMap<PhpTestRunnerSettings.Scope, @Nls String> names = new EnumMap<>(PhpTestRunnerSettings.Scope.class);
    names.put(PhpTestRunnerSettings.Scope.Method, PhpSpecBundle.message("specification"));

    PhpTestRunConfigurationEditor editor = getConfigurationEditor(names);
    editor.setRunnerOptionsDocumentation("https://www.phpspec.net/en/stable/cookbook/console.html");
    return addExtensionEditor(editor);
  }

  @Override
  protected @NotNull TextFieldCompletionProvider createMethodFieldCompletionProvider(@NotNull PhpTestRunnerConfigurationEditor editor) {
    // Completion offers only methods that PhpSpecUtil.isSpecTestMethod accepts, so ordinary helper
    // methods in a spec are not suggested.
    return createMethodFileCompletionProvider(getProject(), editor, PhpSpecUtil::isSpecTestMethod);
  }

  @Override
  public @NotNull SMTRunnerConsoleProperties createTestConsoleProperties(@NotNull Executor executor) {
    return new PhpSpecRunnerConsoleProperties(this, getFrameworkName(), executor, false);
  }

  @Override
  protected boolean isPtyEnabled() {
    return false;
  }
}
