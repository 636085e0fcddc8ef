// Stand-in for the host's XmlFileType.
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class XmlFileType implements FileType {
  public static final XmlFileType INSTANCE = new XmlFileType();

  @Override
  public @NotNull String getName() {
    return "XML";
  }
}
