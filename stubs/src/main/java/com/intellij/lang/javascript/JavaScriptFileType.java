// Stand-in for the host's JavaScriptFileType.
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class JavaScriptFileType implements FileType {
  public static final JavaScriptFileType INSTANCE = new JavaScriptFileType();

  @Override
  public @NotNull String getName() {
    return "JavaScript";
  }
}
