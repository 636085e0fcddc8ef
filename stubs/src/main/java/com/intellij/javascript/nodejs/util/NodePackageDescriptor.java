// Stand-in for the host's NodePackageDescriptor: no interpreter or node_modules are scanned here, so none is found.
package com.intellij.javascript.nodejs.util;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class NodePackageDescriptor {
  public NodePackageDescriptor(@NotNull String name) {
  }

  public @NotNull List<NodePackage> listAvailable(@NotNull Project project, @Nullable NodeJsInterpreter interpreter,
                                                  @Nullable VirtualFile contextFileOrDirectory, boolean ignoreGlobal, boolean sorted) {
    return List.of();
  }
}
