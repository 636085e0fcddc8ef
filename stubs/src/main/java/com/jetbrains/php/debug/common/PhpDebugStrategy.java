// Stand-in for the host's PhpDebugStrategy: how a debug session reports files it cannot map.
package com.jetbrains.php.debug.common;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XCompositeNode;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public abstract class PhpDebugStrategy implements Disposable {
  public abstract void onCannotFindPathMapper(@NotNull XCompositeNode node, @NotNull Runnable reloader);

  public abstract void onCannotFindLocalPath(@NotNull XCompositeNode node, @NotNull String remoteFilePath, Runnable reloader);

  public abstract void onCannotFindLocalFile(@NotNull XCompositeNode node, @NotNull String remoteFilePath, @NotNull String localPath, Runnable reloader);

  public abstract void onScriptOutsideProject(@NotNull XCompositeNode node, @NotNull String remoteFilePath, @NotNull VirtualFile localFile,
                                              @NotNull Runnable reloader);

  public List<? extends AnAction> getAdditionalBreakpointPopupMenuActions(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint) {
    return Collections.emptyList();
  }

  public void registerPathMappingsChangedCallback(@NotNull PhpDebugProcess.PathMappingsChangedCallback callback) {
  }

  @Override
  public void dispose() {
  }
}
