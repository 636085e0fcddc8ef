// Stand-in for the host's TypeScriptConfigServiceImpl: finds the tsconfig files of the nearest parent folder.
package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class TypeScriptConfigServiceImpl {
  public static @NotNull List<VirtualFile> getNearestParentTsConfigs(@NotNull VirtualFile from, boolean withJsConfig) {
    for (VirtualFile dir = from.isDirectory() ? from : from.getParent(); dir != null; dir = dir.getParent()) {
      List<VirtualFile> result = new ArrayList<>();
      VirtualFile tsConfig = dir.findChild("tsconfig.json");
      if (tsConfig != null) result.add(tsConfig);
      VirtualFile jsConfig = withJsConfig ? dir.findChild("jsconfig.json") : null;
      if (jsConfig != null) result.add(jsConfig);
      if (!result.isEmpty()) return result;
    }
    return List.of();
  }
}
