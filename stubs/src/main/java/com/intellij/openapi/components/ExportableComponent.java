// Stand-in for the host's ExportableComponent.
package com.intellij.openapi.components;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public interface ExportableComponent {
  File @NotNull [] getExportFiles();

  @NotNull String getPresentableName();
}
