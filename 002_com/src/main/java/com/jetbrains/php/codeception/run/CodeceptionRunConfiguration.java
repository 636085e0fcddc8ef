/*
 * Defines the Codeception test run configuration on top of the generic PHP test run configuration.
 * It supplies the selectable test types and a validator that checks whether a named test exists as
 * a test method in a PHP class or as a Gherkin scenario. It also provides the settings editor and
 * the working directory rule. For runs, it builds console properties whose location provider maps
 * paths through the interpreter's path mappings, so output links resolve to local files, and it
 * supplies the failed-test rerun action.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.TextFieldCompletionProvider;
import com.jetbrains.php.behat.BehatUtil;
import com.jetbrains.php.codeception.CodeceptionFrameworkType;
import com.jetbrains.php.codeception.CodeceptionUtil;
import com.jetbrains.php.config.commandLine.PhpCommandLinePathProcessor;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.phpunit.PhpUnitConsoleProperties;
import com.jetbrains.php.run.PhpCommandLineSettings;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.run.remote.PhpRemoteInterpreterManager;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.run.PhpDefaultTestRunnerSettingsValidator;
import com.jetbrains.php.testFramework.run.PhpTestRunConfiguration;
import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationEditor;
import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationSettings;
import com.jetbrains.php.testFramework.run.PhpTestRunnerConfigurationEditor;
import com.jetbrains.php.testFramework.run.PhpTestRunnerSettings;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import java.util.EnumMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinFileType;

public class CodeceptionRunConfiguration extends PhpTestRunConfiguration {
  private static final Logger LOG = Logger.getInstance(CodeceptionRunConfiguration.class);
  @NlsSafe public static final String ALL_TESTS = "All";
  /**
   * ALL_TESTS comes first; the other three entries are the type names offered in the editor.
   */
  public static final List<String> TYPES = List.of(ALL_TESTS, "acceptance", "functional", "unit");
  /**
   * The validator accepts PHP and Gherkin files, the TYPES list, and a lambda that decides whether
   * a name denotes a test in a given file.
   */
  public static final PhpDefaultTestRunnerSettingsValidator VALIDATOR =
    new PhpDefaultTestRunnerSettingsValidator(List.of(PhpFileType.INSTANCE, GherkinFileType.INSTANCE),
                                              TYPES,
                                              (file, name) -> {
                                                // In a PHP file a name matches when any class has a
                                                // method of that name that
                                                // CodeceptionUtil.isTestMethod accepts. Any other
                                                // file is checked by scenario name instead.
                                                if (file instanceof PhpFile) {
                                                  return PhpPsiUtil.findAllClasses((PhpFile)file)
                                                    .stream().map(clazz -> clazz.findMethodByName((name)))
                                                    .anyMatch(method -> method != null && CodeceptionUtil.isTestMethod(method));
                                                }
                                                else {
                                                  return BehatUtil.findScenarioByName(file, name) != null;
                                                }
                                              },
                                              false,
                                              true);

  public CodeceptionRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    // Passes the Codeception framework type, validator, handler singleton and version detector to
    // the base class.
    super(project, factory, name, CodeceptionFrameworkType.getInstance(), VALIDATOR,
          CodeceptionRunConfigurationHandler.getInstance(), CodeceptionFrameworkType.VERSION_DETECTOR);
  }

  @Override
  public @NotNull SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    final PhpTestRunConfigurationEditor editor = getConfigurationEditor(new EnumMap<>(PhpTestRunnerSettings.Scope.class));
    // The editor offers the same type list that the validator checks.
    editor.setSupportedTypes(TYPES);
    editor.setRunnerOptionsDocumentation("https://codeception.com/docs/reference/Commands#Run");
    // addExtensionEditor wraps the editor before it is returned.
    return addExtensionEditor(editor);
  }

  @Override
  protected @NotNull TextFieldCompletionProvider createMethodFieldCompletionProvider(@NotNull PhpTestRunnerConfigurationEditor editor) {
    // Method completion proposes only methods that CodeceptionUtil.isTestMethod accepts.
    return createMethodFileCompletionProvider(getProject(), editor, CodeceptionUtil::isTestMethod);
  }

  @Override
  protected @Nullable String getWorkingDirectory(@NotNull Project project,
                                                 @NotNull PhpTestRunConfigurationSettings settings,
                                                 @Nullable PhpTestFrameworkConfiguration config) {
    final PhpCommandLineSettings cli = settings.getCommandLineSettings();
    // Precedence: an explicit command-line working directory wins first, then the directory
    // holding the Codeception configuration file, then the base class default. For example, with
    // no explicit directory and a config at /p/codeception.yml, the result is /p.
    if (StringUtil.isNotEmpty(cli.getWorkingDirectory())) {
      return cli.getWorkingDirectory();
    }

    String configurationFilePath = getConfigurationFile(settings.getRunnerSettings(), config);
    if (!StringUtil.isEmptyOrSpaces(configurationFilePath)) {
      // A path that does not resolve to a file, or a file without a parent, falls through to the
      // base default.
      VirtualFile file = PhpRunUtil.findFile(configurationFilePath);
      if (file != null) {
        VirtualFile dir = file.getParent();
        if (dir != null) {
          return file.getParent().getPath();
        }
      }
    }

    return super.getWorkingDirectory(project, settings, config);
  }

  @Override
  public @NotNull SMTRunnerConsoleProperties createTestConsoleProperties(@NotNull Executor executor) {
    final PhpCommandLinePathProcessor pathProcessor = createPathMapper();
    // The path mapper is built from this configuration's interpreter, so remote paths in test
    // output map back to project files.
    final PhpPathMapper mapper = pathProcessor.createPathMapper(getProject());
    final CodeceptionLocationProvider locationProvider = new CodeceptionLocationProvider(mapper);
    return new PhpUnitConsoleProperties(this, executor, locationProvider, false);
  }

  /**
   * Remote interpreters get mappings from the remote interpreter manager. Local interpreters, a
   * missing manager or a failed mapping lookup all fall back to LOCAL, so console creation never
   * fails here.
   */
  private @NotNull PhpCommandLinePathProcessor createPathMapper() {
    // Uses the interpreter chosen in this configuration, the one its tests run on.
    final PhpInterpreter interpreter = getInterpreter();
    if (interpreter != null && interpreter.isRemote()) {
      PhpRemoteInterpreterManager remoteInterpreterManager = PhpRemoteInterpreterManager.getInstance();
      if (remoteInterpreterManager != null) {
        PhpCommandLinePathProcessor pathProcessor;
        try {
          pathProcessor = remoteInterpreterManager.createPathMapper(getProject(), interpreter.getPhpSdkAdditionalData());
        }
        catch (ExecutionException e) {
          // The failure is only logged, so links from a remote run may then stay unmapped.
          LOG.warn("Can not detect path mappings for '" + interpreter.getName() + "' interpreter", e);
          pathProcessor = PhpCommandLinePathProcessor.LOCAL;
        }
        return pathProcessor;
      }
    }
    return PhpCommandLinePathProcessor.LOCAL;
  }

  @Override
  protected @Nullable AbstractRerunFailedTestsAction createRerunAction(@NotNull ConsoleView consoleView, @NotNull SMTRunnerConsoleProperties properties) {
    // The console view serves as the component container for the rerun action.
    return new CodeceptionRerunFailedTestsAction(consoleView, properties);
  }
}
