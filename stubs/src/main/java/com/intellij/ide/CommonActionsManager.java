// Stand-in for the host's CommonActionsManager: the shared Help and Export actions.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.jetbrains.annotations.NotNull;

public class CommonActionsManager {
  private static final CommonActionsManager ourInstance = new CommonActionsManager();

  public static CommonActionsManager getInstance() {
    return ourInstance;
  }

  /** No help viewer is in the stand-in host: the action does nothing. */
  public AnAction createHelpAction(String helpId) {
    return new AnAction("Help", helpId, null) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
      }
    };
  }

  /** Writes the exporter's report to its default file. */
  public AnAction createExportToTextFileAction(@NotNull ExporterToTextFile exporter) {
    return new AnAction("Export to Text File", null, null) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        if (!exporter.canExport()) return;
        try {
          // No file chooser here: the default path is always used, while the host lets the user
          // pick one.
          Files.writeString(Path.of(exporter.getDefaultFilePath()), exporter.getReportText());
          exporter.exportedTo(exporter.getDefaultFilePath());
        }
        catch (IOException ignored) {
        }
      }
    };
  }
}
