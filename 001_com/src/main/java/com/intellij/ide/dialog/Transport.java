package com.intellij.ide.dialog;

// Carries the licence dialog's requests to the handler that serves them.
public interface Transport {
}
