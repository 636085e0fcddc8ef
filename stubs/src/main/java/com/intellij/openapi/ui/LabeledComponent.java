// Stand-in for the host's LabeledComponent: a component with a label at one side.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class LabeledComponent<Comp extends JComponent> extends JPanel {
  private final JLabel myLabel = new JLabel();

  private LabeledComponent(@NotNull Comp component, @NotNull String text) {
    super(new BorderLayout());
    // Each '&' is dropped, not turned into a mnemonic as the platform does.
    myLabel.setText(text.replace("&", ""));
    myLabel.setLabelFor(component);
    add(myLabel, BorderLayout.NORTH);
    add(component, BorderLayout.CENTER);
  }

  public static <Comp extends JComponent> @NotNull LabeledComponent<Comp> create(@NotNull Comp component, @NotNull String text) {
    return new LabeledComponent<>(component, text);
  }

  public void setLabelLocation(@NotNull String borderConstraints) {
    remove(myLabel);
    add(myLabel, borderConstraints);
  }

  public @NotNull JLabel getLabel() {
    return myLabel;
  }
}
