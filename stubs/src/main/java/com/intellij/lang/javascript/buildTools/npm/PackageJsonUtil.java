// Stand-in for the host's PackageJsonUtil.
package com.intellij.lang.javascript.buildTools.npm;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PackageJsonUtil {
  public static @Nullable VirtualFile findUpPackageJson(@NotNull VirtualFile fileOrDir) {
    for (VirtualFile dir = fileOrDir.isDirectory() ? fileOrDir : fileOrDir.getParent(); dir != null; dir = dir.getParent()) {
      VirtualFile packageJson = dir.findChild("package.json");
      if (packageJson != null && !packageJson.isDirectory()) return packageJson;
    }
    return null;
  }
}
