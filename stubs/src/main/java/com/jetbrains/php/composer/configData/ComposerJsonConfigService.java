// Stand-in for the host's ComposerJsonConfigService: the project's composer.json data; nothing is read ahead here.
package com.jetbrains.php.composer.configData;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class ComposerJsonConfigService {
  public static @NotNull ComposerJsonConfigService getInstance(@NotNull Project project) {
    // A new object each call, unlike the host's one per project.
    return new ComposerJsonConfigService();
  }
}
