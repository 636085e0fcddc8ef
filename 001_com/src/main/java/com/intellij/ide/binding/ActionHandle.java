package com.intellij.ide.binding;

// A licence dialog card for an action.
public interface ActionHandle {
}
