// Stand-in for the host's ModuleManager: a project without module files has no modules.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class ModuleManager {
  public static ModuleManager getInstance(Project project) {
    ModuleManager manager = project.getService(ModuleManager.class);
    return manager != null ? manager : new ModuleManager();
  }

  public Module[] getModules() {
    return new Module[0];
  }
}
