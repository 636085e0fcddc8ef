package com.intellij.ide.dialog;

// Connects the licence dialog to the product chosen in its list.
public interface ConnectionController {
}
