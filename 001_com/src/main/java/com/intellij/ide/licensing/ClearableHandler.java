package com.intellij.ide.licensing;

// A licence handler whose stored licence can be cleared.
public interface ClearableHandler {
}
