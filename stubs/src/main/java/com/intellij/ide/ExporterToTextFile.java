// Stand-in for the host's ExporterToTextFile.
package com.intellij.ide;

import java.util.TooManyListenersException;
import javax.swing.event.ChangeListener;
import org.jetbrains.annotations.NotNull;

public interface ExporterToTextFile {
  @NotNull String getReportText();

  @NotNull String getDefaultFilePath();

  default void exportedTo(@NotNull String filePath) {
  }

  boolean canExport();
}
