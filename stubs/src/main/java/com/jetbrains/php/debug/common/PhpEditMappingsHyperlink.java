// Stand-in for the host's PhpEditMappingsHyperlink: the mappings editor is the IDE's screen, absent here; the lookup is rerun.
package com.jetbrains.php.debug.common;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XDebuggerTreeNodeHyperlink;
import org.jetbrains.annotations.NotNull;

import java.awt.event.MouseEvent;

public class PhpEditMappingsHyperlink extends XDebuggerTreeNodeHyperlink {
  private final Runnable myReloader;

  public PhpEditMappingsHyperlink(@NotNull Project project, @NotNull String serverName, @NotNull String remoteFilePath, Runnable reloader) {
    super("Edit path mappings");
    myReloader = reloader;
  }

  @Override
  public void onClick(MouseEvent event) {
    if (myReloader != null) myReloader.run();
  }
}
