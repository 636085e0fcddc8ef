// Stand-in for PhpUnitQualifiedNameLocationProvider (of the PHPUnit part, not in the build): finds tests by qualified name; nothing is indexed, so none.
package com.jetbrains.php.phpunit;

import com.intellij.openapi.project.Project;
import com.intellij.testIntegration.TestLocationProvider;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.jetbrains.annotations.NotNull;

public final class PhpUnitQualifiedNameLocationProvider implements TestLocationProvider {
  public static @NotNull TestLocationProvider create(@NotNull PhpPathMapper pathMapper) {
    return new PhpUnitQualifiedNameLocationProvider();
  }

  public static @NotNull TestLocationProvider create(@NotNull Project project, @NotNull String serverName) {
    return new PhpUnitQualifiedNameLocationProvider();
  }
}
