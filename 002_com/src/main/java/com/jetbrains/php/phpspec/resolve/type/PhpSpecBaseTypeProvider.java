package com.jetbrains.php.phpspec.resolve.type;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeProvider4;
import com.jetbrains.php.phpspec.PhpSpecSettingsManager;

import org.jetbrains.annotations.NotNull;

/**
 * The base of the PhpSpec type providers: they type spec code only in a project that uses PhpSpec.
 */
public abstract class PhpSpecBaseTypeProvider implements PhpTypeProvider4 {
  /**
   * A project uses PhpSpec once it has suites of its own (read from phpspec.yml or set by hand).
   */
  protected static boolean isEnabled(@NotNull Project project) {
    // With no suites, every provider built on this base types nothing.
    return !PhpSpecSettingsManager.getInstance(project).getExistedSuites().isEmpty();
  }
}
