// Stand-in for the host's StatusBar: the widgets at the bottom of a project frame.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import java.util.Collection;

public interface StatusBar {
  StatusBarWidget getWidget(String id);

  Collection<StatusBarWidget> getAllWidgets();

  String getWidgetAnchor(String id);

  void addListener(StatusBarListener listener, Disposable parentDisposable);
}
