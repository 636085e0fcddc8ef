// Stand-in for the host's PhpCSProjectConfiguration: the PhpCS configuration a project selects; none is configured here.
package com.jetbrains.php.tools.quality.phpcs;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolValidationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpCSProjectConfiguration {
  private static final PhpCSProjectConfiguration ourInstance = new PhpCSProjectConfiguration();

  public static @NotNull PhpCSProjectConfiguration getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public @Nullable PhpCSConfiguration findSelectedConfiguration(@NotNull Project project) throws QualityToolValidationException {
    return null;
  }
}
