// Stand-in for the host's WebServerCombo: a choice among the deployment servers, by id and name.
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebServerCombo extends JPanel implements Disposable {
  private final JComboBox<WebServerConfig> myComboBox = new JComboBox<>();
  private final List<ChangeListener> myListeners = new CopyOnWriteArrayList<>();

  public WebServerCombo(boolean allowEmpty, int accessTypeFilter, boolean showAddButton) {
    super(new BorderLayout());
    add(myComboBox, BorderLayout.CENTER);
  }

  /** Lists the deployment servers. */
  public void setProject(Project project) {
    myComboBox.removeAllItems();
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers()) myComboBox.addItem(server);
    for (ChangeListener listener : myListeners) listener.stateChanged(new ChangeEvent(this));
  }

  public void addChangeListener(ChangeListener listener) {
    myListeners.add(listener);
  }

  public JComboBox<WebServerConfig> getComboBox() {
    return myComboBox;
  }

  public void reset(Pair<String, String> idAndName) {
    myComboBox.setSelectedItem(WebServersConfigManager.getInstance().findServer(idAndName.getFirst()));
  }

  public @Nullable Pair<String, String> getSelectedIdAndName() {
    WebServerConfig server = (WebServerConfig)myComboBox.getSelectedItem();
    return server == null ? null : Pair.create(server.getId(), server.getName());
  }

  @Override
  public void dispose() {
  }
}
