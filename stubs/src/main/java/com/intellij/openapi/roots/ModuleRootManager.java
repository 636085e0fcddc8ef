// Stand-in for the host's ModuleRootManager.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

public abstract class ModuleRootManager {
  /**
   * A new, empty manager on each call, unlike the platform's one service per module.
   */
  public static ModuleRootManager getInstance(Module module) {
    return new ModuleRootManager() {
      @Override
      public ModifiableRootModel getModifiableModel() {
        return new ModifiableRootModel();
      }
    };
  }

  public abstract ModifiableRootModel getModifiableModel();

  public ContentEntry[] getContentEntries() {
    return new ContentEntry[0];
  }

  public com.intellij.openapi.vfs.VirtualFile[] getContentRoots() {
    return new com.intellij.openapi.vfs.VirtualFile[0];
  }
}
