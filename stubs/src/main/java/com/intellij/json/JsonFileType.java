// Stand-in for the host's JsonFileType.
package com.intellij.json;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class JsonFileType implements FileType {
  public static final JsonFileType INSTANCE = new JsonFileType();

  @Override
  public @NotNull String getName() {
    return "JSON";
  }
}
