// Stand-in for the host's ToolbarDecorator: a table or tree with its add/edit/remove toolbar.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnAction;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import java.awt.BorderLayout;

public final class ToolbarDecorator {
  private final JComponent myComponent;
  private AnActionButtonRunnable myAddAction;
  private AnActionButtonRunnable myEditAction;
  private AnActionButtonRunnable myRemoveAction;

  private ToolbarDecorator(JComponent component) {
    myComponent = component;
  }

  public static ToolbarDecorator createDecorator(JTable table, Object producer) {
    return new ToolbarDecorator(table);
  }

  public static ToolbarDecorator createDecorator(JTree tree) {
    return new ToolbarDecorator(tree);
  }

  public ToolbarDecorator setAddAction(AnActionButtonRunnable action) {
    myAddAction = action;
    return this;
  }

  public ToolbarDecorator setEditAction(AnActionButtonRunnable action) {
    myEditAction = action;
    return this;
  }

  public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
    myRemoveAction = action;
    return this;
  }

  /**
   * The updater is ignored, so the Edit and Remove buttons are always enabled; the platform asks
   * it whether to enable them.
   */
  public ToolbarDecorator setEditActionUpdater(AnActionButtonUpdater updater) {
    return this;
  }

  public ToolbarDecorator setRemoveActionUpdater(AnActionButtonUpdater updater) {
    return this;
  }

  public ToolbarDecorator setAddIcon(Icon icon) {
    return this;
  }

  public ToolbarDecorator setAddActionName(String name) {
    return this;
  }

  public ToolbarDecorator disableUpDownActions() {
    return this;
  }

  /**
   * Dropped here; the platform adds these actions to the toolbar.
   */
  public ToolbarDecorator addExtraActions(AnAction... actions) {
    return this;
  }

  /** The component in a scroll pane under a row of Add, Edit and Remove buttons, one for each action set. */
  public JPanel createPanel() {
    JPanel toolbar = new JPanel();
    String[] names = {"Add", "Edit", "Remove"};
    AnActionButtonRunnable[] actions = {myAddAction, myEditAction, myRemoveAction};
    for (int i = 0; i < names.length; i++) {
      AnActionButtonRunnable action = actions[i];
      if (action == null) continue;
      JButton button = new JButton(names[i]);
      // The runnable gets null here, where the platform passes the pressed button.
      button.addActionListener(e -> action.run(null));
      toolbar.add(button);
    }
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(toolbar, BorderLayout.NORTH);
    panel.add(new JScrollPane(myComponent), BorderLayout.CENTER);
    return panel;
  }
}
