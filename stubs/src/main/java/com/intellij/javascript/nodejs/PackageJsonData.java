// Stand-in for the host's PackageJsonData: reads the "type" of a package.json.
package com.intellij.javascript.nodejs;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

public final class PackageJsonData {
  private static final Pattern MODULE_TYPE = Pattern.compile("\"type\"\\s*:\\s*\"module\"");
  private final boolean myModuleType;

  private PackageJsonData(boolean moduleType) {
    myModuleType = moduleType;
  }

  public static @NotNull PackageJsonData getOrCreate(@NotNull VirtualFile packageJson) {
    try {
      // Reads the file from disk and regex-matches "type": "module" anywhere in the text, so a
      // nested key also counts, unlike the host, which parses the JSON.
      return new PackageJsonData(MODULE_TYPE.matcher(Files.readString(Path.of(packageJson.getPath()))).find());
    }
    catch (IOException e) {
      return new PackageJsonData(false);
    }
  }

  public boolean isModuleType() {
    return myModuleType;
  }
}
