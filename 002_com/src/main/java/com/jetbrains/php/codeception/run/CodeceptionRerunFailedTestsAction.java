/*
 * Reruns only the failed Codeception tests from a test console. The console's configuration must
 * be a CodeceptionRunConfiguration. When executed, its profile resolves the interpreter and the
 * Codeception framework settings for it, then clones the configuration with the file path cleared.
 * It builds a command with "-g failed", adapts it to the interpreter's file transfer, and has the
 * original configuration turn it into a run state.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentContainer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.SmartList;
import com.jetbrains.php.codeception.CodeceptionBundle;
import com.jetbrains.php.codeception.CodeceptionFrameworkType;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpSdkFileTransfer;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.PhpTestFrameworkSettingsManager;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CodeceptionRerunFailedTestsAction extends AbstractRerunFailedTestsAction {
  private static final Logger LOG = Logger.getInstance(CodeceptionRerunFailedTestsAction.class);

  CodeceptionRerunFailedTestsAction(@NotNull ComponentContainer componentContainer,
                                    SMTRunnerConsoleProperties properties) {
    super(componentContainer);
    // init stores the console properties; getRunProfile later reads the configuration back from
    // myConsoleProperties.
    init(properties);
  }

  @Override
  protected @Nullable AbstractRerunFailedTestsAction.MyRunProfile getRunProfile(@NotNull ExecutionEnvironment environment) {
    RunProfile runProfile = myConsoleProperties.getConfiguration();
    if (runProfile instanceof CodeceptionRunConfiguration runConfiguration) {
      return new MyRunProfile(runConfiguration) {
        @Override
        public @Nullable RunProfileState getState(@NotNull Executor executor,
                                                  @NotNull ExecutionEnvironment environment) throws ExecutionException {
          // getPeer returns the configuration this profile was built around.
          final CodeceptionRunConfiguration runConfiguration = (CodeceptionRunConfiguration)getPeer();
          final Project project = runConfiguration.getProject();
          final PhpInterpreter interpreter = runConfiguration.getInterpreter();
          // With no interpreter configured there is nothing to run, so this falls through to null.
          if (interpreter != null) {
            final VirtualFile baseFile = runConfiguration.getBaseFile(null, interpreter);
            final PhpTestFrameworkSettingsManager settingsManager = PhpTestFrameworkSettingsManager.getInstance(project);
            final PhpTestFrameworkConfiguration frameworkConfiguration =
              settingsManager.getOrCreateByInterpreter(CodeceptionFrameworkType.getInstance(), interpreter, baseFile, true);

            // If no framework configuration can be found or created for the interpreter, no state
            // is produced.
            if (frameworkConfiguration != null) {
              // Clearing the file path on a clone leaves the user's saved configuration unchanged.
              final CodeceptionRunConfiguration clone = (CodeceptionRunConfiguration)runConfiguration.clone();
              clone.getSettings().getRunnerSettings().setFilePath(""); // reset file path
              final PhpCommandSettings command =
                clone.createCommand(interpreter, Collections.emptyMap(), new SmartList<>(Arrays.asList("-g", "failed")), frameworkConfiguration, false);
              final PhpSdkFileTransfer sdkFileTransfer = PhpSdkFileTransfer.getSdkFileTransfer(interpreter.getPhpSdkAdditionalData());
              // The command is adapted to the interpreter's SDK file transfer before execution.
              sdkFileTransfer.updateCommand(command);

              // The state comes from the original configuration, but it runs the prepared
              // failed-group command instead of the configuration's own command.
              return runConfiguration.getState(environment, command, null);
            }
          }
          return null;
        }
      };
    }

    // A non-Codeception configuration gets a warning naming its actual class, and no rerun
    // profile.
    LOG.warn(CodeceptionBundle.message("php.codeception.run.configuration.rerun.incorrect.configuration",
                                       runProfile.getClass()));
    return null;
  }
}
