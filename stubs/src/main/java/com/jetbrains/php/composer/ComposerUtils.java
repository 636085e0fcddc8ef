// Stand-in for the host's ComposerUtils.
package com.jetbrains.php.composer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ComposerUtils {
  public static @NotNull List<String> getValidateCommand() {
    return List.of("validate");
  }
}
