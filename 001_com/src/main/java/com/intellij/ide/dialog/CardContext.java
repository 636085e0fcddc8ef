package com.intellij.ide.dialog;

// The cards of the licence dialog; the code reaches them only through its hidden tables.
public enum CardContext {
}
