// Stand-in for the host's PhpMappingAdvancedResolveDialog.
package com.jetbrains.php.debug.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.php.config.servers.PhpServer;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public class PhpMappingAdvancedResolveDialog extends DialogWrapper {
  /**
   * Uses only the project; the paths, server and flag are dropped.
   */
  public PhpMappingAdvancedResolveDialog(@NotNull Project project, @NotNull String localPath, @NotNull String remotePath,
                                         @NotNull PhpServer server, boolean remoteIsFixed) {
    super(project);
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
