// Stand-in for the host's PhpCSFixerProjectConfiguration: the PhpCSFixer configuration a project selects; none is configured here.
package com.jetbrains.php.tools.quality.phpCSFixer;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolValidationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpCSFixerProjectConfiguration {
  private static final PhpCSFixerProjectConfiguration ourInstance = new PhpCSFixerProjectConfiguration();

  public static @NotNull PhpCSFixerProjectConfiguration getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public @Nullable PhpCSFixerConfiguration findSelectedConfiguration(@NotNull Project project) throws QualityToolValidationException {
    return null;
  }
}
