// Stand-in for the host's FileType: a kind of file.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public interface FileType {
  @NotNull String getName();
}
