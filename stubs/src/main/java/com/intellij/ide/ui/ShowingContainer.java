// Stand-in for the host's ShowingContainer: holds components shown on a client so that they count as showing.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ShowingContainer extends JPanel {
  private static final ShowingContainer ourInstance = new ShowingContainer();

  public static ShowingContainer getInstance(Project project) {
    return ourInstance;
  }

  public void add(JComponent component) {
    super.add(component);
  }

  public void remove(JComponent component) {
    super.remove(component);
  }
}
