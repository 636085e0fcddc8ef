package com.intellij.ide.binding;

// A licence dialog card for external links.
public interface ComponentHandle {
  void refreshLinks();
}
