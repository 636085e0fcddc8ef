package com.intellij.ide.binding;

// A licence dialog card for access settings.
public interface AccessModel extends ContentCallback {
  void applyFilter(long key, SessionEntry sessionEntry, boolean hasNext);

  void attach(long key);
}
