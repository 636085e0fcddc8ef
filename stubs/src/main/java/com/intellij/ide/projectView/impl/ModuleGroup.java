// Stand-in for the host's ModuleGroup: a named group of modules.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.actionSystem.DataKey;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ModuleGroup {
  public static final DataKey<ModuleGroup[]> ARRAY_DATA_KEY = DataKey.create("moduleGroup.array.key");

  /**
   * groupPath is dropped here; the host keeps it.
   */
  public ModuleGroup(@NotNull List<String> groupPath) {
  }
}
