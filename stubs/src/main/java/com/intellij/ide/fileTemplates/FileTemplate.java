// Stand-in for the host's FileTemplate.
package com.intellij.ide.fileTemplates;

import org.jetbrains.annotations.NotNull;

public interface FileTemplate {
  @NotNull String getName();

  @NotNull String getText();
}
