package com.intellij.ide.binding;

// A key of a value the licence dialog model binds.
public interface ActionHandler {
}
