package com.intellij.ide.dialog;

// Where the licence dialogs of a session connect to.
public interface ConnectionConfig {
}
