package com.intellij.ide.binding;

// A licence dialog card for access settings.
public interface AccessModel {
  void applyFilter(long key, SessionEntry sessionEntry, boolean hasNext);

  void attach(long key);
}
