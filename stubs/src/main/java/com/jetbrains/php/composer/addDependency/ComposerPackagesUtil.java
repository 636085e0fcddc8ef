// Stand-in for the host's ComposerPackagesUtil: the stand-in has no network and runs no composer.
package com.jetbrains.php.composer.addDependency;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

public final class ComposerPackagesUtil {
  public static @NotNull List<String> getPackagistPackageNames() throws IOException {
    // Always throws here; the host's method asks Packagist for names.
    throw new IOException("Packagist cannot be reached");
  }

  public static @NotNull ShowPackageNamesResult getPackagesNames(@NotNull Project project, @NotNull VirtualFile file,
                                                                 @NotNull ProgressIndicator indicator) {
    return new ShowPackageNamesResult(null, "Composer is not configured");
  }
}
