// Stand-in for the host's ExporterToTextFile.
package com.intellij.ide;

import java.util.TooManyListenersException;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExporterToTextFile {
  default @Nullable JComponent getSettingsEditor() {
    return null;
  }

  @NotNull String getReportText();

  @NotNull String getDefaultFilePath();

  default void exportedTo(@NotNull String filePath) {
  }

  boolean canExport();
}
