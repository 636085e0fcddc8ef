// Stand-in for the host's ConfigurableMarkerProvider: a page that shows a marker beside its name.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
