// Stand-in for the host's JBPopup: a popup window around a component; the stand-in host shows no windows, so it keeps its place and size.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The platform's JBPopup is an interface whose show displays a window; this class's show only
 * records the point, showCenteredInCurrentWindow does nothing, and cancel disposes it through
 * Disposer.
 */
public class JBPopup implements Disposable {
  private final JComponent myContent;
  private final List<Object> myUserData;
  private boolean myDisposed;
  private Point myLocation;
  private Dimension mySize;

  public JBPopup(@NotNull JComponent content, @NotNull List<Object> userData) {
    myContent = content;
    myUserData = userData;
    mySize = content.getPreferredSize();
  }

  public @NotNull JComponent getContent() {
    return myContent;
  }

  public <T> @Nullable T getUserData(@NotNull Class<T> userDataClass) {
    for (Object data : myUserData) {
      if (userDataClass.isInstance(data)) return userDataClass.cast(data);
    }
    return null;
  }

  public void show(@NotNull RelativePoint point) {
    myLocation = point.getPoint();
  }

  public void showCenteredInCurrentWindow(@NotNull Project project) {
  }

  public Dimension getSize() {
    return mySize;
  }

  public void setSize(@NotNull Dimension size) {
    mySize = size;
  }

  public void setLocation(@NotNull Point location) {
    myLocation = location;
  }

  public Point getLocation() {
    return myLocation;
  }

  /** The stand-in has no window to show the popup in. */
  public void showInBestPositionFor(@NotNull com.intellij.openapi.editor.Editor editor) {
  }

  public void cancel() {
    Disposer.dispose(this);
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  @Override
  public void dispose() {
    myDisposed = true;
  }
}
