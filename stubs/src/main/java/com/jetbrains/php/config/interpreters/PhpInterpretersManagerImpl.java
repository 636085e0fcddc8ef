// Stand-in for the host's PhpInterpretersManagerImpl: the interpreters a project sees are the application's.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class PhpInterpretersManagerImpl extends PhpInterpretersManager {
  public static @NotNull PhpInterpretersManagerImpl getInstance(@NotNull Project project) {
    return (PhpInterpretersManagerImpl)PhpInterpretersManager.getInstance();
  }
}
