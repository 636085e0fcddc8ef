/*
 * Resolves remote debugging paths through a server configuration that is looked up by name on
 * every call, and turns mapping failures into messages on debugger tree nodes. Each message
 * carries a hyperlink for editing servers or path mappings, and that hyperlink is handed the
 * caller's reloader. Breakpoints whose local file has no remote path get an extra popup action
 * that opens a mapping dialog for that file. A message-bus subscription lives as long as this
 * strategy and forwards every project configuration change to the debug process as a path-mappings
 * change.
 */
package com.jetbrains.php.debug.common;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ui.UIUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import com.jetbrains.php.debug.ui.PhpMappingAdvancedResolveDialog;
import com.jetbrains.php.ui.PhpUiUtil;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRemoteDebugStrategy extends PhpDebugStrategy {
  private final Project myProject;
  private final String myServerName;

  public PhpRemoteDebugStrategy(@NotNull final Project project, @NotNull final String serverName) {
    myProject = project;
    myServerName = serverName;
  }

  @Nullable
  public PhpPathMapper getPathMapper() {
    // The server is looked up fresh each time, so configuration edits are seen immediately; when
    // no server has this name, no mapper exists and null is returned.
    PhpServer server = getServer();
    if (server != null) {
      return PhpPathMapper.create(server);
    }

    return null;
  }

  @Nullable
  public final PhpServer getServer() {
    // No caching here: a server renamed or removed after construction makes this return null from
    // then on.
    PhpProjectConfigurationFacade facade = PhpProjectConfigurationFacade.getInstance(myProject);
    return facade.findServer(myServerName);
  }

  @Override
  public void onCannotFindPathMapper(@NotNull XCompositeNode node, @NotNull Runnable reloader) {
    // Reported when no mapper could be built, which for this strategy means no server named
    // myServerName; the edit-servers link gets the reloader rather than this node.
    node.setErrorMessage(PhpBundle.message("debug.process.cannot.find.server.name", myServerName) + "\n",
                         new PhpEditServersHyperlink(myProject, reloader));
  }

  @Override
  public void onCannotFindLocalPath(@NotNull XCompositeNode node, @NotNull String remoteFilePath, Runnable reloader) {
    // The mapper exists but has no mapping for remoteFilePath, so the link opens mapping editing
    // preset to this server and remote path.
    node.setErrorMessage(PhpBundle.message("debug.process.cannot.find.path.mapping", remoteFilePath) + "\n",
                         new PhpEditMappingsHyperlink(myProject, myServerName, remoteFilePath, reloader));
  }

  @Override
  public void onCannotFindLocalFile(@NotNull XCompositeNode node,
                                    @NotNull String remoteFilePath,
                                    @NotNull String localPath,
                                    Runnable reloader) {

    // A mapping exists but the mapped localPath has no file; both paths appear in the message so
    // the user can see which side is wrong.
    node.setErrorMessage(PhpBundle.message("debug.process.cannot.find.local.file", remoteFilePath, localPath) + "\n",
                         new PhpEditMappingsHyperlink(myProject, myServerName, remoteFilePath, reloader));
  }

  @Override
  public void onScriptOutsideProject(@NotNull XCompositeNode node,
                                     @NotNull String remoteFilePath,
                                     @NotNull VirtualFile localFile,
                                     @NotNull Runnable reloader) {
    // Unlike the three error cases, the file was found, so this is a warning message with a
    // warning icon rather than an error.
    node.setMessage(PhpBundle.message("debug.process.script.outside.project", remoteFilePath), UIUtil.getBalloonWarningIcon(),
                    SimpleTextAttributes.REGULAR_ATTRIBUTES, new PhpEditMappingsHyperlink(myProject, myServerName, remoteFilePath, reloader));
  }

  /**
   * The edit-mappings action is offered only when all three hold: the breakpoint has a position, a
   * server with this name exists, and the mapper gives no remote path for the file. If any of them
   * fails, the base class actions are returned.
   */
  public List<? extends AnAction> getAdditionalBreakpointPopupMenuActions(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint) {
    final XSourcePosition sourcePosition = breakpoint.getSourcePosition();
    if (sourcePosition != null) {
      final PhpPathMapper pathMapper = getPathMapper();
      if (pathMapper != null) {
        final String remoteFilePath = pathMapper.getRemoteFilePath(sourcePosition.getFile());
        if (remoteFilePath == null) {
          return Collections.singletonList(new MyEditPathMappingsAction(sourcePosition.getFile()));
        }
      }
    }

    return super.getAdditionalBreakpointPopupMenuActions(breakpoint);
  }

  @Override
  public void registerPathMappingsChangedCallback(@NotNull final PhpDebugProcess.PathMappingsChangedCallback callback) {
    // Connecting with this as the parent disposable ends the subscription when the strategy is
    // disposed, so callbacks stop with it.
    myProject.getMessageBus().connect(this).subscribe(PhpProjectConfigurationFacade.StateChangedListener.TOPIC,
                                                      new PhpProjectConfigurationFacade.StateChangedListener() {
                                                        @Override
                                                        public void stateChanged() {
                                                          callback.pathMappingsChanged();
                                                        }
                                                      });
  }


  /**
   * A non-static inner class, so it can call getServer of the enclosing strategy at click time.
   */
  private class MyEditPathMappingsAction extends AnAction {
    @NotNull
    private final VirtualFile myLocalFile;

    private MyEditPathMappingsAction(@NotNull final VirtualFile localFile) {
      super(PhpBundle.message("debug.edit.path.mappings"));

      myLocalFile = localFile;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // The server is resolved again when clicked; if it was removed after the menu was built, the
      // action does nothing.
      final PhpServer server = getServer();
      if (server != null) {
        final PhpMappingAdvancedResolveDialog dialog = new PhpMappingAdvancedResolveDialog(myProject, myLocalFile.getPath(), "", server, false);
        PhpUiUtil.show(dialog);
      }
    }
  }
}
