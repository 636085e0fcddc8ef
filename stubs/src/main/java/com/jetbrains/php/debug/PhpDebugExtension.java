// Stand-in for the host's PhpDebugExtension.
package com.jetbrains.php.debug;

import org.jetbrains.annotations.NotNull;

public interface PhpDebugExtension {
  @NotNull String getName();
}
