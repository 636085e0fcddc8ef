// Stand-in for the host's PhpTestFrameworkSettingsManager: the test-framework configurations of a project; none is stored here.
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpTestFrameworkSettingsManager {
  public static @NotNull PhpTestFrameworkSettingsManager getInstance(@NotNull Project project) {
    return new PhpTestFrameworkSettingsManager();
  }

  public @Nullable PhpTestFrameworkConfiguration getOrCreateByInterpreter(@NotNull PhpTestFrameworkType type, @NotNull PhpInterpreter interpreter,
                                                                         @Nullable VirtualFile baseFile, boolean create) {
    return null;
  }
}
