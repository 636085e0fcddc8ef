// Stand-in for the host's LaravelPintProjectConfiguration: the LaravelPint configuration a project selects; none is configured here.
package com.jetbrains.php.tools.quality.laravelPint;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolValidationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LaravelPintProjectConfiguration {
  private static final LaravelPintProjectConfiguration ourInstance = new LaravelPintProjectConfiguration();

  public static @NotNull LaravelPintProjectConfiguration getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public @Nullable LaravelPintConfiguration findSelectedConfiguration(@NotNull Project project) throws QualityToolValidationException {
    return null;
  }
}
