// Stand-in for the host's PhpSdkFileTransfer: copies an interpreter's helper files; a local interpreter needs none.
package com.jetbrains.php.config.interpreters;

import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpSdkFileTransfer {
  private static final PhpSdkFileTransfer LOCAL = new PhpSdkFileTransfer();

  public static @NotNull PhpSdkFileTransfer getSdkFileTransfer(@Nullable PhpSdkAdditionalData data) {
    return LOCAL;
  }

  public void updateCommand(@NotNull PhpCommandSettings command) {
  }
}
