package com.intellij.ide.core;

// Holds the callback a licence request answers through.
public interface CallbackHolder {
}
