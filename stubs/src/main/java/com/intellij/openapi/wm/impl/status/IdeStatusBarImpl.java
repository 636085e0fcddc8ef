// Stand-in for the host's IdeStatusBarImpl: a frame's status bar; the stand-in host shows no widgets.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.StatusBarListener;
import com.intellij.openapi.wm.StatusBarWidget;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.JComponent;

public class IdeStatusBarImpl implements StatusBar {
  public void setEditorProvider(Supplier<FileEditor> provider) {
  }

  public JComponent getWidgetComponent(String id) {
    return null;
  }

  @Override
  public StatusBarWidget getWidget(String id) {
    return null;
  }

  @Override
  public Collection<StatusBarWidget> getAllWidgets() {
    return List.of();
  }

  @Override
  public String getWidgetAnchor(String id) {
    return null;
  }

  /**
   * The listener is dropped here, while IntelliJ keeps it until parentDisposable is disposed.
   */
  @Override
  public void addListener(StatusBarListener listener, Disposable parentDisposable) {
  }
}
