// Stand-in for the host's ComposerUpdateAvailabilityService: no composer runs here, so no update is looked up.
package com.jetbrains.php.composer.actions.update;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class ComposerUpdateAvailabilityService {
  public void scheduleUpdateAvailablePackageVersions(@NotNull VirtualFile config) {
  }

  public void updateAvailablePackageVersions(@NotNull VirtualFile config) {
  }
}
