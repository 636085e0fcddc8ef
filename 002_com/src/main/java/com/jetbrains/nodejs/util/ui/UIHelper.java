package com.jetbrains.nodejs.util.ui;

import com.intellij.openapi.ui.ComboBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public final class UIHelper {
  private UIHelper() {
  }

  @NotNull
  public static <T> ComboBox<T> createCombobox(@NotNull String emptyText) {
    // The trimmed empty text is shown, and the untrimmed text, padding spaces included, sets the
    // width.
    return createCombobox(emptyText, () -> emptyText.trim());
  }

  /**
   * A combo box that shows the display name while it holds no item; the empty text, spaces included,
   * sets its width.
   */
  @NotNull
  public static <T> ComboBox<T> createCombobox(@NotNull String emptyText, @NotNull WithDisplayName emptyDisplayName) {
    ComboBox<T> comboBox = new ComboBox<>();
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Only an empty box shows the display name; a null value in a box with items is left as
        // the renderer gives it.
        Object shown = value == null && comboBox.getItemCount() == 0 ? emptyDisplayName.getDisplayName() : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
      }
    });
    // Measured in the font the box has now; a later font change does not update it.
    int width = comboBox.getFontMetrics(comboBox.getFont()).stringWidth(emptyText);
    // Only the width is raised; the height stays the box's own minimum.
    comboBox.setMinimumSize(new java.awt.Dimension(width, comboBox.getMinimumSize().height));
    return comboBox;
  }

  /**
   * Keeps the component at the top, stretched to the panel's width, and lets the rest of the panel
   * grow downwards.
   */
  @NotNull
  public static JPanel createGrowingDownPanelWithHorizontallyStretchedComponent(@NotNull JComponent component) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(component, BorderLayout.NORTH);
    return panel;
  }
}
