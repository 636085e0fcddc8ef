// Stand-in for the host's AbstractPopup: the popup class of the host; the stand-in host shows no windows, so showing only records the request.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;

public class AbstractPopup extends JBPopup {
  private final CaptionPanel myCaption = new CaptionPanel();
  private Component myOwner;

  public AbstractPopup() {
    super(new JPanel(), List.of());
  }

  /**
   * Listeners are dropped here; the host tells them when the popup closes.
   */
  public void addListener(JBPopupListener listener) {
  }

  public void removeListener(JBPopupListener listener) {
  }

  public void setAdText(String text, int alignment) {
  }

  public CaptionPanel getTitle() {
    return myCaption;
  }

  public void setCaption(String title) {
    myCaption.setName(title);
  }

  public boolean isModalContext() {
    return false;
  }

  public void setFinalRunnable(Runnable finalRunnable) {
  }

  public void setRequestFocus(boolean requestFocus) {
  }

  public void setMinimumSize(Dimension size) {
  }

  public void setSpeedSearchAlwaysShown() {
  }

  public void setSpeedSearchEmptyText(String text) {
  }

  /**
   * Stays true after cancel, since cancel here neither disposes nor forgets the owner; the host's
   * cancel disposes the popup.
   */
  public boolean isVisible() {
    return myOwner != null && !isDisposed();
  }

  public boolean isPersistent() {
    return false;
  }

  public boolean isFocused() {
    return false;
  }

  public boolean isNativePopup() {
    return false;
  }

  public boolean canShow() {
    return !isDisposed();
  }

  public void show(@NotNull Component owner) {
    myOwner = owner;
  }

  public void showInCenterOf(Component component) {
    show(component);
  }

  public void showUnderneathOf(Component component) {
    show(component);
  }

  public void showUnderneathOf(Component component, boolean useAlignment) {
    show(component);
  }

  public void showInBestPositionFor(DataContext dataContext) {
    show((Component)null);
  }

  public void showInScreenCoordinates(Component owner, Point point) {
    show(owner);
  }

  public void showInFocusCenter() {
    show((Component)null);
  }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    show(showOptions.build().owner);
  }

  @Override
  public void show(RelativePoint point) {
    super.show(point);
    show(point.getComponent());
  }

  public Point getBestPositionFor(DataContext dataContext) {
    return new Point();
  }

  public void moveToFitScreen() {
  }

  public void pack(boolean width, boolean height) {
  }

  public void setOk(boolean ok) {
  }

  protected void beforeShow() {
  }

  public JComponent getComponent() {
    return getContent();
  }

  /** The popup is bound to no project here. */
  public Project getProject() {
    return null;
  }

  /** No window of this host is shown. */
  protected static Window getCurrentWindow(Project project) {
    return null;
  }

  @Override
  public void cancel() {
    cancel(null);
  }

  /** Nothing is shown here, so there is nothing to hide. */
  public void cancel(InputEvent e) {
  }
}
