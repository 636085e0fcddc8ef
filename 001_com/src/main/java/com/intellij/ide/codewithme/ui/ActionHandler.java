package com.intellij.ide.codewithme.ui;

// A licence dialog card panel the dialog asks to show its model again.
interface ActionHandler {
  void refresh(long key);
}
