// Stand-in for the host's ComposerConfigClient: a client told of the packages a composer.json declares.
package com.jetbrains.php.composer.configData;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.actions.log.ComposerLogMessageBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComposerConfigClient {
  ExtensionPointName<ComposerConfigClient> EP_NAME = ExtensionPointName.create("com.jetbrains.php.composerConfigClient");

  boolean isAccept(@NotNull Project project, @NotNull VirtualFile config);

  /** Told of the version of the client's package installed for [config], null when none is. */
  void consume(@Nullable String version, @NotNull Project project, @NotNull VirtualFile config);

  @Nullable ComposerLogMessageBuilder.Settings getSettings();
}
