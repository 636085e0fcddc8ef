// Stand-in for the host's ComposerCommandRunner: no composer is configured here, so no command runs.
package com.jetbrains.php.composer.actions;

import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.composer.execution.ComposerExecution;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ComposerCommandRunner {
  public ComposerCommandRunner(@Nullable ComposerExecution execution, @NotNull Project project, @NotNull String workingDir,
                               @NotNull ProgressIndicator indicator) {
  }

  public boolean runCommand(@NotNull List<String> command, @Nullable ProcessListener listener) {
    return false;
  }
}
