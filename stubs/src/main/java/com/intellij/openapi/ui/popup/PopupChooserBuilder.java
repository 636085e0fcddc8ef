// Stand-in for the host's PopupChooserBuilder: builds a chooser popup around a list, table or tree; the stand-in host shows
// no windows, so the options are not kept and the popup only holds the chooser component.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

/**
 * Every setter except setVisibleRowCount ignores its argument and returns the builder, and several
 * getters give fixed values, while the platform class keeps each option and applies it.
 */
public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent myChooserComponent;
  private int myVisibleRowCount = 15;

  public PopupChooserBuilder(JTable table) {
    myChooserComponent = table;
  }

  public PopupChooserBuilder(JList<T> list) {
    myChooserComponent = list;
  }

  public PopupChooserBuilder(JTree tree) {
    myChooserComponent = tree;
  }

  @Override
  public JBPopup createPopup() {
    return new JBPopup(myChooserComponent, List.of());
  }

  public JComponent getChooserComponent() {
    return myChooserComponent;
  }

  public JComponent getPreferableFocusComponent() {
    return myChooserComponent;
  }

  public JScrollPane getScrollPane() {
    return new JScrollPane(myChooserComponent);
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() {
    return null;
  }

  /**
   * Always null, since setNamerForFiltering ignores its namer; the platform builder returns the
   * namer set there.
   */
  public Function<? super T, String> getItemsNamer() {
    return null;
  }

  public int getVisibleRowCount() {
    return myVisibleRowCount;
  }

  /**
   * Fixed false, since setAutoselectOnMouseMove ignores its flag; the platform builder reports the
   * flag set there.
   */
  public boolean isAutoselectOnMouseMove() {
    return false;
  }

  /**
   * Fixed false, since setAutoPackHeightOnFiltering ignores its flag; the platform builder reports
   * the flag set there.
   */
  public boolean isAutoPackHeightOnFiltering() {
    return false;
  }

  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) {
    contentPane.add(component);
  }

  public PopupChooserBuilder<T> setTitle(String title) {
    return this;
  }

  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) {
    return this;
  }

  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback) {
    return this;
  }

  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) {
    return this;
  }

  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) {
    return this;
  }

  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) {
    return this;
  }

  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) {
    return this;
  }

  public PopupChooserBuilder<T> setResizable(boolean forceResizable) {
    return this;
  }

  public PopupChooserBuilder<T> setMovable(boolean forceMovable) {
    return this;
  }

  public PopupChooserBuilder<T> setDimensionServiceKey(String key) {
    return this;
  }

  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) {
    return this;
  }

  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) {
    return this;
  }

  public PopupChooserBuilder<T> setModalContext(boolean modalContext) {
    return this;
  }

  public PopupChooserBuilder<T> setMinSize(Dimension dimension) {
    return this;
  }

  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) {
    return this;
  }

  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) {
    return this;
  }

  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) {
    return this;
  }

  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) {
    return this;
  }

  public PopupChooserBuilder<T> setSettingButton(Component button) {
    return this;
  }

  public PopupChooserBuilder<T> addListener(JBPopupListener listener) {
    return this;
  }

  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) {
    return this;
  }

  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) {
    return this;
  }

  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) {
    return this;
  }

  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) {
    return this;
  }

  public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    return this;
  }

  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    return this;
  }

  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) {
    return this;
  }

  public IPopupChooserBuilder<T> setFont(Font f) {
    return this;
  }

  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) {
    return this;
  }

  public IPopupChooserBuilder<T> withHintUpdateSupply() {
    return this;
  }

  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) {
    return this;
  }

  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) {
    return this;
  }

  public PopupChooserBuilder<T> setAdText(String ad) {
    return this;
  }

  public IPopupChooserBuilder<T> setAccessibleName(String title) {
    return this;
  }

  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) {
    myVisibleRowCount = visibleRowCount;
    return this;
  }

  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) {
    return this;
  }

  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) {
    return this;
  }

  public PopupChooserBuilder<T> setAdText(String ad, int alignment) {
    return this;
  }

  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) {
    return this;
  }

  public PopupChooserBuilder<T> setAlpha(float alpha) {
    return this;
  }

  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) {
    return this;
  }

  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) {
    return this;
  }

  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) {
    return this;
  }

  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) {
    return this;
  }

  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) {
    return this;
  }
}
