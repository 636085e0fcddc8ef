package com.intellij.ide.dialog;

// What the licence dialog does for a chosen product.
public interface ExitAction {
}
