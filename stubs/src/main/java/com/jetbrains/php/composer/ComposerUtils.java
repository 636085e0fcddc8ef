// Stand-in for the host's ComposerUtils.
package com.jetbrains.php.composer;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ComposerUtils {
  /** Composer config work runs here, one task at a time. */
  public static final java.util.concurrent.Executor COMPOSER_CONFIG_EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "Composer config");
    thread.setDaemon(true);
    return thread;
  });

  public static @Nullable VirtualFile refreshAndFindFileByPath(@NotNull String path) {
    return com.intellij.openapi.vfs.LocalFileSystem.getInstance().refreshAndFindFileByPath(path);
  }

  public static @NotNull List<String> getValidateCommand() {
    return List.of("validate");
  }

  /** The vendor directory, relative to the directory of composer.json. */
  public static @Nullable VirtualFile findVendorDir(@NotNull VirtualFile configFile, @NotNull String vendorDir) {
    VirtualFile parent = configFile.getParent();
    return parent == null ? null : parent.findFileByRelativePath(vendorDir);
  }
}
