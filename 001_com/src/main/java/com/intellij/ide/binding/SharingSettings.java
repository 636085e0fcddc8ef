package com.intellij.ide.binding;

// A licence dialog card for sharing settings: its model, and the action its button runs.
public interface SharingSettings extends ContentCallback {
  void performAction();
}
