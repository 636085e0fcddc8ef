// Stand-in for the host's YAMLFileType.
package org.jetbrains.yaml;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class YAMLFileType implements FileType {
  public static final YAMLFileType YML = new YAMLFileType();

  @Override
  public @NotNull String getName() {
    return "YAML";
  }

  @Override
  public @NotNull String getDefaultExtension() {
    return "yml";
  }
}
