// Stand-in for the host's SwingHelper.
package com.intellij.util.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

public class SwingHelper {
  public static final class HtmlViewerBuilder {
    public @NotNull JEditorPane create() {
      return createHtmlViewer(false, null, null, null);
    }
  }

  public static @NotNull JPanel newLeftAlignedVerticalPanel(Component @NotNull ... children) {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    for (Component child : children) {
      if (child instanceof JComponent c) c.setAlignmentX(Component.LEFT_ALIGNMENT);
      panel.add(child);
    }
    return panel;
  }

  /**
   * lineWrap is ignored here; the platform uses it to set whether the viewer wraps lines.
   */
  public static @NotNull JEditorPane createHtmlViewer(boolean lineWrap, @Nullable Font font, @Nullable Color background, @Nullable Color foreground) {
    JEditorPane pane = new JEditorPane("text/html", "");
    pane.setEditable(false);
    if (font != null) pane.setFont(font);
    if (background != null) pane.setBackground(background);
    if (foreground != null) pane.setForeground(foreground);
    return pane;
  }

  public static void setHtml(@NotNull JEditorPane editorPane, @NotNull String bodyInnerHtml, @Nullable Color foregroundColor) {
    // Only wraps the body and sets the foreground; the platform also puts a CSS font and color
    // declaration into the page head.
    editorPane.setText("<html><body>" + bodyInnerHtml + "</body></html>");
    if (foregroundColor != null) editorPane.setForeground(foregroundColor);
  }

  public static void setPreferredWidth(@NotNull Component component, int preferredWidth) {
    Dimension size = component.getPreferredSize();
    component.setPreferredSize(new Dimension(preferredWidth, size.height));
  }

  public static <T> void updateItems(@NotNull JComboBox<T> comboBox, @NotNull List<T> newItems, @Nullable T newSelectedItemIfSelectionCannotBePreserved) {
    Object selected = comboBox.getSelectedItem();
    comboBox.removeAllItems();
    for (T item : newItems) comboBox.addItem(item);
    if (selected != null && newItems.contains(selected)) {
      comboBox.setSelectedItem(selected);
    }
    else if (newSelectedItemIfSelectionCannotBePreserved != null && newItems.contains(newSelectedItemIfSelectionCannotBePreserved)) {
      comboBox.setSelectedItem(newSelectedItemIfSelectionCannotBePreserved);
    }
  }
}
