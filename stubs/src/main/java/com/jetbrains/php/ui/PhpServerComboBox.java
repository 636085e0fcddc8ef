// Stand-in for the host's PhpServerComboBox: a choice among the project's PHP servers.
package com.jetbrains.php.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class PhpServerComboBox extends JPanel implements Disposable {
  private final JComboBox<PhpServer> myComboBox = new JComboBox<>();
  private boolean myAllowNoServer;

  public PhpServerComboBox() {
    super(new BorderLayout());
    add(myComboBox, BorderLayout.CENTER);
  }

  public void setAllowNoServer(boolean allowNoServer) {
    myAllowNoServer = allowNoServer;
  }

  /** Lists the project's servers and selects the one of the name. */
  public void reset(Project project, @Nullable String serverName) {
    myComboBox.removeAllItems();
    if (myAllowNoServer) myComboBox.addItem(null);
    PhpProjectConfigurationFacade facade = PhpProjectConfigurationFacade.getInstance(project);
    for (PhpServer server : facade.getServers()) myComboBox.addItem(server);
    myComboBox.setSelectedItem(facade.findServer(serverName));
  }

  public @Nullable PhpServer getSelectedServer() {
    return (PhpServer)myComboBox.getSelectedItem();
  }

  public @Nullable String getSelectedServerName() {
    PhpServer server = getSelectedServer();
    return server == null ? null : server.getName();
  }

  @Override
  public void dispose() {
  }
}
