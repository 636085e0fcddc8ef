// Stand-in for the host's FormBuilder: rows of labelled components in a vertical panel.
package com.intellij.util.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class FormBuilder {
  private final JPanel myPanel = new JPanel();
  private boolean myAlignLabelOnRight;

  public FormBuilder() {
    myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
  }

  public static @NotNull FormBuilder createFormBuilder() {
    return new FormBuilder();
  }

  public @NotNull FormBuilder setAlignLabelOnRight(boolean alignLabelOnRight) {
    myAlignLabelOnRight = alignLabelOnRight;
    return this;
  }

  public @NotNull FormBuilder addLabeledComponent(@NotNull String labelText, @NotNull JComponent component) {
    return addLabeledComponent(labelText, component, 0);
  }

  public @NotNull FormBuilder addLabeledComponent(@NotNull String labelText, @NotNull JComponent component, int topInset) {
    JPanel row = new JPanel(new BorderLayout());
    JLabel label = new JLabel(labelText.replace("&", ""), myAlignLabelOnRight ? JLabel.RIGHT : JLabel.LEFT);
    label.setLabelFor(component);
    row.add(label, BorderLayout.WEST);
    row.add(component, BorderLayout.CENTER);
    return addComponent(row, topInset);
  }

  public @NotNull FormBuilder addComponent(@NotNull JComponent component, int topInset) {
    JPanel row = new JPanel(new BorderLayout());
    row.setBorder(BorderFactory.createEmptyBorder(topInset, 0, 0, 0));
    row.add(component, BorderLayout.CENTER);
    myPanel.add(row);
    return this;
  }

  public @NotNull FormBuilder addComponentFillVertically(@NotNull JComponent component, int topInset) {
    // Works the same as addComponent, so the component gets no vertical weight, where the
    // platform's builder lets it take the remaining height.
    return addComponent(component, topInset);
  }

  public @NotNull JPanel getPanel() {
    return myPanel;
  }
}
