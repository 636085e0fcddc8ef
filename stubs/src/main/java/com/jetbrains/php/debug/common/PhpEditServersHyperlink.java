// Stand-in for the host's PhpEditServersHyperlink: the servers settings are the IDE's screens, absent here; the lookup is rerun.
package com.jetbrains.php.debug.common;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XDebuggerTreeNodeHyperlink;
import org.jetbrains.annotations.NotNull;

import java.awt.event.MouseEvent;

public class PhpEditServersHyperlink extends XDebuggerTreeNodeHyperlink {
  private final Runnable myReloader;

  public PhpEditServersHyperlink(@NotNull Project project, @NotNull Runnable reloader) {
    super("Edit servers");
    myReloader = reloader;
  }

  @Override
  public void onClick(MouseEvent event) {
    myReloader.run();
  }
}
