// Stand-in for the host's PhpTestFrameworkVersionCache: the stand-in runs no framework to learn its version, so none is cached.
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class PhpTestFrameworkVersionCache {
  public static void clearCache(@NotNull Project project, @NotNull PhpTestFrameworkType frameworkType) {
  }
}
