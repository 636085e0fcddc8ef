// Stand-in for the host's ActionToolbar: a row of action buttons.
package com.intellij.openapi.actionSystem;

import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;

public class ActionToolbar {
  private final JPanel myComponent;
  private JComponent myTargetComponent;

  public ActionToolbar(@NotNull DefaultActionGroup group, boolean horizontal) {
    myComponent = new JPanel(new GridLayout(horizontal ? 1 : 0, horizontal ? 0 : 1));
    for (AnAction action : group.getChildren()) {
      Presentation presentation = action.getTemplatePresentation();
      myComponent.add(new JButton(presentation.getText(), presentation.getIcon()));
    }
  }

  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  public void setTargetComponent(JComponent component) {
    myTargetComponent = component;
  }
}
