package com.intellij.ide.dialog;

// Drives the cards of the licence dialog.
public interface DialogController {
}
