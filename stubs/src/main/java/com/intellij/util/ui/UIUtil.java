// Stand-in for the host's UIUtil.
package com.intellij.util.ui;

import javax.swing.Icon;
import javax.swing.UIManager;
import com.intellij.openapi.ui.LabeledComponent;
import org.jetbrains.annotations.NotNull;
import javax.swing.SwingUtilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public final class UIUtil {
  private UIUtil() {
  }

  public static @NotNull com.intellij.util.containers.JBTreeTraverser<Component> uiTraverser(Component root) {
    return new com.intellij.util.containers.JBTreeTraverser<>(root, c -> c instanceof java.awt.Container container
                                                                         ? java.util.List.of(container.getComponents()) : java.util.List.of());
  }

  public static void layoutRecursively(@NotNull Component component) {
    for (Component c : uiTraverser(component).preOrderDfsTraversal()) c.doLayout();
  }

  public static @NotNull Color toAlpha(@NotNull Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }

  /**
   * Takes the Swing option-pane icons from the look and feel, where the platform returns its own
   * balloon icons.
   */
  public static Icon getBalloonInformationIcon() {
    return UIManager.getIcon("OptionPane.informationIcon");
  }

  public static Icon getBalloonWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }

  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      javax.swing.SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException | java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  public static <T extends java.awt.Component> T findComponentOfType(javax.swing.JComponent parent, Class<T> type) {
    java.util.List<T> found = findComponentsOfType(parent, type);
    return found.isEmpty() ? null : found.get(0);
  }

  public static <T extends java.awt.Component> java.util.List<T> findComponentsOfType(javax.swing.JComponent parent, Class<T> type) {
    java.util.List<T> result = new java.util.ArrayList<>();
    java.util.ArrayDeque<java.awt.Component> queue = new java.util.ArrayDeque<>(java.util.List.of(parent.getComponents()));
    while (!queue.isEmpty()) {
      java.awt.Component component = queue.poll();
      if (type.isInstance(component)) result.add(type.cast(component));
      if (component instanceof java.awt.Container container) queue.addAll(java.util.List.of(container.getComponents()));
    }
    return result;
  }

  /** The font itself: the stand-in has no fallback fonts of its own. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  /**
   * The text is never checked; the platform switches to a fallback font when this font cannot
   * display the text.
   */
  public static java.awt.Font getFontWithFallbackIfNeeded(java.awt.Font font, char[] text) {
    return font;
  }

  public static void drawImage(java.awt.Graphics g, java.awt.Image image, java.awt.Rectangle dstBounds, java.awt.Rectangle srcBounds,
                               java.awt.image.ImageObserver observer) {
    java.awt.Rectangle src = srcBounds != null ? srcBounds : new java.awt.Rectangle(0, 0, image.getWidth(observer), image.getHeight(observer));
    g.drawImage(image, dstBounds.x, dstBounds.y, dstBounds.x + dstBounds.width, dstBounds.y + dstBounds.height,
                src.x, src.y, src.x + src.width, src.y + src.height, observer);
  }

  /**
   * The focused flag is ignored, so a selection in an unfocused list gets the focused selection
   * colors; the platform uses the inactive selection colors then.
   */
  public static Color getListForeground(boolean selected, boolean focused) {
    Color color = UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
    return color != null ? color : Color.BLACK;
  }

  public static Color getListBackground(boolean selected, boolean focused) {
    Color color = UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
    return color != null ? color : Color.WHITE;
  }

  public static Color getListBackground() {
    return getListBackground(false, false);
  }

  public static Color getLabelDisabledForeground() {
    Color color = UIManager.getColor("Label.disabledForeground");
    return color != null ? color : Color.GRAY;
  }

  public static String getCssFontDeclaration(@NotNull Font font, Color fgColor, Color linkColor, String liImg) {
    StringBuilder css = new StringBuilder("<style>body, div, td, p {font-family:").append(font.getFamily())
      .append("; font-size:").append(font.getSize()).append("pt;");
    if (fgColor != null) css.append(" color:#").append(String.format("%06x", fgColor.getRGB() & 0xffffff)).append(';');
    css.append("}");
    if (linkColor != null) css.append(" a {color:#").append(String.format("%06x", linkColor.getRGB() & 0xffffff)).append(";}");
    if (liImg != null) css.append(" ul {list-style-image:url('").append(liImg).append("');}");
    return css.append("</style>").toString();
  }

  public static Color getLabelForeground() {
    return UIManager.getColor("Label.foreground");
  }

  public static Font getTitledBorderFont() {
    return UIManager.getFont("TitledBorder.font");
  }

  /** Gives every label the width of the widest, so the components start at one x position. */
  public static void mergeComponentsWithAnchor(LabeledComponent<?> @NotNull ... panels) {
    int width = 0;
    for (LabeledComponent<?> panel : panels) width = Math.max(width, panel.getLabel().getPreferredSize().width);
    for (LabeledComponent<?> panel : panels) {
      panel.getLabel().setPreferredSize(new Dimension(width, panel.getLabel().getPreferredSize().height));
    }
  }

  public static void setEnabled(@NotNull Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }

  public static void invokeLaterIfNeeded(@NotNull Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }


  /** The char that marks the mnemonic in a text, besides '&'. */
  public static final char MNEMONIC = 0x1B;

  public static int getDisplayMnemonicIndex(@NotNull String text) {
    int index = text.indexOf('&');
    if (index >= 0 && index != text.length() - 1 && index == text.lastIndexOf('&')) return index;
    index = text.indexOf(MNEMONIC);
    return index != text.length() - 1 ? index : -1;
  }

  public static @NotNull String removeMnemonic(@NotNull String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }

  public static Color getListSelectionBackground(boolean focused) {
    return UIManager.getColor(focused ? "List.selectionBackground" : "List.selectionInactiveBackground");
  }

  /** Marks a component as shown on a client though no window of this host shows it. */
  public static void markAsShowing(@NotNull javax.swing.JComponent component, boolean value) {
    component.putClientProperty("UIUtil.markAsShowing", value ? Boolean.TRUE : null);
  }

  public static void setFosterParent(@NotNull javax.swing.JComponent component, Component parent) {
    component.putClientProperty("UIUtil.fosterParent", parent);
  }

  public static Font getLabelFont() {
    return UIManager.getFont("Label.font");
  }

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    component.setCursor(cursor);
  }
}
