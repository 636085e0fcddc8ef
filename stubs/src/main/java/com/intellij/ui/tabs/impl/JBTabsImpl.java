// Stand-in for the host's JBTabsImpl: tabs over components.
package com.intellij.ui.tabs.impl;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.tabs.TabInfo;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBTabsImpl extends JPanel {
  private final JTabbedPane myPane = new JTabbedPane();
  private final List<TabInfo> myInfos = new ArrayList<>();

  public JBTabsImpl(@Nullable Project project, ActionManager actionManager, IdeFocusManager focusManager, @NotNull Disposable parent) {
    super(new BorderLayout());
    add(myPane, BorderLayout.CENTER);
  }

  public void setTabDraggingEnabled(boolean enabled) {
  }

  public void setNavigationActionsEnabled(boolean enabled) {
  }

  public @NotNull TabInfo addTab(@NotNull TabInfo info) {
    myInfos.add(info);
    myPane.addTab(info.getText(), info.getComponent());
    return info;
  }

  public @Nullable TabInfo findInfo(Component component) {
    for (TabInfo info : myInfos) {
      if (info.getComponent() == component) return info;
    }
    return null;
  }

  public void removeTab(@Nullable TabInfo info) {
    if (info != null && myInfos.remove(info)) myPane.remove(info.getComponent());
  }

  public void select(@NotNull TabInfo info, boolean requestFocus) {
    // requestFocus is ignored here; the host's tabs move focus into the tab when it is true.
    myPane.setSelectedComponent(info.getComponent());
  }
}
