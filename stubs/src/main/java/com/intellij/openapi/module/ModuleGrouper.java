// Stand-in for the host's ModuleGrouper: the modules of a project by group; the stand-in project has no modules.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

public class ModuleGrouper {
  public static @NotNull ModuleGrouper instanceFor(@NotNull Project project) {
    return new ModuleGrouper();
  }

  public @NotNull Collection<Module> getAllModules() {
    return List.of();
  }
}
