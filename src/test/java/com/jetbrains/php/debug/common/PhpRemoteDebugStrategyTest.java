/*
 * Checks PhpRemoteDebugStrategy, which looks up a server by name in the project configuration and
 * uses its path mappings. A breakpoint in a file outside every mapping gets one extra popup
 * action, and a mapped file gets none. Once the server is removed, the path mapper is null and the
 * error message names the server. Callbacks run on each configuration change published on the
 * project message bus, until the strategy is disposed.
 */
package com.jetbrains.php.debug.common;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XDebuggerTreeNodeHyperlink;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.Icon;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpRemoteDebugStrategyTest {
  @TempDir Path dir;

  private static XSourcePosition at(VirtualFile file) {
    return new XSourcePosition() {
      @Override public int getLine() { return 0; }
      @Override public VirtualFile getFile() { return file; }
    };
  }

  @Test
  void unmappedBreakpointFileOffersTheMappingEditor() throws IOException {
    ProjectImpl project = new ProjectImpl("p", dir.toString());
    PhpServer server = new PhpServer("web");
    String src = dir.resolve("src").toString().replace('\\', '/');
    // Only src is mapped, so a.php inside it is mapped and b.php beside it is not.
    server.getMappings().addMapping(src, "/var/www");
    PhpProjectConfigurationFacade.getInstance(project).getServers().add(server);
    VirtualFile mapped = LocalFileSystem.getInstance().findFileByIoFile(Files.createFile(Files.createDirectories(dir.resolve("src")).resolve("a.php")).toFile());
    VirtualFile unmapped = LocalFileSystem.getInstance().findFileByIoFile(Files.createFile(dir.resolve("b.php")).toFile());

    PhpRemoteDebugStrategy strategy = new PhpRemoteDebugStrategy(project, "web");
    assertSame(server, strategy.getServer());
    // The unmapped file gets one extra action and the mapped file gets none.
    assertEquals(1, strategy.getAdditionalBreakpointPopupMenuActions(() -> at(unmapped)).size());
    assertTrue(strategy.getAdditionalBreakpointPopupMenuActions(() -> at(mapped)).isEmpty());

    // Removing the server makes the lookup by name fail.
    PhpProjectConfigurationFacade.getInstance(project).getServers().clear();
    assertNull(strategy.getPathMapper());
    List<String> errors = new ArrayList<>();
    // Collects error messages only; plain messages are ignored.
    strategy.onCannotFindPathMapper(new XCompositeNode() {
      @Override public void setErrorMessage(String message, XDebuggerTreeNodeHyperlink link) { errors.add(message); }
      @Override public void setMessage(String message, Icon icon, SimpleTextAttributes attributes, XDebuggerTreeNodeHyperlink link) { }
    }, () -> {});
    assertEquals(List.of("Cannot find a server named 'web'\n"), errors);
  }

  @Test
  void configurationChangesReachTheCallbackUntilDisposed() {
    ProjectImpl project = new ProjectImpl("p", null);
    PhpRemoteDebugStrategy strategy = new PhpRemoteDebugStrategy(project, "web");
    // An array so the lambda can increment the count.
    int[] calls = {0};
    strategy.registerPathMappingsChangedCallback(() -> calls[0]++);
    project.getMessageBus().syncPublisher(PhpProjectConfigurationFacade.StateChangedListener.TOPIC).stateChanged();
    // After dispose, the second publish no longer reaches the callback, so the count stays at 1.
    Disposer.dispose(strategy);
    project.getMessageBus().syncPublisher(PhpProjectConfigurationFacade.StateChangedListener.TOPIC).stateChanged();
    assertEquals(1, calls[0]);
  }
}
